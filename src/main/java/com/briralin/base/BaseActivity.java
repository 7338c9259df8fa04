/*
 * Gives every screen a shared setup. onCreate tints the status bar on API 19 and later, inflates
 * the subclass layout, binds views with ButterKnife, and makes the action bar taller when the
 * status bar is translucent. It also wires the optional back button, sets the title and records
 * the activity in ActivityManager. Subclasses customise it through overridable hooks for the
 * top-right buttons, received events, the back-press rule and the loading dialog. onDestroy
 * reverses the setup, relaunches the app for push-opened screens and closes the dialog.
 */
package com.briralin.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briralin.base.event.EventReceiver;
import com.briralin.base.utils.ActivityManager;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.LogUtils;
import com.briralin.base.widget.LoadingDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses must supply the layout resource and the action bar text. The view lookups used here
 * (actionbar, bt_back, tv_title, tv_top_right, iv_top_right) are all optional except tv_title,
 * which must exist whenever a non-null title is set.
 */
public abstract class BaseActivity extends FragmentActivity {
    public static final String IS_PUSH = "is_push";
    public static final int ACTION_REFRESH = 59778;
    public static final int ACTION_FINISH = 2184;

    public abstract String getActionBarText();

    public abstract int getLayoutRes();

    public Activity context;
    private boolean isExit;
    private TextView tvTopRight;
    private ImageView ivTopRight;
    private LoadingDialog loadingDialog;
    private TextView tvTitle;
    private String receiverName;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The result is true only when the status bar was made translucent and tinted, and it
        // decides below whether the action bar must grow.
        boolean result = setStateBarColor();
        setContentView(getLayoutRes());
        unbinder = ButterKnife.bind(this);
        context = this;
        View actionbar = findViewById(R.id.actionbar);
        // With a translucent status bar the content draws beneath it, so the action bar gets the
        // system status_bar_height added. For example, an actionbar dimension of 144 px plus a 72
        // px status bar gives a height of 216 px.
        if (result && actionbar != null) {
            ViewGroup.LayoutParams params = actionbar.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.actionbar) +
                    getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
            actionbar.setLayoutParams(params);
        }
        // The back button is optional in the layout. When present, its clicks go through
        // back(View), so subclasses can intercept them.
        if (null != findViewById(R.id.bt_back)) {
            findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back(v);
                }
            });
        }
        // A null title leaves tv_title untouched. A non-null title needs tv_title in the layout,
        // because setTitle calls a method on the looked-up view.
        String title = getActionBarText();
        if (title != null) {
            setTitle(title);
        }
        // Every activity created through this class is added to ActivityManager here and removed
        // again in onDestroy.
        ActivityManager.getInstance().add(this);
    }

    /**
     * On API 19 and later this sets FLAG_TRANSLUCENT_STATUS and tints the status bar with
     * getStateBarColorRes(). On older versions it changes nothing and returns false.
     */
    private boolean setStateBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(getStateBarColorRes());
            return true;
        }
        return false;
    }


    /**
     * Only the translucent-status bit is changed: it is OR-ed in, or masked out with its
     * complement, and every other window flag is kept.
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(winParams);
    }

    /**
     * Subclasses override this to tint the status bar with a different colour resource.
     */
    public int getStateBarColorRes() {
        return R.color.statebar;
    }

    /**
     * This String overload is picked for String arguments instead of Activity's CharSequence
     * version. The tv_title lookup is cached after the first call.
     */
    public void setTitle(String title) {
        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.tv_title);
        }
        tvTitle.setText(title);
    }

    /**
     * The first call finds tv_top_right and makes it visible. Later calls reuse the cached view,
     * replacing its text and click listener. If the layout has no such view, the method only logs.
     */
    public void setTopRightTextButton(String title) {
        if (tvTopRight == null) {
            tvTopRight = (TextView) findViewById(R.id.tv_top_right);
            if (tvTopRight != null) {
                tvTopRight.setVisibility(View.VISIBLE);
            }
        }
        if (tvTopRight != null) {
            tvTopRight.setText(title);
            tvTopRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topRightTextClick(v);
                }
            });
        } else {
            LogUtils.err(getClass().getSimpleName() + ":tvTopRight is null");
        }
    }


    /**
     * This works like setTopRightTextButton but for iv_top_right: it sets the image resource, and
     * clicks go to topRightIcoClick.
     */
    public void setTopRightIcoButton(int ico) {
        if (ivTopRight == null) {
            ivTopRight = (ImageView) findViewById(R.id.iv_top_right);
            if (ivTopRight != null) {
                ivTopRight.setVisibility(View.VISIBLE);
            }
        }
        if (ivTopRight != null) {
            ivTopRight.setImageResource(ico);
            ivTopRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topRightIcoClick(v);
                }
            });
        } else {
            LogUtils.err(getClass().getSimpleName() + ":ivTopRight is null");
        }
    }

    /**
     * This registers this activity, not the argument, with EventBus. The argument only supplies
     * the simple class name used to filter incoming events, so the call must happen before events
     * are expected.
     */
    public void registerEventBus(Activity activity) {
        EventBus.getDefault().register(this);
        this.receiverName = activity.getClass().getSimpleName();
    }

    /**
     * Each event carries a receiver name, and only events whose name equals the registered one are
     * handled. ACTION_FINISH closes the screen, and any other action is passed to onReceiveEvent.
     * With no threadMode given, EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(EventReceiver eventReceiver) {
        if (receiverName.equals(eventReceiver.getReceiverName())) {
            if (eventReceiver.getAction() == ACTION_FINISH) {
                finish();
            } else {
                onReceiveEvent(eventReceiver);
            }
        }
    }

    /**
     * This hook is empty by default. It receives every matching event except ACTION_FINISH.
     */
    public void onReceiveEvent(EventReceiver eventReceiver) {
    }

    /**
     * Both the bt_back click and any subclass calls land here, and by default the screen simply
     * finishes.
     */
    public void back(View view) {
        finish();
    }

    public void topRightIcoClick(View view) {

    }

    public void topRightTextClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The dialog is created on the first call and reused afterwards. show() is called only when it
     * is not already showing, so repeated calls do not stack dialogs.
     */
    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dissmissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set in onCreate, so this relies on onCreate having completed.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().remove(this);
        // A screen opened from a push relaunches the app's launch intent with CLEAR_TOP when
        // closed (not when recreated for a configuration change), so closing it still leads back
        // into the app.
        if (getIntent().getBooleanExtra(IS_PUSH, false) && !isChangingConfigurations()) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        dissmissDialog();
    }

    /**
     * When isTwoSecExit() is true, the first press shows a toast and sets isExit for 2000 ms. A
     * second press within that window falls through to the normal back handling, and after it the
     * flag resets.
     */
    @Override
    public void onBackPressed() {
        if (isTwoSecExit() && !isExit) {
            AndroidUtils.toast(context, "再按一次退出");
            isExit = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns false by default, so back presses behave normally unless a subclass opts in.
     */
    public boolean isTwoSecExit() {
        return false;
    }

}
