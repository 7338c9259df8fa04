/*
 * Robolectric tests that drive the app through its screens: the workbench figures on
 * MainActivity's IndexFragment, the merchant certification form with its address wheel, map picker
 * and image uploads, and MapActivity's place picking, city-bound search, empty search and show
 * mode. The map tests set the system properties mock.lat, mock.lng and mock.city, which the
 * LocationClient stub reads in start(), and clearDevicePosition removes them after every test. Tap
 * points and centre checks use (540, 800), which is the middle of a MapView only after layOut has
 * sized it to 1080x1600.
 */
package com.briralin.freebeautybiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.briralin.freebeautybiz.activity.Certification2Activity;
import com.briralin.freebeautybiz.activity.MainActivity;
import com.briralin.freebeautybiz.fragment.IndexFragment;
import com.briralin.location.MapActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkbenchTest extends AppTestBase {

    @Test
    public void workbenchShowsTodayAndMonthFigures() {
        loggedIn();
        View index = indexView(launch(MainActivity.class));
        // Waiting on today's deal total first makes sure the asynchronous load has finished before
        // the exact assertions below read the other views.
        waitFor(() -> text(index, R.id.textView1).equals("326.00"));
        // seed: today orders 81 (unpaid), 82 and 84 (deals); order 83 (deal, 136) was yesterday
        boolean yesterdayInMonth = LocalDate.now().getDayOfMonth() > 1;
        assertEquals("2", text(index, R.id.textView2));
        assertEquals("3", text(index, R.id.textView4));
        // Order 83 counts toward the month only when yesterday is in the same month. On any day
        // but the 1st the month total is 326.00 + 136 = 462.00 and the month count is 2 + 1 = 3;
        // on the 1st both equal today's figures.
        assertEquals(yesterdayInMonth ? "462.00" : "326.00", text(index, R.id.textView3));
        assertEquals(yesterdayInMonth ? "3" : "2", text(index, R.id.textView5));
    }

    @Test
    public void reminderLeadsToCertificationWhichTheServerKeeps() throws Exception {
        loggedIn();
        MainActivity main = launch(MainActivity.class);
        // The reminder dialog is expected on launch for a merchant who is logged in but not yet
        // certified.
        waitFor(() -> dialogHas("未认证\n部分功能将限制使用"));
        clickInDialog("马上认证");
        Certification2Activity cert = follow(main, Certification2Activity.class);
        // The form is prefilled from the server's stored certification, so the wait ends only when
        // that data has arrived.
        waitFor(() -> text(cert.getWindow().getDecorView(), R.id.et_name).equals("美丽坊美容美发"));
        assertEquals("广东省广州市天河区", text(cert.getWindow().getDecorView(), R.id.tv_address));

        // Submitting with an empty name must give the name toast. The second name set below is
        // also what the reload at the end expects.
        setText(cert, R.id.et_name, "");
        tap(cert, R.id.btn_sure);
        waitForToast("请输入商家名称");
        setText(cert, R.id.et_name, "美丽坊二店");

        tap(cert, R.id.ll_address);
        PopupWindow wheel = latestPopup();
        ((NumberPicker) ((ViewGroup) ((ViewGroup) wheel.getContentView()).getChildAt(1)).getChildAt(2)).setValue(1);
        clickText(wheel.getContentView(), "确定");
        assertEquals("广东省广州市越秀区", text(cert.getWindow().getDecorView(), R.id.tv_address));

        tap(cert, R.id.et_address2);
        // Robolectric only records activities started for a result. The test launches MapActivity
        // itself with the recorded intent and later hands its result back with receiveResult.
        ShadowActivity.IntentForResult mapReq = shadowOf(cert).getNextStartedActivityForResult();
        MapActivity map = launch(MapActivity.class, mapReq.intent);
        // The nearby list has to load before the query is typed, so the awaited list can only come
        // from the search.
        waitFor(() -> placeList().getAdapter().getItemCount() > 0);
        setText(map, com.kang.location.R.id.et, "美容");
        waitFor(() -> placeNames().toString().equals("[丽人美容会所, 正佳广场美容美发中心]"));
        row(placeList(), 0).performClick();
        waitFor(() -> dialogHas("确认选择地址为丽人美容会所？"));
        clickInDialog("确定");
        assertTrue(map.isFinishing());
        shadowOf(cert).receiveResult(mapReq.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("广州市越秀区中山六路88号", text(cert.getWindow().getDecorView(), R.id.et_address2));

        // before is captured so that a tag left from the prefilled certification cannot satisfy
        // the wait; only a new URL under the test server's upload/ path counts.
        String[] urls = new String[3];
        int[] views = {R.id.imageView1, R.id.imageView2, R.id.imageView3};
        for (int i = 0; i < 3; i++) {
            View iv = cert.findViewById(views[i]);
            Object before = iv.getTag();
            tap(cert, views[i]);
            pickImage(cert);
            waitFor(() -> iv.getTag() != null && !iv.getTag().equals(before));
            urls[i] = (String) iv.getTag();
            assertTrue(urls[i].startsWith(server.url() + "upload/"));
        }
        tap(cert, R.id.btn_sure);
        // A successful submit finishes the activity. A failure would leave it open and the wait
        // would not end.
        waitFor(cert::isFinishing);

        // A fresh activity has to show every submitted value again, which is how the test checks
        // that they were kept.
        Certification2Activity again = launch(Certification2Activity.class);
        View form = again.getWindow().getDecorView();
        waitFor(() -> text(form, R.id.et_name).equals("美丽坊二店"));
        assertEquals("广东省广州市越秀区", text(form, R.id.tv_address));
        assertEquals("广州市越秀区中山六路88号", text(form, R.id.et_address2));
        assertEquals(urls[0], form.findViewById(R.id.imageView1).getTag());
        assertEquals(urls[2], form.findViewById(R.id.imageView3).getTag());
        // The values are read by reflection and compared as strings, so these fields must hold the
        // text form of the coordinates.
        assertEquals("23.1296", field(again, "lat"));
        assertEquals("113.2618", field(again, "lng"));
    }

    @After
    public void clearDevicePosition() {
        System.clearProperty("mock.lat");
        System.clearProperty("mock.lng");
        System.clearProperty("mock.city");
    }

    @Test
    public void mapListsNearbyPlacesAndReturnsATappedOne() {
        devicePosition("23.1290", "113.2640", "广州");
        // The test builds the activity with a controller so that it can drive pause, stop and
        // destroy at the end.
        ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class).setup();
        MapActivity map = screen.get();
        waitFor(() -> placeList().getAdapter().getItemCount() > 0);
        assertEquals("人民公园", placeNames().get(0));

        // The map centres on the device, which stands on 人民公园.
        MapView mapView = layOut((MapView) map.findViewById(com.kang.location.R.id.mapView));
        // The stub MapView passes ACTION_UP to BaiduMap.onTap. It reports a place label if one
        // lies within 24 pixels' worth of metres of the tap, or a plain map click otherwise.
        // Because the map follows the device, the centre tap lands on 人民公园.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 540, 800, 0));
        waitFor(() -> dialogHas("确认选择地址为人民公园？"));
        clickInDialog("确定");

        Intent result = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("人民公园", result.getStringExtra("name"));
        assertEquals("广州市越秀区吉祥路", result.getStringExtra("address"));
        // The returned coordinates are exactly the numbers given to devicePosition, within 1e-9.
        assertEquals(23.1290, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(113.2640, result.getDoubleExtra("lng", 0), 1e-9);
        screen.pause().stop().destroy();
        // Destroying the activity must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(map));
    }

    @Test
    public void mapSearchStaysInTheLocatedCity() {
        devicePosition("22.5160", "113.9500", "深圳");
        MapActivity map = launch(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        waitFor(() -> placeList().getAdapter().getItemCount() > 0);
        assertEquals("深圳湾公园", placeNames().get(0));
        setText(map, com.kang.location.R.id.et, "公园");
        // The expected list holds only the two Shenzhen parks, so a search that also returned
        // parks in other cities would fail.
        waitFor(() -> placeNames().toString().equals("[深圳湾公园, 莲花山公园]"));
    }

    @Test
    public void mapSearchWithNoMatchLeavesNoRowOfTheLastSearch() {
        devicePosition("39.9055", "116.3976", "北京");
        MapActivity map = launch(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        waitFor(() -> placeList().getAdapter().getItemCount() > 0);
        setText(map, com.kang.location.R.id.et, "广场");
        waitFor(() -> placeNames().toString().equals("[天安门广场]"));
        // placeNames lays the list out at phone size; the popup lays it out again at its own.
        shadowOf(Looper.getMainLooper()).idle();
        setText(map, com.kang.location.R.id.et, "火星基地");
        View popup = latestPopup().getContentView();
        // The popup from the earlier search stays the latest one, and its empty-state label must
        // become visible.
        waitFor(() -> findByText(popup, "暂无数据").getVisibility() == View.VISIBLE);
        // Draining the main looper first lets any pending layout pass run, so a stale row from the
        // 天安门广场 search would still show up as a child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, placeList().getChildCount());
    }

    @Test
    public void mapShowModeCentresOnThePointAndOffersNavigation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra(MapActivity.MODE, MapActivity.MODE_SHOW).putExtra(MapActivity.SHOW_NAVI, true)
                .putExtra(MapActivity.LAT, 23.1346).putExtra(MapActivity.LNG, 113.2712);
        MapActivity map = launch(MapActivity.class, intent);
        // In show mode the search bar is hidden.
        assertEquals(View.GONE, map.findViewById(com.kang.location.R.id.search).getVisibility());
        MapView mapView = layOut((MapView) map.findViewById(com.kang.location.R.id.mapView));
        // At the view's middle, Projection's pixel offsets are (800 - 1600/2) and (540 - 1080/2),
        // both 0, so fromScreenLocation returns the map centre itself.
        LatLng centre = mapView.getMap().getProjection().fromScreenLocation(new Point(540, 800));
        assertEquals(23.1346, centre.latitude, 1e-9);
        assertEquals(113.2712, centre.longitude, 1e-9);
        map.findViewById(com.kang.location.R.id.tv_top_right).performClick();
        // With no navigation app installed under Robolectric, the top-right action only shows this
        // toast.
        waitForToast("请安装高德地图或者百度地图");
    }

    /**
     * Sets the fix that the LocationClient stub reports. mock.city is used only when the client
     * asks for an address.
     */
    private void devicePosition(String lat, String lng, String city) {
        System.setProperty("mock.lat", lat);
        System.setProperty("mock.lng", lng);
        System.setProperty("mock.city", city);
    }

    /**
     * A MapView has zero size until it is measured, and the stub Projection takes the view's width
     * and height. Without this step the centre and any tap point would be computed against 0x0.
     */
    private MapView layOut(MapView mapView) {
        mapView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 1080, 1600);
        return mapView;
    }

    private View indexView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) return f.getView();
        }
        // Reached when MainActivity has no IndexFragment among its fragments.
        throw new AssertionError("no IndexFragment");
    }

    private PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private RecyclerView placeList() {
        PopupWindow w = latestPopup();
        // Gives null while no popup has been shown yet.
        return w == null ? null : (RecyclerView) w.getContentView().findViewById(com.kang.location.R.id.recyclerView);
    }

    private List<String> placeNames() {
        RecyclerView rv = placeList();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Reads the tv1 text of each adapter position through row.
            names.add(text(row(rv, i), com.kang.location.R.id.tv1));
        }
        return names;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class and throws
        // NoSuchFieldException for a field declared on a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
