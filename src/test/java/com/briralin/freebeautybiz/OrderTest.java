/*
 * Checks the order screens: the tab titles and row counts per state, the details that a row opens,
 * and two state changes made from the detail screen. Each tab has its own list fragment, fetched
 * with list(orders, i) after that tab is selected. The detail tests wait for the status field
 * textView5 to load, then check which of btn1 and btn2 is visible for that state. They then check
 * that the action changes the status and hides its button. Each test calls loggedIn itself.
 */
package com.briralin.freebeautybiz;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briralin.base.BaseListFragment;
import com.briralin.freebeautybiz.activity.OrderActivity;
import com.briralin.freebeautybiz.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class OrderTest extends AppTestBase {

    @Test
    public void ordersAreListedByStateTab() {
        loggedIn();
        OrderActivity orders = launch(OrderActivity.class);
        TabLayout tabs = (TabLayout) orders.findViewById(R.id.tabLayout);
        String[] titles = {"全部", "待付款", "服务中", "待评价", "已完成"};
        // counts[i] is the row count expected under titles[i].
        int[] counts = {6, 1, 1, 1, 2};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            BaseListFragment<?> list = list(orders, i);
            // n is copied into an effectively final local because the lambda cannot capture the
            // loop variable i.
            int n = counts[i];
            waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == n);
        }
        // Row 0 of tab 2, the in-service tab, is the order whose number, name, status and amount
        // are checked.
        View row = row(list(orders, 2).getRecyclerView(), 0);
        assertEquals("订单号：SO20240002", text(row, R.id.tv_num));
        assertEquals("深层补水护理", text(row, R.id.tv_name));
        assertEquals("服务中", text(row, R.id.tv_status));
        assertEquals("￥198.00", text(row, R.id.tv_money));
    }

    @Test
    public void rowOpensTheOrderDetails() {
        loggedIn();
        OrderActivity orders = launch(OrderActivity.class);
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(3).select();
        RecyclerView rv = list(orders, 3).getRecyclerView();
        // The awaiting-review tab has a single row, and clicking it opens that order's detail
        // screen.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        // The order number in textView6 marks the load as done; the other fields are then read
        // directly.
        waitFor(() -> text(d, R.id.textView6).equals("SO20240003"));
        assertEquals("精致洗剪吹", text(d, R.id.textView1));
        assertEquals("￥68.00", text(d, R.id.textView2));
        assertEquals("王先生", text(d, R.id.textView3));
        assertEquals("13933334444", text(d, R.id.textView4));
        assertEquals("待评价", text(d, R.id.textView5));
        assertEquals("136.00", text(d, R.id.textView7));
        assertEquals("2", text(d, R.id.textView8));
        // In the awaiting-review state, neither action button shows.
        assertEquals(View.GONE, d.findViewById(R.id.btn1).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.btn2).getVisibility());
    }

    @Test
    public void cancelUnpaidOrderClosesIt() {
        loggedIn();
        OrderActivity orders = launch(OrderActivity.class);
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();
        BaseListFragment<?> unpaid = list(orders, 1);
        waitFor(() -> unpaid.getRecyclerView().getAdapter().getItemCount() == 1);
        row(unpaid.getRecyclerView(), 0).performClick();
        View d = follow(orders, OrderDetailActivity.class).getWindow().getDecorView();
        // For the unpaid order only btn1 shows, labelled as cancel, and btn2 stays hidden.
        waitFor(() -> d.findViewById(R.id.btn1).getVisibility() == View.VISIBLE);
        assertEquals("取消订单", text(d, R.id.btn1));
        assertEquals(View.GONE, d.findViewById(R.id.btn2).getVisibility());

        d.findViewById(R.id.btn1).performClick();
        clickInDialog("确定");
        waitForToast("订单已取消");
        // After the confirm, the status becomes closed and the cancel button hides.
        waitFor(() -> text(d, R.id.textView5).equals("已关闭"));
        assertEquals(View.GONE, d.findViewById(R.id.btn1).getVisibility());
    }

    @Test
    public void confirmServiceMovesOrderToAwaitingReview() {
        loggedIn();
        // Opens the detail screen straight from an order id, without the list.
        View d = detail("82");
        waitFor(() -> d.findViewById(R.id.btn2).getVisibility() == View.VISIBLE);
        assertEquals("确认服务", text(d, R.id.btn2));
        assertEquals(View.GONE, d.findViewById(R.id.btn1).getVisibility());
        d.findViewById(R.id.btn2).performClick();
        // btn2 asks for confirmation in a dialog before the state changes.
        assertNotNull(findByText(latestDialog().getWindow().getDecorView(), "确认服务？"));
        clickInDialog("确定");
        waitForToast("已确认服务");
        waitFor(() -> text(d, R.id.textView5).equals("待评价"));
        assertEquals(View.GONE, d.findViewById(R.id.btn2).getVisibility());
    }

    /**
     * Builds the intent with the id extra, launches it, waits until textView5 has text and returns
     * the decor view, so callers read any field by id.
     */
    private View detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id);
        View d = launch(OrderDetailActivity.class, intent).getWindow().getDecorView();
        waitFor(() -> text(d, R.id.textView5).length() > 0);
        return d;
    }

}
