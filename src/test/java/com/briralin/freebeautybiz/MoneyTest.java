/*
 * Covers the wallet: its balance header and records, top-ups by two payment methods that end in a
 * failed record, withdrawal with binding of a payout account, the withdrawal input rules,
 * commission records and the payment-password screen. walletHead waits for the records and a
 * non-empty balance, then returns row 0 of the wallet list, which is the header, so records start
 * at row 1. The top-up and withdrawal tests open their screen from the wallet and, after it
 * finishes, check the new record at row 1 and the balance in the header. The password tests pass
 * the test server's address in the intent, and the set case then queries that server directly.
 */
package com.briralin.freebeautybiz;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.briralin.base.data.DBManager;
import com.briralin.freebeautybiz.activity.BindAliPayActivity;
import com.briralin.freebeautybiz.activity.DivideSaleRecActivity;
import com.briralin.freebeautybiz.activity.InpourActivity;
import com.briralin.freebeautybiz.activity.OutpourActivity;
import com.briralin.freebeautybiz.activity.TransitionRecActivity;
import com.briralin.pay.widget.PayPsdActivity;
import com.briralin.single.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends AppTestBase {

    /**
     * Runs before each test, so the wallet and money screens open after loggedIn.
     */
    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void walletShowsBalanceAndRecords() {
        TransitionRecActivity wallet = launch(TransitionRecActivity.class);
        View head = walletHead(wallet);
        RecyclerView rv = wallet.getRecyclerView();
        // Row 0 is the balance header, so the first record is row 1; income shows a plus amount
        // and outgoing money a minus.
        View income = row(rv, 1);
        assertEquals("订单收入 SO20240004", text(income, R.id.tv1));
        assertEquals("+￥128.00", text(income, R.id.tv3));
        assertEquals("交易成功", text(income, R.id.tv_status));
        assertEquals("-￥200.00", text(row(rv, 2), R.id.tv3));
        assertEquals("交易失败", text(row(rv, 3), R.id.tv_status));
        assertEquals("￥1280.50", text(head, R.id.tv_balance));
    }

    @Test
    public void alipayTopUpNotPaidIsHandledAndBalanceStays() {
        TransitionRecActivity wallet = launch(TransitionRecActivity.class);
        // btn_inpour in the header opens the top-up screen from the wallet.
        click(walletHead(wallet).findViewById(R.id.btn_inpour));
        InpourActivity inpour = follow(wallet, InpourActivity.class);
        // An empty amount is refused with a toast before any payment choice.
        click(inpour.findViewById(R.id.btn_sure));
        waitForToast("请输入充值金额");
        setText(inpour, R.id.editText1, "100");
        click(inpour.findViewById(R.id.btn_sure));
        // Confirming with an amount opens a payment popup, read as the latest popup the shadow
        // application recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        clickText(popup.getContentView(), "确认支付");
        // The payment ends in a dialog showing the handled text; the main looper is then moved on
        // two seconds before the top-up screen is expected to be finishing.
        waitFor(() -> latestDialog() != null && findByText(latestDialog().getWindow().getDecorView(), "已处理") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(inpour.isFinishing());
        // The unpaid top-up still adds a record at row 1 with failed status, while a newly
        // launched wallet shows the balance unchanged.
        waitFor(() -> wallet.adapter.getRelItemCount() == 4);
        View rec = row(wallet.getRecyclerView(), 1);
        assertEquals("支付宝充值", text(rec, R.id.tv1));
        assertEquals("+￥100.00", text(rec, R.id.tv3));
        assertEquals("交易失败", text(rec, R.id.tv_status));
        assertEquals("￥1280.50", text(walletHead(launch(TransitionRecActivity.class)), R.id.tv_balance));
    }

    @Test
    public void wechatTopUpNeedsWechatThenNotPaidIsHandled() {
        TransitionRecActivity wallet = launch(TransitionRecActivity.class);
        click(walletHead(wallet).findViewById(R.id.btn_inpour));
        InpourActivity inpour = follow(wallet, InpourActivity.class);
        setText(inpour, R.id.editText1, "50");
        click(inpour.findViewById(R.id.btn_sure));
        View payWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) findByText(payWindow, "微信支付").getParent()).performClick();
        // Choosing the second method, by clicking its label's parent, and confirming without that
        // package installed only shows the not-installed toast.
        clickText(payWindow, "确认支付");
        waitForToast("未安装微信客户端，需安装微信才能使用");

        // Adding a package with that name to the shadow package manager lets the same flow
        // continue, and the popup content view captured earlier is reused.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        click(inpour.findViewById(R.id.btn_sure));
        clickText(payWindow, "确认支付");
        // The test takes the intent the top-up screen started, checks that it targets
        // WXPayEntryActivity, and launches that activity with it to deliver the payment result.
        Intent answer = waitForStarted(inpour);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        launch(WXPayEntryActivity.class, answer);
        waitFor(() -> latestDialog() != null && findByText(latestDialog().getWindow().getDecorView(), "已处理") != null);
        waitFor(() -> wallet.adapter.getRelItemCount() == 5);
        assertEquals("微信充值", text(row(wallet.getRecyclerView(), 1), R.id.tv1));
        assertEquals("交易失败", text(row(wallet.getRecyclerView(), 1), R.id.tv_status));
    }

    @Test
    public void withdrawAsksToBindAlipayThenBalanceFalls() {
        TransitionRecActivity wallet = launch(TransitionRecActivity.class);
        View head = walletHead(wallet);
        // btn_outpour in the same header opens the withdrawal screen.
        click(head.findViewById(R.id.btn_outpour));
        OutpourActivity out = follow(wallet, OutpourActivity.class);
        // The available balance text is loaded before any amount is typed.
        waitFor(() -> "可用余额1280.50元".equals(text(out.getWindow().getDecorView(), R.id.textView1)));
        setText(out, R.id.editText1, "100");
        // With no account bound, confirming asks whether to bind, and accepting opens the bind
        // screen on top of the withdrawal screen.
        click(out.findViewById(R.id.btn_sure));
        waitFor(() -> latestDialog() != null && findByText(latestDialog().getWindow().getDecorView(), "暂未绑定支付宝，现在绑定？") != null);
        clickInDialog("确定");
        BindAliPayActivity bind = follow(out, BindAliPayActivity.class);
        assertEquals("绑定支付宝", text(bind.getWindow().getDecorView(), R.id.tv_title));
        setText(bind, R.id.editText1, "林美丽");
        setText(bind, R.id.editText2, "meili@example.com");
        click(bind.findViewById(R.id.btn_sure));
        waitForToast("绑定成功");
        // A successful bind closes the bind screen and returns to the withdrawal screen with the
        // amount still entered.
        assertTrue(bind.isFinishing());

        // The same confirm now submits, and the header captured earlier updates to 1280.50 − 100 =
        // 1180.50, with −100 shown at row 1.
        click(out.findViewById(R.id.btn_sure));
        waitForToast("提现申请已提交");
        assertTrue(out.isFinishing());
        waitFor(() -> "￥1180.50".equals(text(head, R.id.tv_balance)) && wallet.adapter.getRelItemCount() == 4);
        assertEquals("-￥100.00", text(row(wallet.getRecyclerView(), 1), R.id.tv3));
    }

    @Test
    public void withdrawAmountRulesAndBindingRequiredFields() {
        // Binding checks the real name, then the account, each empty field giving its own toast.
        BindAliPayActivity bind = launch(BindAliPayActivity.class);
        click(bind.findViewById(R.id.btn_sure));
        waitForToast("请输入真实姓名");
        setText(bind, R.id.editText1, "林美丽");
        click(bind.findViewById(R.id.btn_sure));
        waitForToast("请输入支付宝账号");
        setText(bind, R.id.editText2, "meili@example.com");
        click(bind.findViewById(R.id.btn_sure));
        waitForToast("绑定成功");

        OutpourActivity out = launch(OutpourActivity.class);
        waitFor(() -> "可用余额1280.50元".equals(text(out.getWindow().getDecorView(), R.id.textView1)));
        click(out.findViewById(R.id.btn_sure));
        waitForToast("请输入提现金额");
        // The amount rules as the screen applies them: 0.05 is below the 0.1 minimum, 1280.51 is
        // one cent over the 1280.50 balance, and a lone dot gets the same message as a too-small
        // amount.
        setText(out, R.id.editText1, "0.05");
        click(out.findViewById(R.id.btn_sure));
        waitForToast("提现金额需大于0.1元");
        setText(out, R.id.editText1, "1280.51");
        click(out.findViewById(R.id.btn_sure));
        waitForToast("提现金额不能大于可用余额");
        setText(out, R.id.editText1, ".");
        click(out.findViewById(R.id.btn_sure));
        waitForToast("提现金额需大于0.1元");
        // None of the refused amounts closes the screen.
        assertTrue(!out.isFinishing());
    }

    @Test
    public void commissionRecordsList() {
        DivideSaleRecActivity recs = launch(DivideSaleRecActivity.class);
        // The commission of 13.60 is the 10% ratio applied to the 136.00 order amount.
        waitFor(() -> recs.adapter.getRelItemCount() == 2);
        View first = row(recs.getRecyclerView(), 0);
        assertEquals("王先生", text(first, R.id.tv_name));
        assertEquals("精致洗剪吹", text(first, R.id.tv_goods));
        assertEquals("提成比例：10%", text(first, R.id.tv_ratio));
        assertEquals("订单金额：￥136.00", text(first, R.id.tv_total));
        assertEquals("+￥13.60", text(first, R.id.tv_comm));
    }

    @Test
    public void setPayPasswordTwiceAndTheServerKeepsIt() throws Exception {
        // Set mode with the test server's address: the first screen takes the password, then opens
        // a second screen for the repeat and finishes itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPsdActivity.class)
                .putExtra(PayPsdActivity.ACTION, PayPsdActivity.ACTION_SET_PAY_PSD)
                .putExtra(PayPsdActivity.SERVER_ADDRESS, server.url());
        PayPsdActivity first = launch(PayPsdActivity.class, intent);
        setText(first, R.id.pay_psd_psd, "135790");
        clickText(first.getWindow().getDecorView(), "确定");
        PayPsdActivity second = follow(first, PayPsdActivity.class);
        assertTrue(first.isFinishing());
        setText(second, R.id.pay_psd_psd, "135790");
        clickText(second.getWindow().getDecorView(), "确定");
        waitFor(() -> dialogHas("操作成功"));
        // Asks the server's psdSeted endpoint, with the stored token, whether a password is set;
        // the \A delimiter makes next() return the whole body, which must contain data 1.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/app/wallet/psdSeted").openConnection();
        c.setRequestProperty("token", DBManager.token);
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"data\":1"));
    }

    @Test
    public void enteredPayPasswordGoesToTheWaitingScreen() {
        // Get mode with a receiver name: the entered password is posted to the default EventBus.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPsdActivity.class)
                .putExtra(PayPsdActivity.RECEIVER_NAME, new String[]{"Picker"})
                .putExtra(PayPsdActivity.ACTION, PayPsdActivity.ACTION_GET_PSD)
                .putExtra(PayPsdActivity.SERVER_ADDRESS, server.url());
        PayPsdActivity psd = launch(PayPsdActivity.class, intent);
        // The receiver is registered before the confirm so it gets the event; a five-digit entry
        // is refused with a six-digit prompt.
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        setText(psd, R.id.pay_psd_psd, "24681");
        clickText(psd.getWindow().getDecorView(), "确定");
        waitForToast("请输入6位密码");
        setText(psd, R.id.pay_psd_psd, "246810");
        clickText(psd.getWindow().getDecorView(), "确定");
        // The first event the receiver got carries the six digits under the PSD key, and the
        // screen then finishes.
        assertEquals("246810", receiver.got.get(0).getMap().get(PayPsdActivity.PSD));
        assertTrue(psd.isFinishing());
    }

    /** Waits for the records and the balance, and returns the laid-out balance header. */
    private View walletHead(TransitionRecActivity wallet) {
        // The wait needs both the records and a non-empty balance in the header view, since
        // callers read the balance from the returned row.
        waitFor(() -> wallet.adapter.getRelItemCount() > 0
                && text(wallet.adapter.getHeaderView(), R.id.tv_balance).length() > 0);
        // Row 0 is the header's laid-out view, and later reads of the same view see its updates.
        return row(wallet.getRecyclerView(), 0);
    }


}
