/*
 * Runs the profile and settings screen. It loads the current user's avatar and name, opens
 * sub-screens from rows, logs out, and shows and clears the cache size. onViewCreated requests the
 * user, registers for refresh events and posts this fragment to a Handler so run() measures the
 * cache directory on a later main-loop pass. A refresh event requests the user again. Logout and
 * cache clearing each ask for confirmation through MsgDialog first. getDirSize sums sizes
 * recursively in megabytes, and deleteDir removes the whole cache tree, after which the label is
 * reset.
 */
package com.briralin.freebeautybiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseFragment;
import com.briralin.base.data.DBManager;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.ActivityManager;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.activity.AboutUsActivity;
import com.briralin.freebeautybiz.activity.LoginActivity;
import com.briralin.freebeautybiz.activity.PsdUpdateActivity;
import com.briralin.freebeautybiz.activity.SuggestActivity;
import com.briralin.freebeautybiz.activity.UserInfoActivity;
import com.briralin.freebeautybiz.bean.User;
import com.briralin.widget.RoundImageView;
import com.briralin.widget.dialog.MsgDialog;
import com.briralin.widget.dialog.TipsDialog;

import java.io.File;

/**
 * Implements Runnable only so it can post itself in onViewCreated and have run() fill in the cache
 * size.
 */
public class MyFragment extends BaseFragment implements Runnable {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_head)
    RoundImageView ivHead;

    @BindView(R.id.tv_cache)
    TextView tvCache;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        findMy();
        registerEventBus(this);
        // A Handler created on the main thread posts to the main looper, so run() executes after
        // the current view setup has finished.
        new Handler().post(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        if (eventReceiver.getAction() == BaseActivity.ACTION_REFRESH) {
            findMy();
        }
    }

    private void initView() {
        ivHead.setType(1);
    }


    @OnClick({R.id.iv_head, R.id.linearLayout1, R.id.linearLayout2, R.id.linearLayout4})
    public void onMyClick(View v) {
        // c stays null for any id not listed, and in that case no activity is started.
        Class c = null;
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_head:
                c = UserInfoActivity.class;
                break;
            case R.id.linearLayout1:
                c = PsdUpdateActivity.class;
                break;
            case R.id.linearLayout2:
                c = AboutUsActivity.class;
                break;
            case R.id.linearLayout4:
                c = SuggestActivity.class;
                break;
        }

        if (c != null) {
            intent.setClass(context, c);
            startActivity(intent);
        }
    }

    @OnClick({R.id.btn_sure})
    public void logout() {
        new MsgDialog(context, "确定退出登录？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if (bt) {
                    // The token is removed before the login screen opens; the activities at
                    // positions 1 and 0 in ActivityManager are then finished, each only if
                    // present.
                    DBManager.getInstance().removeToken();
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    if (ActivityManager.getInstance().getActivity(1) != null) {
                        ActivityManager.getInstance().getActivity(1).finish();
                    }
                    if (ActivityManager.getInstance().getActivity(0) != null) {
                        ActivityManager.getInstance().getActivity(0).finish();
                    }
                }
            }
        }).showDialog();
    }


    private void findMy() {
        RequestParams params = new RequestParams("https://api.salon.example/api/app/user/findMy");
        HttpUtils.getInstance().get(params, new CommonCallback<User>() {
            @Override
            public void onSuccess(User response, String responseStr) {
                // The avatar is always loaded, while the name is replaced only when it is
                // non-empty, so the layout's default text remains otherwise.
                User user = response.getData();
                ImageLoader.getInstance().loadImage(user.getUser().getUsPicUrl(), ivHead, true);
                if (!TextUtils.isEmpty(user.getUser().getUsUsername())) {
                    tvName.setText(user.getUser().getUsUsername());
                }
            }
        });
    }

    @Override
    public void run() {
        // Example: a cache totalling 3,670,016 bytes gives 3670016/1024/1024 = 3.5, shown as
        // "3.50M"; String.format uses the default locale, so the decimal separator can vary.
        tvCache.setText(String.format("%.2f", getDirSize(getActivity().getCacheDir())) + "M");
    }


    @OnClick({R.id.ll_clear})
    public void clearCache() {
        new MsgDialog(context, "确定清空所有缓存？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if (bt) {
                    // The deletion is posted to run on a later main-thread pass after the
                    // confirmation callback returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // deleteDir also deletes the cache directory itself, not just its
                            // contents.
                            boolean flag = deleteDir(getActivity().getCacheDir());
                            TipsDialog dialog = new TipsDialog(context);
                            dialog.setTips(flag ? "清理完成" : "清理失败");
                            if (flag) {
                                dialog.showSuccess();
                                // The label is set to zero directly rather than measured again.
                                tvCache.setText("0.00M");
                            } else {
                                dialog.showError();
                            }
                        }
                    });

                }
            }
        }).showDialog();
    }

    /**
     * Depth-first: children are deleted before their directory because File.delete fails on a
     * non-empty directory; the first failure stops the walk and returns false, leaving the
     * remaining entries in place.
     */
    private boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String name : children) {
                boolean success = deleteDir(new File(dir, name));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


    //*************获取指定文件夹内所有文件大小的方法*****************
    public double getDirSize(File file) {
        // Returns megabytes as a double; a path that does not exist, or an empty directory,
        // contributes 0.0.
        double size = 0.0;
        //判断文件是否存在
        if (file.exists()) {
            //如果是目录则递归计算其内容的总大小
            if (file.isDirectory()) {
                // Each child is measured recursively and added to the total, so nested files count
                // at any depth.
                File[] children = file.listFiles();
                for (File child : children) {
                    size += getDirSize(child);
                }
            } else {
                //如果是文件则直接返回其大小,以“兆”为单位
                double fileSize = (double) file.length() / 1024 / 1024;
                // Example: a 1,048,576-byte file adds 1.0; a 512 KB file adds 0.5.
                size += fileSize;
            }
        }
        return size;
    }

}
