/*
 * Exercises the shop information screen and the screens it opens: the displayed fields, replacing
 * the shop picture, adding and deleting gallery pictures, saving the intro and deposit, choosing
 * main businesses, editing business hours and managing contact phones. shopInfo launches the
 * screen and waits for the shop name. The helpers read lists from it: times joins each hours row's
 * week and time text, and texts collects one view id per row. Hours are set through picker popups
 * by wheel, which finds the NumberPickers in the latest popup depth-first, sets them and confirms.
 * Contacts go through the two-field dialog with fillTwoEdit.
 */
package com.briralin.freebeautybiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.briralin.freebeautybiz.activity.AddTimeActivity;
import com.briralin.freebeautybiz.activity.MainBizActivity;
import com.briralin.freebeautybiz.activity.ShopInfoActivity;
import com.briralin.freebeautybiz.activity.ShopManagePhoneActivity;
import com.briralin.freebeautybiz.utils.TwoEditCommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopInfoTest extends AppTestBase {

    /**
     * Runs before each test, so every screen opens after loggedIn.
     */
    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void viewShopInfo() {
        ShopInfoActivity a = shopInfo();
        assertEquals("专业美发、美容、美甲一站式服务，十年老店，欢迎光临。", text(a, R.id.tv_jianjie));
        assertEquals("广东省广州市天河区", text(a, R.id.tv_area));
        assertEquals("天河路208号", text(a, R.id.tv_address));
        assertEquals("林美丽", text(a, R.id.tv_manName));
        assertEquals("13800138000", text(a, R.id.tv_phone));
        assertEquals("50.00", text(a, R.id.et_money));
        // Each hours row reads as week then time, and a row with two time ranges shows both,
        // separated by two spaces.
        assertEquals("[周一至周五 09:00~21:00, 周六至周日 10:00~14:00  15:00~22:00]", times(a).toString());
        assertEquals("[美发, 美容, 美甲]", texts(rv(a, R.id.recyclerView_mainBiz), R.id.textView1).toString());
        assertEquals(2, rv(a, R.id.marqueeView1).getAdapter().getItemCount());
        // The shop picture loads as a bitmap 96 pixels wide; picWidth gives -1 until one is set.
        waitFor(() -> picWidth(a) == 96);
    }

    @Test
    public void changeShopPicture() throws Exception {
        ShopInfoActivity a = shopInfo();
        a.findViewById(R.id.iv_shop).performClick();
        // After the pick, the shop picture changes to the 7-pixel-wide bitmap expected from
        // pickImage.
        pickImage(a);
        waitForToast("修改成功");
        waitFor(() -> picWidth(a) == 7);
    }

    @Test
    public void addGalleryPicture() throws Exception {
        ShopInfoActivity a = shopInfo();
        a.findViewById(R.id.btn_addImg).performClick();
        pickImage(a);
        waitForToast("添加成功");
        // Adding a picture grows the gallery from two items to three.
        waitFor(() -> rv(a, R.id.marqueeView1).getAdapter().getItemCount() == 3);
    }

    @Test
    public void deleteGalleryPicture() {
        ShopInfoActivity a = shopInfo();
        // A long press on a gallery item asks for confirmation before deleting it.
        row(rv(a, R.id.marqueeView1), 0).performLongClick();
        assertNotNull(findByText(latestDialog().getWindow().getDecorView(), "删除图片？"));
        clickInDialog("确定");
        waitForToast("删除成功");
        waitFor(() -> rv(a, R.id.marqueeView1).getAdapter().getItemCount() == 1);
    }

    @Test
    public void editIntroAndDeposit() {
        ShopInfoActivity a = shopInfo();
        setText(a, R.id.tv_jianjie, "新简介");
        // The deposit saved as 80 reads back with two decimals, 80.00.
        setText(a, R.id.et_money, "80");
        a.findViewById(R.id.tv_top_right).performClick();
        waitForToast("保存成功");
        assertTrue(a.isFinishing());
        // A newly launched screen reads the saved intro and deposit back.
        ShopInfoActivity again = shopInfo();
        assertEquals("新简介", text(again, R.id.tv_jianjie));
        assertEquals("80.00", text(again, R.id.et_money));
    }

    @Test
    public void chooseMainBusinesses() {
        ShopInfoActivity a = shopInfo();
        a.findViewById(R.id.ll_zhuying).performClick();
        MainBizActivity m = follow(a, MainBizActivity.class);
        // Seven businesses are offered; tapping rows 3 and 4 and saving replaces the shop's three
        // with those two.
        waitFor(() -> m.adapter.getRelItemCount() == 7);
        row(m.getRecyclerView(), 3).performClick();
        row(m.getRecyclerView(), 4).performClick();
        m.findViewById(R.id.tv_top_right).performClick();
        waitForToast("成功");
        assertTrue(m.isFinishing());
        waitFor(() -> texts(rv(a, R.id.recyclerView_mainBiz), R.id.textView1).toString().equals("[美睫, SPA按摩]"));
    }

    @Test
    public void mainBusinessesNeedASelection() {
        // Opened directly with the list URL and receiver name extras, not from the shop screen.
        MainBizActivity m = launch(MainBizActivity.class, new Intent()
                .putExtra(MainBizActivity.URL_PARAMS, "https://api.salon-app.example/api/open/data/findMainBussiness")
                .putExtra(MainBizActivity.RECEIVER_NAME, "ShopInfoActivity"));
        waitFor(() -> m.adapter.getRelItemCount() == 7);
        // Tapping row 0 twice turns it on and then off, so the save finds nothing selected.
        row(m.getRecyclerView(), 0).performClick();
        row(m.getRecyclerView(), 0).performClick();
        m.findViewById(R.id.tv_top_right).performClick();
        waitForToast("请选择");
        assertFalse(m.isFinishing());
    }

    @Test
    public void editBusinessHours() {
        ShopInfoActivity a = shopInfo();
        a.findViewById(R.id.iv_time).performClick();
        AddTimeActivity t = follow(a, AddTimeActivity.class);
        waitFor(() -> t.adapter.getRelItemCount() == 2);
        // btn_sure adds a new hours row, and two day popups follow, set to 2 and then 4, which the
        // saved row shows as a day range.
        t.findViewById(R.id.btn_sure).performClick();
        wheel(2);
        wheel(4);
        // btn1 of the new row 2 opens the time pickers: wheel(8, 30) sets the start hour and
        // minute and wheel(12, 0) the end, giving 08:30~12:00.
        row(t.getRecyclerView(), 2).findViewById(R.id.btn1).performClick();
        wheel(8, 30);
        wheel(12, 0);
        t.findViewById(R.id.tv_top_right).performClick();
        waitForToast("保存成功");
        assertTrue(t.isFinishing());
        // The shop screen shows the new row third, after its two original rows.
        waitFor(() -> times(a).size() == 3);
        assertEquals("周三至周五 08:30~12:00", times(a).get(2));
    }

    @Test
    public void incompleteBusinessHoursAreNotSaved() {
        AddTimeActivity t = launch(AddTimeActivity.class);
        waitFor(() -> t.adapter.getRelItemCount() == 2);
        // A new row whose two days are both set to 0 and that has no time range is refused on
        // save.
        t.findViewById(R.id.btn_sure).performClick();
        wheel(0);
        wheel(0);
        t.findViewById(R.id.tv_top_right).performClick();
        waitForToast("请完善数据");
        // A long press on a time slot asks to delete it and opens no time picker as the finger lifts.
        RecyclerView slots = (RecyclerView) row(t.getRecyclerView(), 0).findViewById(R.id.recyclerView1);
        int before = slots.getAdapter().getItemCount();
        View slot = row(slots, 0);
        // The latest popup before the long press is kept; if the release opened a picker, the
        // latest popup would be a different one.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        long down = SystemClock.uptimeMillis();
        slot.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Holding the finger down while the looper moves on one second passes the platform's
        // default long-press timeout before the up arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slot.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(picker, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Confirming the delete dialog removes one slot from that row.
        clickInDialog("确定");
        assertEquals(before - 1, slots.getAdapter().getItemCount());
        // Rows are deleted from the last index down, three in all (the two loaded and the one
        // added), so each index still exists when it is clicked.
        for (int i = 2; i >= 0; i--) {
            row(t.getRecyclerView(), i).findViewById(R.id.btn2).performClick();
            clickInDialog("确定");
        }
        assertEquals(0, t.adapter.getRelItemCount());
        // Toasts are cleared so the wait sees a new refusal, and the final check can tell that no
        // save toast was shown after the clear.
        ShadowToast.reset();
        t.findViewById(R.id.tv_top_right).performClick();
        waitForToast("请完善数据");
        assertFalse(t.isFinishing());
        // Reopening the shop screen shows the hours still at two rows.
        ShopInfoActivity a = shopInfo();
        assertEquals(2, times(a).size());
        assertFalse(ShadowToast.showedToast("保存成功"));
    }

    @Test
    public void manageContactPhones() {
        ShopInfoActivity a = shopInfo();
        a.findViewById(R.id.ll_phones).performClick();
        ShopManagePhoneActivity p = follow(a, ShopManagePhoneActivity.class);
        waitFor(() -> p.adapter.getRelItemCount() == 2);
        // iv_top_right opens the empty two-field dialog, and the new contact is appended at index
        // 2.
        p.findViewById(R.id.iv_top_right).performClick();
        fillTwoEdit("店长", "13900001111");
        waitFor(() -> p.adapter.getRelItemCount() == 3);
        assertEquals("13900001111", text(row(p.getRecyclerView(), 2), R.id.tv_code));

        // Editing row 0 opens the same dialog, with its second field filled from that row.
        row(p.getRecyclerView(), 0).findViewById(R.id.btn_edit).performClick();
        assertEquals("020-88886666", ((TwoEditCommonDialog) latestDialog()).getContentEditText2().getText().toString());
        fillTwoEdit("前台", "020-12345678");
        waitForToast("修改成功");
        waitFor(() -> "020-12345678".equals(text(row(p.getRecyclerView(), 0), R.id.tv_code)));

        // Deleting row 1 leaves the edited row followed by the added one.
        row(p.getRecyclerView(), 1).findViewById(R.id.btn_delete).performClick();
        clickInDialog("确定");
        waitForToast("删除成功");
        waitFor(() -> p.adapter.getRelItemCount() == 2);
        assertEquals("[前台, 店长]", texts(p.getRecyclerView(), R.id.tv_name).toString());
    }

    @Test
    public void contactDialogNeedsBothFields() {
        ShopManagePhoneActivity p = launch(ShopManagePhoneActivity.class);
        waitFor(() -> p.adapter.getRelItemCount() == 2);
        p.findViewById(R.id.iv_top_right).performClick();
        // With an empty second field the dialog shows a toast and stays open.
        fillTwoEdit("店长", "");
        waitForToast("请完善输入");
        assertTrue(latestDialog().isShowing());
        // Confirming answers once: the dismiss that follows answers nothing more.
        List<Boolean> answers = new ArrayList<>();
        ((TwoEditCommonDialog) latestDialog()).setclickListener((yes, name, phone) -> answers.add(yes));
        fillTwoEdit("店长", "13900001111");
        // Idling the main looper runs the work that is posted after the click before the answers
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true), answers);
    }

    /**
     * Waits for the shop name, which is used as the sign that the screen's data has loaded.
     */
    private ShopInfoActivity shopInfo() {
        ShopInfoActivity a = launch(ShopInfoActivity.class);
        waitFor(() -> "美丽坊美容美发".equals(text(a, R.id.tv_shopName)));
        return a;
    }


    /**
     * Returns -1 when the shop image has no BitmapDrawable, so waits on a width also wait for the
     * load.
     */
    private int picWidth(Activity a) {
        Drawable d = ((ImageView) a.findViewById(R.id.iv_shop)).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    /**
     * The latest dialog must be a TwoEditCommonDialog, or the cast throws; both fields are filled
     * before the confirm.
     */
    private void fillTwoEdit(String first, String second) {
        TwoEditCommonDialog d = (TwoEditCommonDialog) latestDialog();
        d.getContentEditText1().setText(first);
        d.getContentEditText2().setText(second);
        clickInDialog("确定");
    }

    /** Sets the wheels of the latest picker popup and confirms. */
    private void wheel(int... values) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(w.getContentView(), pickers);
        // Values go to the pickers in the order collect found them, so the first value sets the
        // first picker found; more values than pickers throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) pickers.get(i).setValue(values[i]);
        clickText(w.getContentView(), "确定");
    }

    /**
     * Depth-first, with children in index order; a NumberPicker's own children are not searched.
     */
    private void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Gives one string per row, such as "周一至周五 09:00~21:00", so the tests compare the hours as a
     * list.
     */
    private List<String> times(ShopInfoActivity a) {
        RecyclerView r = rv(a, R.id.recyclerView_time);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            View v = row(r, i);
            out.add(text(v, R.id.tv_week) + " " + text(v, R.id.tv_time));
        }
        return out;
    }

    /**
     * Reads the given view id from each row, in adapter order.
     */
    private List<String> texts(RecyclerView r, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) out.add(text(row(r, i), id));
        return out;
    }

    /**
     * The cast throws ClassCastException if the view with that id is not a RecyclerView.
     */
    private RecyclerView rv(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

}
