/*
 * Checks the two pages of the review screen and the messages tab of the main screen. Each page's
 * fragment is reached through page, which asks the ViewPager's adapter for the item at an index.
 * The review test shows that the second page has no rows until its tab is clicked. The messages
 * test checks that tapping an unread row hides only that row's unread marker.
 */
package com.briralin.freebeautybiz;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briralin.freebeautybiz.activity.MainActivity;
import com.briralin.freebeautybiz.activity.MyCommentActivity;
import com.briralin.freebeautybiz.fragment.MsgFragment;
import com.briralin.freebeautybiz.fragment.MyCommentListFragment;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageTest extends AppTestBase {

    /**
     * Runs before each test, so both screens open after loggedIn.
     */
    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void reviewsOfServicesAndOfTheShopInTwoTabs() {
        MyCommentActivity comments = launch(MyCommentActivity.class);
        MyCommentListFragment goods = (MyCommentListFragment) page(comments, 0);
        // The first page lists two service reviews, and row 0 holds the name, stars and text that
        // are checked.
        waitFor(() -> goods.getRecyclerView().getAdapter().getItemCount() == 2);
        View first = row(goods.getRecyclerView(), 0);
        assertEquals("王先生", text(first, R.id.tv_name));
        assertEquals("★★★★★", text(first, R.id.tv_star));
        assertEquals("Tony老师剪得很好，非常满意！", text(first, R.id.tv_content));

        MyCommentListFragment shop = (MyCommentListFragment) page(comments, 1);
        // The shop page is still empty before its tab is clicked.
        assertEquals(0, shop.getRecyclerView().getAdapter().getItemCount());
        ((View) findByText(comments.getWindow().getDecorView(), "店铺评价").getParent()).performClick();
        // The click goes to the parent of the tab label, and it loads the shop page to one row.
        waitFor(() -> shop.getRecyclerView().getAdapter().getItemCount() == 1);
        assertEquals("店面干净，服务热情。", text(row(shop.getRecyclerView(), 0), R.id.tv_content));
    }

    @Test
    public void messagesTabMarksUnreadMessageReadOnTap() {
        MainActivity main = launch(MainActivity.class);
        ((View) findByText(main.findViewById(R.id.tabView), "消息").getParent()).performClick();
        // The messages page is index 1 of the main pager, opened by clicking the parent of its tab
        // label.
        MsgFragment msgs = (MsgFragment) page(main, 1);
        waitFor(() -> msgs.getRecyclerView().getAdapter().getItemCount() == 3);
        RecyclerView rv = msgs.getRecyclerView();
        assertEquals("系统通知", text(row(rv, 0), R.id.tv_title));
        // Rows 0 and 1 start unread and row 2 starts read; tapping row 0 clears only its own
        // marker.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_read).getVisibility());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.tv_read).getVisibility());
        row(rv, 0).performClick();
        waitFor(() -> row(rv, 0).findViewById(R.id.tv_read).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tv_read).getVisibility());
    }

    /**
     * Calls instantiateItem for position i on the activity's viewPager and casts the result to a
     * support Fragment.
     */
    private Fragment page(android.app.Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, i);
    }

}
