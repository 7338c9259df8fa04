/*
 * Backs the about screen. It shows the app name with a version label and opens the service
 * agreement, fetched through AgreementUtils, as HTML in WebViewActivity. It also checks the update
 * endpoint and, after confirmation and a storage-permission check, hands the reply's download URL
 * to ApkDownloadService. Network replies arrive in callbacks, so every dialog or toast they
 * trigger is posted back with runOnUiThread.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.BaseCallBack;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.service.ApkDownloadService;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.utils.AgreementUtils;
import com.briralin.widget.dialog.MsgDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    public String getActionBarText() {
        return "关于我们";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvName.setText(getString(R.string.app_name) + " V1.1");
    }

    @OnClick(R.id.tv_name)
    public void onName(View view) {

    }

    @OnClick(R.id.ll_service)
    public void onMyClick(View view) {
        // The agreement is fetched asynchronously. Only its success callback opens the page,
        // passing the HTML as inline data rather than a URL, together with the title it returned.
        AgreementUtils.getAgreement(AgreementUtils.TYPE802, new AgreementUtils.OnGetAgreementSuccess() {
            @Override
            public void onGetSuccess(String title, String html) {
                Intent it = new Intent(context, WebViewActivity.class);
                it.putExtra(WebViewActivity.MODE, WebViewActivity.MODE_DATA);
                it.putExtra(WebViewActivity.DATA, html);
                it.putExtra(WebViewActivity.TITLE, title);
                startActivity(it);
            }
        });
    }

    @OnClick(R.id.ll_update)
    public void updateVersion(View view) {
        RequestParams params = new RequestParams("https://update.example:8081/app/project/info/examineUpdate");
        // The query sends the app id and the same version string that the name label shows. Both
        // are fixed in code, so a version bump has to change both places.
        params.addParamter("appid", "YOUR_APP_ID");
        params.addParamter("version", "1.1");
        HttpUtils.getInstance().get(params, new BaseCallBack() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                // The body is read once into s, which is then reused both for the match test and,
                // later, for parsing inside the click handler. A reply like {"update" : "1", ...}
                // matches, because the \s* parts allow spaces around the colon and (?s) lets the
                // surrounding text span lines. A reply with "update":"0" or the unquoted number 1
                // does not match.
                String s = response.body().string();

                // The server signals an available update by "update":"1" in its reply
                if (s.matches("(?s).*\"update\"\\s*:\\s*\"1\".*")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MsgDialog(context, "发现新版本，立即升级？").setclickListener(new MsgDialog.MsgDialogClick() {
                                @Override
                                public void buttonClick(boolean is_sure_button) {
                                    if (is_sure_button) {
                                        // When this check returns false, no download is started
                                        // from this click.
                                        if (AndroidUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE",
                                                new String[]{
                                                        "android.permission.READ_EXTERNAL_STORAGE",
                                                        "android.permission.WRITE_EXTERNAL_STORAGE"})) {

                                            // The whole reply is parsed as a flat map of string to
                                            // string, and only its downloadUrl entry is passed on
                                            // as the service's url extra.
                                            Gson gson = new Gson();
                                            Map<String, String> map = gson.fromJson(s, new
                                                    TypeToken<Map<String, String>>() {
                                                    }.getType());

                                            Intent intent = new Intent(context, ApkDownloadService.class);
                                            intent.putExtra("url", map.get("downloadUrl"));
                                            startService(intent);
                                            AndroidUtils.toast(context, "正在下载，下拉菜单查看下载进度");
                                        }
                                    }
                                }
                            }).showDialog();
                        }
                    });
                } else {
                    // Any reply that lacks the quoted "1" update flag ends here with the
                    // up-to-date toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AndroidUtils.toast(context, "当前已是最新版本");
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request gets only the base callback's handling, with no message from
                // this screen.
                super.onFailure(call, e);
            }
        });
    }

}
