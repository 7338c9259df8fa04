/*
 * Main screen with three pages in a pager. The pager cannot be swiped, so pages change only when
 * the TabView reports a click. On creation it also queries a remote update endpoint. When the raw
 * response text carries an update flag of "1", a confirm dialog is shown on the UI thread. If the
 * user confirms and the storage permission check passes, ApkDownloadService is started with the
 * response's downloadUrl.
 */
package com.briralin.freebeautybiz.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.BaseCallBack;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.service.ApkDownloadService;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.widget.MyViewPager;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.MainPagerAdapter;
import com.briralin.widget.TabView;
import com.briralin.widget.dialog.MsgDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity implements TabView.OnTabClickListener{

    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.tabView)
    TabView tabView;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        updateVersion();
    }

    private void initView() {
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(),null);
        // initFragment runs before getCount is read, both for the offscreen limit and for the
        // number of tabs added.
        pagerAdapter.initFragment();
        // The limit equals the page count, so with three pages every page stays alive and none is
        // rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setScrollable(false);//设置不能滑动
        // The label and icon arrays each have three entries, while addTabs takes its count from
        // the adapter, so these arrays must stay the same length as the adapter's pages.
        tabView.setTextColor(ContextCompat.getColor(context,R.color.font_grey),
                ContextCompat.getColor(context,R.color.theme))
                .setTabText(new String[]{"工作台","消息","我的"})
                .setTabIcoRes(new int[]{R.mipmap.ic_tab10, R.mipmap.ic_tab20,R.mipmap.ic_tab30},new int[]{R.mipmap.ic_tab11, R.mipmap.ic_tab21,R.mipmap.ic_tab31})
                .addTabs(pagerAdapter.getCount())
                .setOnTabClickListener(this);
    }

    @Override
    public boolean isTwoSecExit() {
        return true;
    }

    @Override
    public String getActionBarText() {
        return null;
    }

    @Override
    public int getStateBarColorRes() {
        return 0;
    }

    @Override
    public void onTabClick(int position, String str) {
        // Passing false switches pages without the scroll animation, which matches the disabled
        // swiping.
        viewPager.setCurrentItem(position,false);
    }

    public void updateVersion() {
        RequestParams params = new RequestParams("https://update.app-vendor.example:8081/app/project/info/examineUpdate");
        params.addParamter("appid","YOUR_APP_ID");
        params.addParamter("version","1.1");
        HttpUtils.getInstance().get(params, new BaseCallBack() {
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            super.onResponse(call, response);
            // The body is read once into a final string so the callbacks below can use it later.
            final String str = response.body().string();
                // The (?s) flag lets the dots match across line breaks, and matches() must cover
                // the whole text, hence .* at both ends. Example: {"update" : "1"} matches, while
                // {"update":1} does not, because the value must be quoted.
                if(str.matches("(?s).*\"update\"\\s*:\\s*\"1\".*")){//update为1升级，0不升级
                    // The dialog is built through runOnUiThread, so this callback does not have to
                    // run on the main thread itself.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MsgDialog(context,"发现新版本，立即升级？").setclickListener(new MsgDialog.MsgDialogClick() {
                                @Override
                                public void buttonClick(boolean bt) {
                                    if(bt){
                                        // The download starts only when this check returns true;
                                        // otherwise this confirm starts nothing.
                                        if(AndroidUtils.checkPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})){
                                            // The response is parsed as JSON only here, into a
                                            // flat string map that supplies downloadUrl.
                                            Map<String,String> map = new Gson().fromJson(str, new TypeToken<Map<String, String>>(){}.getType()) ;
                                            Intent intent = new Intent(context, ApkDownloadService.class);
                                            intent.putExtra("url",map.get("downloadUrl"));
                                            startService(intent);
                                            AndroidUtils.toast(context,"正在下载，下拉菜单查看下载进度");
                                        }
                                    }

                                }
                            }).showDialog();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Failure only reaches the base callback; no dialog is shown and the screen works
                // as usual.
                super.onFailure(call, e);
            }
        });
    }
}
