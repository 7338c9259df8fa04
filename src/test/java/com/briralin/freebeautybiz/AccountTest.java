/*
 * Robolectric tests that drive the account screens end to end through their views against a test
 * server. They cover start-up routing, login, registration and password reset by SMS code, profile
 * editing, logout, update checks and download, cache clearing and suggestions. Each test launches
 * activities, types and clicks, and then waits on the main looper for toasts, dialogs or started
 * intents before asserting. Standard output is teed into a buffer for each test, so smsCode can
 * pull codes out of anything printed as "SMS code for <phone>: <six digits>". restore undoes the
 * tee and clears the app-version property.
 */
package com.briralin.freebeautybiz;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.briralin.base.BaseActivity;
import com.briralin.base.data.DBManager;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.service.ApkDownloadService;
import com.briralin.freebeautybiz.activity.AboutUsActivity;
import com.briralin.freebeautybiz.activity.LoginActivity;
import com.briralin.freebeautybiz.activity.MainActivity;
import com.briralin.freebeautybiz.activity.PsdUpdateActivity;
import com.briralin.freebeautybiz.activity.RegisterActivity;
import com.briralin.freebeautybiz.activity.StartActivity;
import com.briralin.freebeautybiz.activity.SuggestActivity;
import com.briralin.freebeautybiz.activity.UserInfoActivity;
import com.briralin.freebeautybiz.activity.WebViewActivity;
import com.briralin.freebeautybiz.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {
    /**
     * The real stdout, kept so the tee can keep echoing to it and restore can reinstate it.
     */
    private final PrintStream original = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void capturePrinted() {
        // Every byte chunk written goes both to the buffer and to the real stream, so output stays
        // visible in the test log while smsCode can search it.
        System.setOut(new PrintStream(printed, true) {
            @Override
            public void write(byte[] b, int off, int len) {
                super.write(b, off, len);
                original.write(b, off, len);
            }
        });
    }

    @After
    public void restore() {
        System.setOut(original);
        // Cleared so that an app version set by one test does not carry into the next.
        System.clearProperty("server.appVersion");
    }

    /**
     * Advancing the main looper three seconds lets whatever the start screen schedules run. With
     * no saved login it must start LoginActivity; after loggedIn, a new start screen must start
     * MainActivity.
     */
    @Test
    public void startScreenFollowsSavedLogin() {
        Activity start = launch(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), waitForStarted(start).getComponent().getClassName());
        loggedIn();
        start = launch(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), waitForStarted(start).getComponent().getClassName());
    }

    /**
     * A good login must start MainActivity, store a token and finish the login screen. A new login
     * screen must then pre-fill the phone number just used.
     */
    @Test
    public void loginWithPhoneAndPassword() {
        LoginActivity login = launch(LoginActivity.class);
        setText(login, R.id.et_phone, "13800138000");
        setText(login, R.id.et_psd, "123456");
        login.findViewById(R.id.btn_sure).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertNotNull(DBManager.token);
        assertTrue(login.isFinishing());
        assertEquals("13800138000", text(launch(LoginActivity.class).getWindow().getDecorView(), R.id.et_phone));
    }

    /**
     * Three clicks are each refused with their own toast: a short phone number, a short password,
     * then a well-formed but wrong password. None of them may start a screen, store a token or
     * finish the activity.
     */
    @Test
    public void loginRefusesBadInputAndWrongPassword() {
        LoginActivity login = launch(LoginActivity.class);
        setText(login, R.id.et_phone, "12345");
        setText(login, R.id.et_psd, "123456");
        login.findViewById(R.id.btn_sure).performClick();
        waitForToast("请输入正确的手机号码！");
        setText(login, R.id.et_phone, "13800138000");
        setText(login, R.id.et_psd, "12345");
        login.findViewById(R.id.btn_sure).performClick();
        waitForToast("密码不少于6位！");
        setText(login, R.id.et_psd, "1234567");
        login.findViewById(R.id.btn_sure).performClick();
        waitForToast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(DBManager.token);
        assertFalse(login.isFinishing());
    }

    @Test
    public void expiredLoginAsksToLogInAgainAndReloadsTheScreen() {
        loggedIn();
        UserInfoActivity info = launch(UserInfoActivity.class);
        waitFor(() -> "林美丽".equals(text(info.getWindow().getDecorView(), R.id.tv_name))
                && "￥1280.50".equals(text(info.getWindow().getDecorView(), R.id.tv_balance)));
        // With a stale token saved, the next save must end in the re-login prompt, with the token
        // already cleared and the login screen opened in ACTION_LOGIN_PASS mode.
        DBManager.getInstance().saveToken("stale");
        setText(info, R.id.tv_name, "x");
        info.findViewById(R.id.btn_sure).performClick();
        Dialog d = waitForDialog("登录无效，现在登录？");
        assertNull(DBManager.token);
        clickText(d.getWindow().getDecorView(), "确定");
        Intent again = waitForStarted(info);
        assertEquals(LoginActivity.ACTION_LOGIN_PASS, again.getIntExtra(LoginActivity.STR_ACTION, 0));
        // Logging in from that intent must finish only the login screen and start nothing. It must
        // also make the profile screen that is still open reload the name.
        LoginActivity login = launch(LoginActivity.class, again);
        setText(login, R.id.et_phone, "13800138000");
        setText(login, R.id.et_psd, "123456");
        login.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "林美丽".equals(text(info.getWindow().getDecorView(), R.id.tv_name)));
        assertTrue(login.isFinishing());
        assertFalse(info.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Registration starts from the login screen's link, and a sent code must disable the code
     * button. A completed registration must start MainActivity, store a token, and finish both the
     * register and login screens.
     */
    @Test
    public void registerWithSmsCodeLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity reg = follow(login, RegisterActivity.class);
        setText(reg, R.id.et_name, "13900001111");
        reg.findViewById(R.id.countDownTextView).performClick();
        waitForToast("验证码发送成功，请耐心等待");
        assertFalse(reg.findViewById(R.id.countDownTextView).isEnabled());
        // The code is read back from the captured output for this phone.
        setText(reg, R.id.et_code, smsCode("13900001111"));
        setText(reg, R.id.et_psd1, "abc123");
        setText(reg, R.id.et_psd2, "abc123");
        ((CheckBox) reg.findViewById(R.id.checkBox1)).setChecked(true);
        reg.findViewById(R.id.btn_sure).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(reg).getComponent().getClassName());
        assertNotNull(DBManager.token);
        assertTrue(reg.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksInputCodeAndNetwork() {
        RegisterActivity reg = launch(RegisterActivity.class);
        View getCode = reg.findViewById(R.id.countDownTextView);
        setText(reg, R.id.et_name, "13800138000");
        getCode.performClick();
        // An already registered number is refused and leaves the code button enabled, as a failed
        // connection does below.
        waitForToast("该手机号已注册");
        assertTrue(getCode.isEnabled());
        setText(reg, R.id.et_name, "13900002222");
        // Points server.url where connecting fails, so the code request takes the network-error
        // path. It is set back to the test server before the retry.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        getCode.performClick();
        waitForToast("网络连接失败");
        assertTrue(getCode.isEnabled());
        System.setProperty("server.url", server.url());
        getCode.performClick();
        waitForToast("验证码发送成功，请耐心等待");
        String code = smsCode("13900002222");
        setText(reg, R.id.et_code, code);
        setText(reg, R.id.et_psd1, "abc123");
        // After a valid code, a mismatched confirmation and then an unchecked agreement are each
        // refused, with no screen started.
        setText(reg, R.id.et_psd2, "abc124");
        reg.findViewById(R.id.btn_sure).performClick();
        waitForToast("两次密码输入不一致");
        setText(reg, R.id.et_psd2, "abc123");
        ((CheckBox) reg.findViewById(R.id.checkBox1)).setChecked(false);
        reg.findViewById(R.id.btn_sure).performClick();
        waitForToast("您未同意协议");
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertFalse(reg.isFinishing());
    }

    /**
     * The forgotten-password link reuses RegisterActivity with a 确定修改 button. Resetting must
     * finish that screen, after which the new password logs in.
     */
    @Test
    public void resetForgottenPasswordWithSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_pwd).performClick();
        RegisterActivity reg = follow(login, RegisterActivity.class);
        assertEquals("确定修改", text(reg.getWindow().getDecorView(), R.id.btn_sure));
        setText(reg, R.id.et_name, "13800138000");
        reg.findViewById(R.id.countDownTextView).performClick();
        waitForToast("验证码发送成功，请耐心等待");
        setText(reg, R.id.et_code, smsCode("13800138000"));
        setText(reg, R.id.et_psd1, "654321");
        setText(reg, R.id.et_psd2, "654321");
        reg.findViewById(R.id.btn_sure).performClick();
        waitFor(reg::isFinishing);
        setText(login, R.id.et_phone, "13800138000");
        setText(login, R.id.et_psd, "654321");
        login.findViewById(R.id.btn_sure).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    /**
     * The agreement is loaded as HTML data with a base URL, so the check reads the last
     * loadDataWithBaseURL content rather than a loaded URL.
     */
    @Test
    public void agreementOpensAsWebPage() {
        RegisterActivity reg = launch(RegisterActivity.class);
        reg.findViewById(R.id.tv_agree).performClick();
        WebViewActivity web = follow(reg, WebViewActivity.class);
        assertEquals("商家入驻协议", text(web.getWindow().getDecorView(), R.id.tv_title));
        WebView view = web.findViewById(R.id.webView);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("商家应保证所提交的资质信息真实"));
    }

    /**
     * Confirming the logout dialog must clear the token, start LoginActivity and finish the main
     * screen.
     */
    @Test
    public void logoutForgetsTheLogin() {
        MainActivity main = mainScreen();
        my(main).findViewById(R.id.btn_sure).performClick();
        clickText(waitForDialog("确定退出登录？").getWindow().getDecorView(), "确定");
        assertNull(DBManager.token);
        assertEquals(LoginActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        PsdUpdateActivity psd = openFromMy(R.id.linearLayout1, PsdUpdateActivity.class);
        setText(psd, R.id.et_psd1, "123456");
        setText(psd, R.id.et_psd2, "abcdef");
        setText(psd, R.id.et_psd3, "abcdef");
        psd.findViewById(R.id.bt_sure).performClick();
        waitForDialog("修改成功");
        // Two seconds of looper time let the delayed work after the success dialog run; by then
        // the screen must have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(psd.isFinishing());
        LoginActivity login = launch(LoginActivity.class);
        setText(login, R.id.et_phone, "13800138000");
        setText(login, R.id.et_psd, "abcdef");
        login.findViewById(R.id.btn_sure).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    /**
     * A mismatched confirmation must only toast and leave the screen open.
     */
    @Test
    public void changePasswordRefusesMismatch() {
        loggedIn();
        PsdUpdateActivity psd = launch(PsdUpdateActivity.class);
        setText(psd, R.id.et_psd1, "123456");
        setText(psd, R.id.et_psd2, "abcdef");
        setText(psd, R.id.et_psd3, "abcdeg");
        psd.findViewById(R.id.bt_sure).performClick();
        waitForToast("两次密码输入不一致");
        assertFalse(psd.isFinishing());
    }

    /**
     * Checks that the seeded profile is shown, then edits name, gender and avatar and saves. It
     * verifies that both the My tab and a fresh profile screen reflect the change.
     */
    @Test
    public void editProfileWithAvatar() throws Exception {
        MainActivity main = mainScreen();
        my(main).findViewById(R.id.iv_head).performClick();
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        View root = info.getWindow().getDecorView();
        waitFor(() -> "林美丽".equals(text(root, R.id.tv_name)) && "￥1280.50".equals(text(root, R.id.tv_balance)));
        assertEquals("美丽坊店长", text(root, R.id.tv_name2));
        assertEquals("女", text(root, R.id.tv_gender));
        assertEquals("13800138000", text(root, R.id.tv_phone));
        assertEquals("shop@example.com", text(root, R.id.tv_email));

        setText(info, R.id.tv_name, "林小美");
        info.findViewById(R.id.tv_gender).performClick();
        // The gender picker is the latest popup window. Its NumberPicker is found by walking the
        // view tree and set to value 0, which must show 男 once confirmed.
        View popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) findNumberPicker(popup)).setValue(0);
        clickText(popup, "确定");
        assertEquals("男", text(root, R.id.tv_gender));
        info.findViewById(R.id.iv_head).performClick();
        pickImage(info);
        // The upload has finished when the avatar view's tag holds a URL under the test server's
        // upload/ path; that URL is kept to compare after the reload.
        waitFor(() -> String.valueOf(info.findViewById(R.id.iv_head).getTag()).startsWith(server.url() + "upload/"));
        String avatar = (String) info.findViewById(R.id.iv_head).getTag();
        info.findViewById(R.id.btn_sure).performClick();
        waitForToast("修改成功");
        assertTrue(info.isFinishing());
        // The main screen's My tab must pick up the new name after the profile screen closes.
        waitFor(() -> "林小美".equals(text(my(main), R.id.tv_name)));

        // A fresh screen must load the saved values back, avatar URL included.
        UserInfoActivity again = launch(UserInfoActivity.class);
        waitFor(() -> "林小美".equals(text(again.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("男", text(again.getWindow().getDecorView(), R.id.tv_gender));
        assertEquals(avatar, again.findViewById(R.id.iv_head).getTag());
    }

    @Test
    public void mainScreenOffersNewerVersionAndDownloadsIt() {
        // 1.2 is above the V1.1 that the about test expects as the installed version, so the main
        // screen must offer the update.
        System.setProperty("server.appVersion", "1.2");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        mainScreen();
        clickText(waitForDialog("发现新版本，立即升级？").getWindow().getDecorView(), "确定");
        waitForToast("正在下载，下拉菜单查看下载进度");
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ApkDownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(server.url() + "apk/app.apk", service.getStringExtra("url"));
        // The service is created and started by hand. The one-element array lets the lambda hand
        // back the first started activity, which must be a VIEW intent for a non-empty downloaded
        // file.
        Robolectric.buildService(ApkDownloadService.class, service).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void aboutPageShowsVersionAndChecksForUpdate() {
        AboutUsActivity about = openFromMy(R.id.linearLayout2, AboutUsActivity.class);
        assertEquals(about.getString(R.string.app_name) + " V1.1", text(about.getWindow().getDecorView(), R.id.tv_name));
        about.findViewById(R.id.ll_update).performClick();
        waitForToast("当前已是最新版本");
        // Neither this check nor the main screen's takes the "1" in "version":"1.1" for an update.
        waitFor(() -> HttpUtils.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(
                d -> d.isShowing() && findByText(d.getWindow().getDecorView(), "发现新版本，立即升级？") != null));
        // 1.1.1 must count as newer than 1.1, so the same row must now offer the update. Only
        // write permission is granted before the download starts.
        System.setProperty("server.appVersion", "1.1.1");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        about.findViewById(R.id.ll_update).performClick();
        clickText(waitForDialog("发现新版本，立即升级？").getWindow().getDecorView(), "确定");
        assertEquals(server.url() + "apk/app.apk", shadowOf(about).getNextStartedService().getStringExtra("url"));
        about.findViewById(R.id.ll_service).performClick();
        // The service-agreement row must open a page whose title extra is 商家入驻协议.
        assertEquals("商家入驻协议", waitForStarted(about).getStringExtra("title"));
    }

    /**
     * A screen opened from a push must start nothing when recreated, only when finally destroyed,
     * and it must then start StartActivity.
     */
    @Test
    public void screenOpenedFromPushLeadsIntoTheAppOnlyWhenClosed() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(app, AboutUsActivity.class).putExtra(BaseActivity.IS_PUSH, true)).setup();
        about.recreate();
        assertNull(shadowOf(app).getNextStartedActivity());
        about.pause().stop().destroy();
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheEmptiesTheCacheDir() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream f = new FileOutputStream(junk)) {
            // Writing exactly 1024 × 1024 bytes makes the My tab read 1.00M. After clearing it
            // must read 0.00M, with the file gone.
            f.write(new byte[1024 * 1024]);
        }
        MainActivity main = mainScreen();
        waitFor(() -> "1.00M".equals(text(my(main), R.id.tv_cache)));
        my(main).findViewById(R.id.ll_clear).performClick();
        clickText(waitForDialog("确定清空所有缓存？").getWindow().getDecorView(), "确定");
        waitForDialog("清理完成");
        assertEquals("0.00M", text(my(main), R.id.tv_cache));
        assertFalse(junk.exists());
    }

    /**
     * Submitting with nothing filled in must be refused. With name, phone and message filled in,
     * it must toast success and finish.
     */
    @Test
    public void sendSuggestion() {
        SuggestActivity suggest = openFromMy(R.id.linearLayout4, SuggestActivity.class);
        suggest.findViewById(R.id.btn_sure).performClick();
        waitForToast("请输入建议或者留言");
        setText(suggest, R.id.editText1, "张三");
        setText(suggest, R.id.editText2, "13700000000");
        setText(suggest, R.id.editText3, "希望增加夜间预约");
        suggest.findViewById(R.id.btn_sure).performClick();
        waitForToast("提交成功，感谢您的建议");
        assertTrue(suggest.isFinishing());
    }

    /**
     * Each caller gets a fresh saved login and a fresh MainActivity.
     */
    private MainActivity mainScreen() {
        loggedIn();
        return launch(MainActivity.class);
    }

    /**
     * Clicks a row on the My tab by id and returns the activity that click started.
     */
    private <T extends Activity> T openFromMy(int id, Class<T> type) {
        MainActivity main = mainScreen();
        my(main).findViewById(id).performClick();
        return follow(main, type);
    }

    /**
     * Polls the fragment manager until a MyFragment with a view exists, and the one-element array
     * lets the lambda pass the view out. If several match, the last one wins.
     */
    private View my(MainActivity main) {
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment) view[0] = f.getView();
            }
            return view[0] != null;
        });
        return view[0];
    }

    /**
     * Searches from the newest shown dialog back and skips those no longer showing, so an older
     * closed dialog with the same text cannot match. The first hit ends the loop.
     */
    private Dialog waitForDialog(String text) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && findByText(d.getWindow().getDecorView(), text) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Keeps the last match, so after a resend the newer code for that phone wins; no match at all
     * fails the test.
     */
    private String smsCode(String phone) {
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        if (code == null) fail("no SMS code for " + phone);
        return code;
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null when the tree
     * has none.
     */
    private View findNumberPicker(View v) {
        if (v instanceof NumberPicker) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findNumberPicker(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
