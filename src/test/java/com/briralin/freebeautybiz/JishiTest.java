/*
 * Drives the technician screens under Robolectric: the list, adding with a photo, editing,
 * deleting, the required-field checks and assigning services. Most tests start from
 * technicianList, which launches the list and waits for its two starting rows. They then follow
 * the activity that each click starts and wait for the list to show the change. The service tests
 * read the two tabbed lists of one screen, index 0 for unselected services and index 1 for
 * selected ones, through names, which turns the rows into one bracketed string so a single
 * equality checks both order and content.
 */
package com.briralin.freebeautybiz;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.briralin.base.BaseListAdapter;
import com.briralin.freebeautybiz.activity.AddJishiActivity;
import com.briralin.freebeautybiz.activity.JishiLstActivity;
import com.briralin.freebeautybiz.activity.JishiServeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JishiTest extends AppTestBase {

    /**
     * Runs before each test, so every screen is opened after loggedIn has run.
     */
    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void listTechnicians() {
        JishiLstActivity l = technicianList();
        View tony = row(l.getRecyclerView(), 0);
        assertEquals("Tony", text(tony, R.id.tv_name));
        // The star marker and the star text are checked per row: row 0 shows the marker and five
        // star characters, and row 1 hides the marker and shows four.
        assertEquals(View.VISIBLE, tony.findViewById(R.id.tv_isStar).getVisibility());
        assertEquals("★★★★★", text(tony, R.id.tv_star));
        assertEquals("剪发,造型", text(tony, R.id.tv_tabs));
        assertEquals("从业十年的首席发型师", text(tony, R.id.tv_profile));
        View ya = row(l.getRecyclerView(), 1);
        assertEquals("小雅", text(ya, R.id.tv_name));
        assertEquals(View.GONE, ya.findViewById(R.id.tv_isStar).getVisibility());
        assertEquals("★★★★", text(ya, R.id.tv_star));
    }

    @Test
    public void addTechnicianWithPhoto() throws Exception {
        JishiLstActivity l = technicianList();
        l.findViewById(R.id.tv_top_right).performClick();
        AddJishiActivity a = follow(l, AddJishiActivity.class);
        // Clicking the photo starts an image pick that pickImage answers; the test waits for
        // imageView1 to get a tag before it fills the text fields.
        a.findViewById(R.id.imageView1).performClick();
        pickImage(a);
        waitFor(() -> a.findViewById(R.id.imageView1).getTag() != null);
        setText(a, R.id.editText1, "阿杰");
        setText(a, R.id.editText2, "烫发");
        setText(a, R.id.editText3, "擅长烫染");
        // Toggling switch1 here is what makes the new row at index 2 show its star marker.
        a.findViewById(R.id.switch1).performClick();
        // A tap at half the bar's width becomes three stars, which the new row later shows as
        // three star characters.
        tap(a.findViewById(R.id.starBar1), 0.5f);
        a.findViewById(R.id.tv_top_right).performClick();
        waitForToast("新增成功");
        // Saving finishes the add screen, and the list then grows from two rows to three, with the
        // new entry at index 2.
        assertTrue(a.isFinishing());
        waitFor(() -> adapter(l.getRecyclerView()).getRelItemCount() == 3);
        View row = row(l.getRecyclerView(), 2);
        assertEquals("阿杰", text(row, R.id.tv_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_isStar).getVisibility());
        assertEquals("★★★", text(row, R.id.tv_star));
        assertEquals("烫发", text(row, R.id.tv_tabs));
        // The row image is checked by bitmap width: 7 is the width expected for the picked image,
        // while width returns -1 until a bitmap is set.
        waitFor(() -> width((ImageView) row(l.getRecyclerView(), 2).findViewById(R.id.iv)) == 7);
    }

    @Test
    public void editTechnicianFromRow() {
        JishiLstActivity l = technicianList();
        // Clicking a whole row opens the same add screen in edit mode, with the title and fields
        // filled from that row.
        row(l.getRecyclerView(), 1).performClick();
        AddJishiActivity a = follow(l, AddJishiActivity.class);
        assertEquals("修改技师", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("小雅", text(a.getWindow().getDecorView(), R.id.editText1));
        assertEquals("护肤,美甲", text(a.getWindow().getDecorView(), R.id.editText2));
        setText(a, R.id.editText1, "小雅姐");
        a.findViewById(R.id.tv_top_right).performClick();
        waitForToast("修改成功");
        assertTrue(a.isFinishing());
        waitFor(() -> "小雅姐".equals(text(row(l.getRecyclerView(), 1), R.id.tv_name)));
        // An edit replaces the row in place, so the count stays at 2 and the star text is
        // unchanged.
        assertEquals(2, adapter(l.getRecyclerView()).getRelItemCount());
        assertEquals("★★★★", text(row(l.getRecyclerView(), 1), R.id.tv_star));
    }

    @Test
    public void deleteTechnicianFromRow() {
        JishiLstActivity l = technicianList();
        // Delete asks for confirmation first, and only after the confirm does the list drop to one
        // row, moving the former index 1 to index 0.
        row(l.getRecyclerView(), 0).findViewById(R.id.btn_delete).performClick();
        assertTrue(dialogHas("确定删除该技师？"));
        clickInDialog("确定");
        waitForToast("删除成功");
        waitFor(() -> adapter(l.getRecyclerView()).getRelItemCount() == 1);
        assertEquals("小雅", text(row(l.getRecyclerView(), 0), R.id.tv_name));
    }

    @Test
    public void addTechnicianNeedsAllFieldsAndPhoto() {
        // Launched directly, with no list screen behind it.
        AddJishiActivity a = launch(AddJishiActivity.class);
        // Each save reports only the first missing field, in the order name, tags, profile and
        // image, so filling one field at a time walks through every check.
        save(a, "请输入技师名称");
        setText(a, R.id.editText1, "阿杰");
        save(a, "请输入技师标签");
        setText(a, R.id.editText2, "烫发");
        save(a, "请输入技师简介");
        setText(a, R.id.editText3, "擅长烫染");
        save(a, "请选择图片");
        // With the image still missing, the screen stays open.
        assertEquals(false, a.isFinishing());
    }

    @Test
    public void assignAndRemoveServices() {
        JishiLstActivity l = technicianList();
        // btn_serve on row 0 opens the service screen for that technician.
        row(l.getRecyclerView(), 0).findViewById(R.id.btn_serve).performClick();
        JishiServeActivity s = follow(l, JishiServeActivity.class);
        // Page 0 of the service screen lists the services not yet assigned, and page 1 lists the
        // assigned ones.
        RecyclerView unselected = list(s, 0).getRecyclerView();
        RecyclerView selected = list(s, 1).getRecyclerView();
        waitFor(() -> names(unselected).equals("[深层补水护理, 日式光疗美甲]"));
        // The selected list is checked after switching to its tab, and tab 0 is selected again
        // before the unselected list is used.
        tab(s, 1);
        waitFor(() -> names(selected).equals("[精致洗剪吹]"));
        tab(s, 0);

        // Ticking a row and saving moves that service out of the unselected list and appends it to
        // the end of the selected one.
        row(unselected, 0).findViewById(R.id.checkBox1).performClick();
        clickText(list(s, 0).getView(), "保存");
        waitForToast("添加成功");
        waitFor(() -> names(unselected).equals("[日式光疗美甲]") && names(selected).equals("[精致洗剪吹, 深层补水护理]"));

        // Clearing the recorded toasts makes the next wait need a fresh success toast, not the one
        // just shown.
        ShadowToast.reset();
        // The per-row button adds one service without any tick, emptying the unselected list.
        clickText(row(unselected, 0), "选择该服务");
        waitForToast("添加成功");
        waitFor(() -> names(unselected).equals("[]") && names(selected).equals("[精致洗剪吹, 深层补水护理, 日式光疗美甲]"));

        tab(s, 1);
        // Removing index 1 of the selected list returns that service to the unselected list after
        // the confirm.
        clickText(row(selected, 1), "删除该服务");
        clickInDialog("确定");
        waitForToast("删除成功");
        waitFor(() -> names(selected).equals("[精致洗剪吹, 日式光疗美甲]") && names(unselected).equals("[深层补水护理]"));
    }

    @Test
    public void selectServicesNeedsATickAndSelectAllTakesEvery() {
        // Opened with only an id extra; for this id the unselected list starts with two services.
        JishiServeActivity s = launch(JishiServeActivity.class, new Intent().putExtra("id", "42"));
        RecyclerView unselected = list(s, 0).getRecyclerView();
        waitFor(() -> names(unselected).equals("[精致洗剪吹, 日式光疗美甲]"));
        View root = list(s, 0).getView();
        // Saving with nothing ticked is refused; select-all followed by save then moves every
        // unselected service over.
        clickText(root, "保存");
        waitForToast("请选择服务");
        clickText(root, "全选");
        clickText(root, "保存");
        waitForToast("添加成功");
        waitFor(() -> names(unselected).equals("[]") && names(list(s, 1).getRecyclerView()).equals("[深层补水护理, 精致洗剪吹, 日式光疗美甲]"));
    }

    /**
     * Waits for the two starting rows, so tests can index rows 0 and 1 right away.
     */
    private JishiLstActivity technicianList() {
        JishiLstActivity l = launch(JishiLstActivity.class);
        waitFor(() -> adapter(l.getRecyclerView()).getRelItemCount() == 2);
        return l;
    }

    /**
     * getTabAt returns null for an index past the last tab, which would throw here.
     */
    private void tab(JishiServeActivity s, int i) {
        ((TabLayout) s.findViewById(R.id.tabLayout)).getTabAt(i).select();
    }

    /**
     * Clicks save and waits for the given toast, so one call checks one validation message.
     */
    private void save(AddJishiActivity a, String toast) {
        a.findViewById(R.id.tv_top_right).performClick();
        waitForToast(toast);
    }

    /**
     * Builds the list with List.toString, so two rows give "[a, b]" and none give "[]". The row
     * count comes from getRelItemCount rather than getItemCount.
     */
    private String names(RecyclerView r) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter(r).getRelItemCount(); i++) out.add(text(row(r, i), R.id.textView1));
        return out.toString();
    }

    /**
     * The cast throws ClassCastException if the list's adapter is not a BaseListAdapter.
     */
    private BaseListAdapter<?, ?> adapter(RecyclerView r) {
        return (BaseListAdapter<?, ?>) r.getAdapter();
    }

    /**
     * Sends a down and an up with the same timestamp at the given fraction of the width, centred
     * vertically; for example, a 200-pixel-wide view with 0.5 gets x = 100.
     */
    private void tap(View v, float fraction) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() * fraction, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Returns -1 when the drawable is missing or is not a BitmapDrawable, so a wait on a positive
     * width also waits for the load.
     */
    private int width(ImageView v) {
        Drawable d = v.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

}
