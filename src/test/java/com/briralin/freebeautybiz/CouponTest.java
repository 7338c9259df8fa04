package com.briralin.freebeautybiz;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briralin.base.BaseListFragment;
import com.briralin.base.data.DBManager;
import com.briralin.base.widget.recyclerview.internal.PullToRefreshBase;
import com.briralin.freebeautybiz.activity.AddCouponActivity;
import com.briralin.freebeautybiz.activity.CouponActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends AppTestBase {

    @Test
    public void tabsListCouponsOnOfferAndTakenDown() {
        loggedIn();
        CouponActivity coupons = launch(CouponActivity.class);
        RecyclerView onOffer = rows(coupons, 0, 2);
        View general = row(onOffer, 0), threshold = row(onOffer, 1);
        assertEquals("通用券", text(general, R.id.tv_tips));
        assertEquals("10.0", text(general, R.id.tv_money2));
        assertEquals("优惠券张数：100", text(general, R.id.tv_state));
        assertEquals("有效期至：2099-12-31", text(general, R.id.tv_date));
        assertEquals("下架", text(general, R.id.tv_edit));
        assertEquals("满200.0减30.0", text(threshold, R.id.tv_tips));
        assertEquals("不限张数", text(threshold, R.id.tv_state));

        // Tab 1 holds the single expired coupon. Its action reads as put-up instead of take-down,
        // and its state text is drawn grey.
        View expired = row(rows(coupons, 1, 1), 0);
        assertEquals("上架", text(expired, R.id.tv_edit));
        assertEquals(ContextCompat.getColor(coupons, R.color.font_grey),
                ((TextView) expired.findViewById(R.id.tv_state)).getCurrentTextColor());
    }

    @Test
    public void addCouponAppearsInTheList() {
        loggedIn();
        CouponActivity coupons = launch(CouponActivity.class);
        rows(coupons, 0, 2);
        coupons.findViewById(R.id.tv_top_right).performClick();
        // The top-right button starts the add form; follow fails unless that exact activity was
        // asked for.
        AddCouponActivity add = follow(coupons, AddCouponActivity.class);
        tap(add, R.id.item_way);
        clickInDialog("店铺领取");
        tap(add, R.id.item_type);
        clickInDialog("满金额可用");
        setText(add, R.id.et_money, "20");
        setText(add, R.id.et_sum, "50");
        setText(add, R.id.et_type_money, "150");
        // Year 11 is next year on the wheel, so both dates lie ahead and the start date comes
        // before the end date.
        pickDate(add, R.id.item_date1, 11);
        pickDate(add, R.id.item_date2, 12);
        setText(add, R.id.et_num, "2");
        setText(add, R.id.et_dec, "满150减20");
        tap(add, R.id.bt_submit);
        waitFor(() -> dialogHas("添加成功"));
        // The form finishes on a delayed step after the success dialog, so two seconds of looper
        // time are let pass before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(add.isFinishing());

        // Tab 0 goes from 2 to 3 rows, with the new coupon first; amounts come back with one
        // decimal place.
        View added = row(rows(coupons, 0, 3), 0);
        assertEquals("满150.0减20.0", text(added, R.id.tv_tips));
        assertEquals("优惠券张数：50", text(added, R.id.tv_state));
        // Tapping a row reopens the form for editing, with the saved collection method filled in.
        added.performClick();
        assertEquals("店铺领取", text(follow(coupons, AddCouponActivity.class), R.id.tv_way));
    }

    @Test
    public void addCouponChecksItsInput() {
        loggedIn();
        AddCouponActivity add = launch(AddCouponActivity.class);
        tap(add, R.id.bt_submit);
        waitForToast("请选择使用条件");
        tap(add, R.id.item_date2);
        waitForToast("请选择开始时间");
        tap(add, R.id.item_type);
        clickInDialog("满金额可用");
        tap(add, R.id.bt_submit);
        waitForToast("请选择领取方式");
        tap(add, R.id.item_way);
        clickInDialog("注册时领取");
        setText(add, R.id.et_money, ".");
        setText(add, R.id.et_sum, "10");
        setText(add, R.id.et_type_money, "30");
        tap(add, R.id.bt_submit);
        waitForToast("请选择开始时间");
        setText(add, R.id.et_money, "50");
        setText(add, R.id.et_sum, "10");
        setText(add, R.id.et_type_money, "30");
        tap(add, R.id.bt_submit);
        waitForToast("满减金额需大于优惠金额");

        // Year 9 is last year, so the picker refuses it in a dialog and the start-date field stays
        // empty.
        pickDate(add, R.id.item_date1, 9);
        assertTrue(dialogHas("不能早于当前时间"));
        assertEquals("", text(add.getWindow().getDecorView(), R.id.tv_date1));
        pickDate(add, R.id.item_date1, 11);
        // A start date next year with an end date this year is refused, and the end-date field is
        // left blank.
        pickDate(add, R.id.item_date2, 10);
        waitForToast("开始时间不能大于结束时间");
        assertEquals("", text(add.getWindow().getDecorView(), R.id.tv_date2));
    }

    @Test
    public void editCouponFromItsRow() {
        loggedIn();
        CouponActivity coupons = launch(CouponActivity.class);
        // Row 1 is the threshold coupon; the edit form must arrive prefilled from it, including
        // the description.
        row(rows(coupons, 0, 2), 1).performClick();
        AddCouponActivity edit = follow(coupons, AddCouponActivity.class);
        View form = edit.getWindow().getDecorView();
        assertNotNull(findByText(form, "编辑优惠券"));
        assertEquals("30.0", text(form, R.id.et_money));
        assertEquals("200.0", text(form, R.id.et_type_money));
        assertEquals("满金额可用", text(form, R.id.tv_type));
        assertEquals("店铺领取", text(form, R.id.tv_way));
        assertEquals("满200减30", text(form, R.id.et_dec));
        setText(edit, R.id.et_money, "40");
        tap(edit, R.id.bt_submit);
        waitFor(() -> dialogHas("编辑成功"));
        RecyclerView rv = list(coupons, 0).getRecyclerView();
        // Each poll lays the row out again, because the reloaded text only shows once the list has
        // rebound.
        waitFor(() -> text(row(rv, 1), R.id.tv_tips).equals("满200.0减40.0"));
    }

    @Test
    public void putUpAndTakeDownMoveCouponsBetweenTabs() {
        loggedIn();
        CouponActivity coupons = launch(CouponActivity.class);
        rows(coupons, 0, 2);
        // The taken-down tab's fragment is kept so that both tabs can be checked after coupons
        // move.
        BaseListFragment<?> down = list(coupons, 1);
        // Putting up tab 1's only coupon empties that tab. Its RecyclerView is hidden and the
        // empty-data text is shown, while tab 0 grows to 3.
        row(rows(coupons, 1, 1), 0).findViewById(R.id.tv_edit).performClick();
        assertTrue(dialogHas("确定上架该优惠券？"));
        clickInDialog("确定");
        waitForToast("已上架");
        waitFor(() -> down.getRecyclerView().getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, findByText(down.getView(), "暂无数据").getVisibility());
        RecyclerView onOffer = rows(coupons, 0, 3);

        // Taking down the newly put-up coupon at row 0 returns both tabs to their first counts of
        // 2 and 1.
        row(onOffer, 0).findViewById(R.id.tv_edit).performClick();
        assertTrue(dialogHas("确定下架该优惠券？"));
        clickInDialog("确定");
        waitForToast("已下架");
        waitFor(() -> onOffer.getAdapter().getItemCount() == 2 && down.getRecyclerView().getAdapter().getItemCount() == 1);
    }

    @Test
    public void deleteCouponAfterConfirming() {
        loggedIn();
        CouponActivity coupons = launch(CouponActivity.class);
        RecyclerView rv = rows(coupons, 0, 2);
        // Deleting row 0, the general coupon, leaves the threshold coupon as the only row.
        row(rv, 0).findViewById(R.id.tv_delete).performClick();
        assertTrue(dialogHas("确定删除该优惠券？"));
        clickInDialog("确定");
        waitForToast("删除成功");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("满200.0减30.0", text(row(rv, 0), R.id.tv_tips));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownReloads() throws Exception {
        loggedIn();
        for (int i = 1; i <= 10; i++) {
            addCouponOnServer(i + "");
        }
        CouponActivity coupons = launch(CouponActivity.class);
        BaseListFragment<?> list = list(coupons, 0);
        RecyclerView rv = rows(coupons, 0, 10);
        // A pull-up that fails on the network asks for the same page the next time.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        // Port 1 on the loopback address refuses the connection, so this pull-up fails. The test
        // only waits for the footer spinner to hide.
        list.getPullToRefreshRecyclerView().setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        waitFor(() -> list.getPullToRefreshRecyclerView().getChildAt(2).getVisibility() == View.GONE); // footer spinner
        System.setProperty("server.url", server.url());
        list.getPullToRefreshRecyclerView().setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        // The retry with the real URL appends the remaining 2 rows, for 12. Row 11 is the seeded
        // threshold coupon, which sorts last.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("满200.0减30.0", text(row(rv, 11), R.id.tv_tips));
        // A third pull-up finds nothing more and shows the end-of-list toast.
        list.getPullToRefreshRecyclerView().setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        waitForToast("到底啦，亲~");

        addCouponOnServer("99");
        // After one more coupon is added, pull-down reloads only the first page: 10 rows, with the
        // newest (cut 99) at the top.
        list.getPullToRefreshRecyclerView().setRefreshing(PullToRefreshBase.Mode.PULL_FROM_START);
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && text(row(rv, 0), R.id.tv_money2).equals("99.0"));
    }

    /**
     * Creates a coupon straight on the server with the logged-in token, bypassing the UI. The cut
     * value becomes the coupon's amount.
     */
    private void addCouponOnServer(String cut) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/shop/coupon/saveOrUpdate").openConnection();
        c.setRequestProperty("token", DBManager.token);
        c.setDoOutput(true);
        // The space in each date is sent URL-encoded as %20 because the body is form-encoded.
        c.getOutputStream().write(("cut=" + cut + "&type=0&originate=5&limitCount=1&memo=m"
                + "&startDate=2030-01-01%2000:00:00&endDate=2030-12-31%2000:00:00").getBytes("UTF-8"));
        // Reading the reply is what makes the connection send the request and wait for the server.
        c.getInputStream().close();
    }

    /** Shows the tab and waits until its list holds n rows. */
    private RecyclerView rows(CouponActivity a, int tab, int n) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        RecyclerView rv = list(a, tab).getRecyclerView();
        // The list fills asynchronously, so the helper polls until the adapter holds exactly n
        // items.
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        return rv;
    }

    /** Opens the date wheels from the given row, sets the year wheel (10 = this year) and confirms. */
    private void pickDate(Activity a, int item, int year) {
        tap(a, item);
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) ((ViewGroup) ((ViewGroup) w.getContentView()).getChildAt(1)).getChildAt(0)).setValue(year);
        clickText(w.getContentView(), "确定");
    }
}
