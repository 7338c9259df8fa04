/*
 * Handles expired logins for the whole app: the listener returned here clears the stored token
 * and, on the current activity, asks the user to log in again. Two fields keep state between
 * calls, the last dialog and the activity it was shown on, so repeated reports on one screen reuse
 * that dialog instead of stacking new ones.
 */
package com.briralin.freebeautybiz;

import android.app.Activity;
import android.content.Intent;

import com.briralin.base.BaseApplication;
import com.briralin.base.data.DBManager;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.utils.ActivityManager;
import com.briralin.freebeautybiz.activity.LoginActivity;
import com.briralin.widget.dialog.MsgDialog;

public class AppApplication extends BaseApplication {

    private MsgDialog loginPassDialog;
    private Activity ctx;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public HttpUtils.OnLoginPassListener getLoginPassListener() {
        return new HttpUtils.OnLoginPassListener() {
            @Override
            public void onLoginPass(String pass) {
                DBManager.getInstance().removeToken();
                // A new dialog is built only when the foreground activity differs from the
                // previous call's. For example, on the first call ctx is null and the current
                // activity is A, so a dialog is built on A. A later call still on A only reshows
                // it if it was dismissed.
                if (ctx != ActivityManager.getInstance().getCurrent()) {
                    loginPassDialog = new MsgDialog(ActivityManager.getInstance().getCurrent(), "登录无效，现在登录？").setclickListener(new MsgDialog.MsgDialogClick() {
                        @Override
                        public void buttonClick(boolean is_sure_button) {
                            if (is_sure_button) {
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                intent.putExtra(LoginActivity.STR_ACTION, LoginActivity.ACTION_LOGIN_PASS);
                                // Required because the intent is started from the application
                                // context rather than from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        }
                    });
                    loginPassDialog.showDialog();
                } else if (loginPassDialog != null && !loginPassDialog.isShowing()) {
                    loginPassDialog.showDialog();
                }
                // Set after the branch so that the next call compares against this call's
                // activity.
                ctx = ActivityManager.getInstance().getCurrent();

            }
        };
    }

}
