package com.briralin.freebeautybiz;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.briralin.freebeautybiz.activity.AddClassifyActivity;
import com.briralin.freebeautybiz.activity.ClassifyManagerActivity;
import com.briralin.freebeautybiz.activity.GoodsEditActivity;
import com.briralin.freebeautybiz.activity.GoodsManagerActivity;
import com.briralin.freebeautybiz.activity.GoodsParamsActivity;
import com.briralin.freebeautybiz.activity.ImgTxtDetailActivity;
import com.briralin.freebeautybiz.bean.Goods;
import com.briralin.freebeautybiz.fragment.AllGoodsFragment;
import com.briralin.freebeautybiz.fragment.ClassifyLstFragment;
import com.briralin.freebeautybiz.fragment.GoodsFragment;
import com.briralin.photoview.GridImageView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends AppTestBase {

    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void listShowsAllServicesWithShelfState() {
        GoodsManagerActivity manager = launch(GoodsManagerActivity.class);
        GoodsFragment list = goodsList(manager);
        // getRelItemCount is used to poll until all 3 seeded services have arrived.
        waitFor(() -> list.getiAdapter().getRelItemCount() == 3);
        View row = row(list.getRecyclerView(), 0);
        assertEquals("精致洗剪吹", text(row, R.id.tv_name));
        assertEquals("￥68.00", text(row, R.id.tv_price));
        // Row 0 is on the shelf and offers take-down, while row 2 is off the shelf and offers
        // put-up.
        assertEquals("下架", text(row, R.id.btn_putaway));
        assertEquals("上架", text(row(list.getRecyclerView(), 2), R.id.btn_putaway));
        assertEquals("添加商品", text(manager.getWindow().getDecorView(), R.id.bt_sure));
    }

    @Test
    public void publishServiceWithCategoryParamsImagesAndDetail() throws Exception {
        GoodsManagerActivity manager = launch(GoodsManagerActivity.class);
        GoodsFragment list = goodsList(manager);
        waitFor(() -> list.getiAdapter().getRelItemCount() == 3);
        click(manager.findViewById(R.id.bt_sure));
        GoodsEditActivity edit = follow(manager, GoodsEditActivity.class);
        assertEquals("发布服务", text(edit, R.id.tv_title));

        // Tapping the main-image area starts a gallery pick, which pickImage answers. A non-null
        // view tag marks the picked image as handled.
        click(edit.findViewById(R.id.iv));
        pickImage(edit);
        waitFor(() -> edit.findViewById(R.id.iv).getTag() != null);
        setText(edit, R.id.et_name, "韩式半永久纹眉");
        setText(edit, R.id.et_price1, "999");
        setText(edit, R.id.et_price2, "699");
        setText(edit, R.id.et_sort, "4");
        setText(edit, R.id.et_sales, "0");
        setText(edit, R.id.et_jianjie, "自然眉形，持久不脱");

        click(edit.findViewById(R.id.item_type));
        ClassifyManagerActivity types = follow(edit, ClassifyManagerActivity.class);
        waitFor(() -> types.adapter.getRelItemCount() == 3);
        // Row 1 of the category picker is the second seeded category. Choosing it closes the
        // picker and writes its name back to the form.
        row(types.getRecyclerView(), 1).performClick();
        assertTrue(types.isFinishing());
        assertEquals("美容", text(edit, R.id.tv_type));

        click(edit.findViewById(R.id.item_para));
        GoodsParamsActivity params = follow(edit, GoodsParamsActivity.class);
        setText(params, R.id.editText1, "时长");
        setText(params, R.id.editText2, "120分钟");
        click(params.findViewById(R.id.btn_add));
        // Adding a parameter clears the name field for the next entry.
        assertEquals("", text(params, R.id.editText1));
        click(params.findViewById(R.id.tv_complete));
        assertTrue(params.isFinishing());
        assertEquals("已设置", text(edit, R.id.tv_params));

        Object mainPicture = edit.findViewById(R.id.iv).getTag();
        GridImageView grid = edit.findViewById(R.id.gridImageView);
        // The "+" cell in the grid starts a second pick. The main image's tag must stay unchanged,
        // so grid images are kept apart from the main picture.
        clickText(grid, "+");
        pickImage(edit);
        waitFor(() -> grid.getImageUrls().size() == 1);
        assertEquals(mainPicture, edit.findViewById(R.id.iv).getTag());

        click(edit.findViewById(R.id.ll_detail));
        ImgTxtDetailActivity detail = follow(edit, ImgTxtDetailActivity.class);
        RichEditor editor = detail.findViewById(R.id.richEditor);
        // The editor page never loads under Robolectric, so its load-finished callback is fired by
        // hand before the editor is used.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        click(detail.findViewById(R.id.tv_addImg));
        pickImage(detail);
        waitFor(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).startsWith("javascript:RE.insertImage('" + server.url() + "upload/"));
        editor.setHtml("<p>纹眉流程约两小时</p>");
        detail.findViewById(R.id.tv_top_right).performClick();
        assertEquals("已编辑", text(edit, R.id.tv_imgTxtHint));

        // Saving closes the form, and the new service appears first in the list, which grows to 4.
        edit.findViewById(R.id.tv_top_right).performClick();
        waitForToast("操作成功");
        assertTrue(edit.isFinishing());
        waitFor(() -> list.getiAdapter().getRelItemCount() == 4);
        assertEquals("韩式半永久纹眉", text(row(list.getRecyclerView(), 0), R.id.tv_name));
    }

    @Test
    public void editServiceFromItsRow() {
        GoodsManagerActivity manager = launch(GoodsManagerActivity.class);
        GoodsFragment list = goodsList(manager);
        waitFor(() -> list.getiAdapter().getRelItemCount() == 3);
        row(list.getRecyclerView(), 0).performClick();
        GoodsEditActivity edit = follow(manager, GoodsEditActivity.class);
        assertEquals("编辑服务", text(edit, R.id.tv_title));
        // The edit form loads the service from the server, so the test waits for the name field
        // before reading other fields.
        waitFor(() -> "精致洗剪吹".equals(text(edit, R.id.et_name)));
        assertEquals("美发", text(edit, R.id.tv_type));
        setText(edit, R.id.et_price2, "58");
        // Saving an edit asks for confirmation first; the list row then shows the new price with
        // two decimals.
        edit.findViewById(R.id.tv_top_right).performClick();
        clickInDialog("确定");
        waitForToast("操作成功");
        waitFor(() -> "￥58.00".equals(text(row(list.getRecyclerView(), 0), R.id.tv_price)));
    }

    @Test
    public void shelveAndDeleteFromRow() {
        GoodsManagerActivity manager = launch(GoodsManagerActivity.class);
        GoodsFragment list = goodsList(manager);
        waitFor(() -> list.getiAdapter().getRelItemCount() == 3);
        row(list.getRecyclerView(), 0).findViewById(R.id.btn_putaway).performClick();
        // dialogText reads the message view that sits first inside the dialog's content.
        assertEquals("确定下架该服务？", dialogText());
        clickInDialog("确定");
        waitForToast("已下架");
        waitFor(() -> "上架".equals(text(row(list.getRecyclerView(), 0), R.id.btn_putaway)));

        // Deleting row 2 leaves 2 services after the list reloads.
        row(list.getRecyclerView(), 2).findViewById(R.id.btn_delete).performClick();
        clickInDialog("确定");
        waitForToast("删除成功");
        waitFor(() -> list.getiAdapter().getRelItemCount() == 2);
    }

    @Test
    public void selectModeSendsPickedServicesBack() {
        // Action 3 puts the screen in select mode. The receiver name "Picker" matches what
        // Receiver keeps, so only this screen's reply is recorded.
        Intent intent = new Intent().putExtra(GoodsFragment.ACTION, 3).putExtra(GoodsFragment.RECEIVER_NAME, "Picker");
        GoodsManagerActivity manager = launch(GoodsManagerActivity.class, intent);
        GoodsFragment list = goodsList(manager);
        waitFor(() -> list.getiAdapter().getRelItemCount() == 3);
        TextView choose = manager.findViewById(R.id.bt_sure);
        assertEquals("选择", choose.getText().toString());
        click(choose);
        // Choosing with nothing checked is refused with a toast.
        waitForToast("请选择商品");

        View row = row(list.getRecyclerView(), 1);
        // In select mode the delete button is hidden, and a row tap toggles its checkbox instead
        // of opening the editor.
        assertEquals(View.GONE, row.findViewById(R.id.btn_delete).getVisibility());
        row.performClick();
        // The row is fetched again because the tap makes the list rebind its rows.
        assertTrue(((android.widget.CheckBox) row(list.getRecyclerView(), 1).findViewById(R.id.checkBox)).isChecked());
        Receiver receiver = new Receiver();
        // Registered only now, so the refused empty choice above cannot reach the receiver.
        EventBus.getDefault().register(receiver);
        click(choose);
        assertEquals(1, receiver.got.size());
        assertEquals(3, receiver.got.get(0).getAction());
        // The event carries the chosen action back and the picked services under "lst". Row 1 is
        // the second seeded service.
        List<Goods> picked = (List<Goods>) receiver.got.get(0).getMap().get("lst");
        assertEquals("深层补水护理", picked.get(0).getCdName());
        assertEquals(1, picked.size());
        assertTrue(manager.isFinishing());
    }

    @Test
    public void addCategoryWithPictureAfterRequiredChecks() throws Exception {
        GoodsManagerActivity manager = launch(GoodsManagerActivity.class);
        ClassifyLstFragment cats = categories(manager);
        waitFor(() -> cats.getRecyclerView().getAdapter().getItemCount() == 3);
        // The add button is found by its text inside the category page.
        clickText(cats.getView(), "添加分类");
        AddClassifyActivity add = follow(manager, AddClassifyActivity.class);
        assertEquals("添加分类", text(add, R.id.tv_title));
        click(add.findViewById(R.id.bt_sure));
        // Checks run in order: name first, then picture.
        waitForToast("请输入分类名");
        setText(add, R.id.et_name, "美睫");
        click(add.findViewById(R.id.bt_sure));
        waitForToast("请选择图片");
        click(add.findViewById(R.id.item_img));
        pickImage(add);
        waitFor(() -> add.findViewById(R.id.iv).getTag() != null);
        click(add.findViewById(R.id.bt_sure));
        waitFor(() -> latestDialog() != null && findByText(latestDialog().getWindow().getDecorView(), "添加成功") != null);
        // As with coupons, the add screen finishes on a delayed step after the success dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(add.isFinishing());
        waitFor(() -> cats.getRecyclerView().getAdapter().getItemCount() == 4);
        // The new category is appended last, at row 3.
        assertEquals("美睫", text(row(cats.getRecyclerView(), 3), R.id.tv));
    }

    @Test
    public void editAndDeleteCategory() {
        GoodsManagerActivity manager = launch(GoodsManagerActivity.class);
        ClassifyLstFragment cats = categories(manager);
        waitFor(() -> cats.getRecyclerView().getAdapter().getItemCount() == 3);
        row(cats.getRecyclerView(), 0).performClick();
        AddClassifyActivity edit = follow(manager, AddClassifyActivity.class);
        assertEquals("修改分类", text(edit, R.id.tv_title));
        assertEquals("美发", text(edit, R.id.et_name));
        setText(edit, R.id.et_name, "美发造型");
        setText(edit, R.id.et_sort, "5");
        click(edit.findViewById(R.id.bt_sure));
        waitFor(() -> latestDialog() != null && findByText(latestDialog().getWindow().getDecorView(), "修改成功") != null);
        // The renamed category shows in the list after it reloads.
        waitFor(() -> "美发造型".equals(text(row(cats.getRecyclerView(), 0), R.id.tv)));
        // A second service manager is opened to confirm that a service in the renamed category now
        // shows the new name.
        GoodsManagerActivity services = launch(GoodsManagerActivity.class);
        GoodsFragment list = goodsList(services);
        waitFor(() -> list.getiAdapter().getRelItemCount() == 3);
        row(list.getRecyclerView(), 0).performClick();
        GoodsEditActivity service = follow(services, GoodsEditActivity.class);
        waitFor(() -> "精致洗剪吹".equals(text(service, R.id.et_name)));
        assertEquals("美发造型", text(service, R.id.tv_type));

        // A long press, not a tap, offers deletion of a category.
        row(cats.getRecyclerView(), 2).performLongClick();
        assertEquals("删除该分类？", dialogText());
        clickInDialog("删除分类");
        waitFor(() -> cats.getRecyclerView().getAdapter().getItemCount() == 2);
        // A fresh picker loads from the server, so its 2 rows show the delete was saved. The
        // remaining category now sits at index 1, and the edit's sort value comes back as "5".
        ClassifyManagerActivity reloaded = launch(ClassifyManagerActivity.class);
        waitFor(() -> reloaded.adapter.getRelItemCount() == 2);
        assertEquals("美容", reloaded.adapter.getList().get(1).getCdcName());
        assertEquals("5", reloaded.adapter.getList().get(0).getCdcSort());
    }

    @Test
    public void publishRefusesMissingFields() {
        GoodsEditActivity edit = launch(GoodsEditActivity.class);
        View sure = edit.findViewById(R.id.tv_top_right);
        // Publishing checks the main picture before anything else, then the category once the
        // picture and text fields are set.
        sure.performClick();
        waitForToast("请选择服务主图");
        click(edit.findViewById(R.id.iv));
        pickImage(edit);
        waitFor(() -> edit.findViewById(R.id.iv).getTag() != null);
        setText(edit, R.id.et_name, "测试");
        setText(edit, R.id.et_price1, "10");
        setText(edit, R.id.et_price2, "8");
        setText(edit, R.id.et_sort, "1");
        sure.performClick();
        waitForToast("请选择服务类别");

        click(edit.findViewById(R.id.item_para));
        GoodsParamsActivity params = follow(edit, GoodsParamsActivity.class);
        click(params.findViewById(R.id.btn_add));
        waitForToast("请输入内容");
        // The toast record is cleared so that the second check cannot pass on the first, identical
        // toast.
        ShadowToast.reset();
        click(params.findViewById(R.id.tv_complete));
        waitForToast("请输入内容");
        // Completing with no parameters is refused and the screen stays open.
        assertTrue(!params.isFinishing());
    }

    private GoodsFragment goodsList(GoodsManagerActivity manager) {
        // The first outer page holds its own pager, whose page 0 is the service list.
        AllGoodsFragment all = (AllGoodsFragment) page(manager, 0);
        return (GoodsFragment) all.getViewPager().getAdapter().instantiateItem(all.getViewPager(), 0);
    }

    private ClassifyLstFragment categories(GoodsManagerActivity manager) {
        // The second tab is selected before its fragment is fetched.
        click(manager.findViewById(R.id.tv2));
        return (ClassifyLstFragment) page(manager, 1);
    }

    private Fragment page(GoodsManagerActivity manager, int i) {
        android.support.v4.view.ViewPager pager = manager.findViewById(R.id.viewPager);
        // instantiateItem hands back the adapter's fragment for that position, so the test gets
        // the same instance the pager shows.
        return (Fragment) pager.getAdapter().instantiateItem(pager, i);
    }

    private String dialogText() {
        // The dialog's content wraps one layout, and its first child is the message text.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) root.getChildAt(0)).getText().toString();
    }



}
