/*
 * Shows a Baidu map in one of two modes picked by the MODE extra. In select mode it starts from
 * passed coordinates or the device location, lists nearby places by reverse geocoding, runs
 * keyword place searches in the current city as the user types, and lets a tapped map point become
 * the activity result after its address is fetched and confirmed. In show mode it marks the given
 * coordinates and can hand them to an installed navigation app. Device locations arrive as
 * EventBus events addressed by this class's simple name, and search results come back through the
 * listener methods this class implements. The fields clickLatLng, clickName and clickAddress are
 * filled by a map tap and its detail search before the confirm dialog reads them.
 */
package com.briralin.location;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.widget.LoadingDialog;
import com.briralin.widget.dialog.MsgDialog;
import com.briralin.widget.dialog.TipsDialog;
import com.kang.location.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One instance serves as the click, map-tap, place-search, geocoder, search-window and text
 * listener, so all of these callbacks share the fields below.
 */
public class MapActivity extends Activity implements View.OnClickListener, BaiduMap.OnMapClickListener , OnGetPoiSearchResultListener,OnGetGeoCoderResultListener,LocationSearchWindow.OnLocationClickListener ,TextWatcher{
    /**
     * Values of the MODE extra; initMode treats any value other than MODE_SELECT as show mode.
     */
    public static final int MODE_SELECT = 1;
    public static final int MODE_SHOW = 2;
    public static final int REQUEST_CODE = 655;
    public static final String MODE = "mode";
    /**
     * Boolean extras: SHOW_NAVI only matters in show mode with non-zero coordinates, and SHOW_NEAR
     * only in select mode when LAT is given.
     */
    public static final String SHOW_NAVI="s_navi";//开启导航
    public static final String SHOW_NEAR="s_n";//附近搜索

    /**
     * Keys of the result intent built in showSelectMsg.
     */
    public static final String MAP_SELECT_NAME = "name";
    public static final String MAP_SELECT_ADDRESS = "address";
    public static final String MAP_SELECT_LAT = "lat";
    public static final String MAP_SELECT_LNG = "lng";
    /**
     * Keys of the input coordinates read from the starting intent.
     */
    public static final String LAT = "get_lat";
    public static final String LNG = "get_lng";

    private BaiduMap baiduMap;
    private MapView mapView;


    private int mode = MODE_SELECT;
    /**
     * The one marker on the map; each new marker removes this one before it is added.
     */
    private Overlay overlay;

    /**
     * Selection state: onMapPoiClick sets position and name, onGetPoiDetailResult sets the
     * address, and showSelectMsg reads all three.
     */
    private LatLng clickLatLng;
    private String clickAddress;
    private String clickName;
    private LoadingDialog loadingDialog;
    private EditText editText;


    private PoiSearch poiSearch;
    private GeoCoder geoCoder;
    private LocationSearchWindow locationSearchWindow;
    /**
     * City for keyword searches, replaced by the "city" value of each location event.
     */
    private String city="广州";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before setContentView because the inflated layout contains the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());

        setContentView(R.layout.activity_mapview);
        // Must follow setContentView, since setActionbarHeight looks up a view from this layout.
        setStateBarColor();

        // initView sets mode, baiduMap, loadingDialog and editText, all of which initMode uses, so
        // the order matters.
        initView();
        initMode();


    }

    private void initView() {
        ((TextView)findViewById(R.id.tv_title)).setText("地图");
        findViewById(R.id.iv_back).setOnClickListener(this);

        editText = (EditText) findViewById(R.id.et);
        editText.addTextChangedListener(this);

        loadingDialog=new LoadingDialog(this);

        mapView = (MapView) findViewById(R.id.mapView);
        baiduMap = mapView.getMap();

        mode = getIntent().getIntExtra(MODE, MODE_SELECT);


    }

    private void initMode() {
        if(mode==MODE_SELECT){
            // Registered only in select mode; onDestroy unregisters under the same condition.
            EventBus.getDefault().register(this);
            baiduMap.setOnMapClickListener(this);

            // -1 marks a missing extra, and only LAT is tested; without it the map waits for the
            // device location.
            double lat=getIntent().getDoubleExtra(LAT,-1);
            double lng=getIntent().getDoubleExtra(LNG,-1);
            if(lat!=-1){
                // With SHOW_NEAR the passed point is shown at once, while a device location
                // request also starts; its event later recenters the map and lists nearby places.
                if(getIntent().getBooleanExtra(SHOW_NEAR,false)){
                    loadingDialog.show();
                    // The tag is the class simple name, which onEventMainThread compares against
                    // the event's receiver name.
                    LocationUtils.getLocation(this,MapActivity.class.getSimpleName());
                }
                BDLocation bdLocation=new BDLocation();
                bdLocation.setLatitude(lat);
                bdLocation.setLongitude(lng);
                showMap(bdLocation);
            }else{
                loadingDialog.show();
                LocationUtils.getLocation(this,MapActivity.class.getSimpleName());
            }

            findViewById(R.id.search).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_search).setOnClickListener(this);
            // Only select mode creates poiSearch, which the tap handler and search methods rely
            // on.
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(this);
        }else{
            findViewById(R.id.search).setVisibility(View.GONE);
            Intent intent=getIntent();
            BDLocation bdLocation=new BDLocation();
            bdLocation.setLatitude(intent.getDoubleExtra(LAT,0));
            bdLocation.setLongitude(intent.getDoubleExtra(LNG,0));
            // The navigation button appears only if both coordinates are non-zero, so LAT=23.1
            // with LNG missing keeps it hidden.
            if(intent.getBooleanExtra(SHOW_NAVI,false)&&intent.getDoubleExtra(LAT,0)!=0&&intent.getDoubleExtra(LNG,0)!=0){
                findViewById(R.id.tv_top_right).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_top_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        invokingBD();
                    }
                });
            }
            showMap(bdLocation);
        }
    }

    /**
     * Centers the map on a location and replaces the marker; used for the first position, for
     * location events and for picks from the search window.
     */
    private void showMap(BDLocation bdLocation){
        if (overlay != null) {
            overlay.remove();
        }

        //显示定位结果
        baiduMap.setMyLocationEnabled(true);  //开启地图可定位
        // The accuracy comes from the location's radius, and the direction is fixed at 100.
        MyLocationData data = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(100).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
        baiduMap.setMyLocationData(data);
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_red));
        baiduMap.setMyLocationConfigeration(configuration);

        // The my-location layer is on only while the data and configuration are applied, then
        // hidden, so only the marker added below shows the point.
        baiduMap.setMyLocationEnabled(false);//关闭蓝点

        //设置定位图标
        BitmapDescriptor d1 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_red);
        LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(mode==MODE_SELECT?100:17).build()));

        OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(d1);
        overlay = baiduMap.addOverlay(overlayOptions);
    }

    /**
     * Events meant for other receivers are ignored. The map must hold a BDLocation under
     * "location" and a value under "city".
     */
    @Subscribe
    public void onEventMainThread(EventReceiver eventReceiver) {
        if (this.getClass().getSimpleName().equals(eventReceiver.getReceiverName())) {
           loadingDialog.dismiss();

           Map<String,Object> data=eventReceiver.getMap();
            BDLocation bdLocation=(BDLocation) data.get("location");
            city=data.get("city").toString();
            showMap(bdLocation);


            // Created lazily on the first event and reused after that; onDestroy releases it.
            if (geoCoder == null) {
                geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(this);
            }

            // The answer arrives in onGetReverseGeoCodeResult, which fills the search window with
            // nearby places.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())));

        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // This lazy setup matches the one in search(), so whichever runs first creates the window.
        if(locationSearchWindow==null){
            locationSearchWindow=new LocationSearchWindow(this,findViewById(R.id.search));
            locationSearchWindow.setOnLocationClickListener(this);
            locationSearchWindow.setEditText(editText);
        }
        // Cleared first so the nearby list replaces any earlier search results.
        locationSearchWindow.clear();
        locationSearchWindow.setData(reverseGeoCodeResult.getPoiList());
        locationSearchWindow.show();
    }

    @Override
    public void onMapClick(LatLng latLng) {


    }

    /**
     * Records the tapped place, moves the marker there and asks for its details;
     * onGetPoiDetailResult then shows an error or asks for confirmation. Returns false.
     */
    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {

        clickLatLng = mapPoi.getPosition();
        clickName=mapPoi.getName();
        LatLng point = new LatLng(clickLatLng.latitude, clickLatLng.longitude);
        BitmapDescriptor d1 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_red);
        OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(d1);
        // The tapped point's marker replaces the one shown before, as in showMap.
        if (overlay != null) {
            overlay.remove();
        }
        overlay = baiduMap.addOverlay(overlayOptions);

        // Dismissed in onGetPoiDetailResult.
        loadingDialog.show();
        PoiDetailSearchOption poiDetailSearchOption=new PoiDetailSearchOption();
        poiDetailSearchOption.poiUid(mapPoi.getUid());
        poiSearch.searchPoiDetail(poiDetailSearchOption);

        return false;
    }


    /**
     * Public setters let other classes fill the selection that showSelectMsg reads.
     */
    public void setClickAddress(String clickAddress) {
        this.clickAddress = clickAddress;
    }

    public void setClickName(String clickName) {
        this.clickName = clickName;
    }

    public void setClickLatLng(LatLng clickLatLng) {
        this.clickLatLng = clickLatLng;
    }

    /**
     * On confirm, returns the selection to the caller and closes. clickLatLng must be non-null by
     * then, because its fields are read directly.
     */
    public void showSelectMsg(){
        new MsgDialog(this,"确认选择地址为"+clickName+"？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if(bt){
                    Intent intent=new Intent();
                    intent.putExtra(MAP_SELECT_NAME,clickName);
                    intent.putExtra(MAP_SELECT_ADDRESS,clickAddress);
                    intent.putExtra(MAP_SELECT_LAT,clickLatLng.latitude);
                    intent.putExtra(MAP_SELECT_LNG,clickLatLng.longitude);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        }).showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Mirrors the select-only registration in initMode.
        if (mode == MODE_SELECT) {
            EventBus.getDefault().unregister(this);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Only tv_search and iv_back use this listener, so any other view reaching it is the back
     * button; the navigation button has its own listener.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_search){
            search(0);
        }else{
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit starts a fresh page-0 search, and empty text triggers nothing.
        editText.requestFocus();
        if(editText.length()!=0){
            search(0);
        }
    }
    /**
     * Searches the current text; an empty field does nothing.
     */
    public void search(int page){
        if(editText.length()!=0){
            search(editText.getText().toString(),page);
        }
    }
    public void search(String keyWord, int page){
        if(locationSearchWindow==null){
            locationSearchWindow=new LocationSearchWindow(this,findViewById(R.id.search));
            locationSearchWindow.setOnLocationClickListener(this);
            locationSearchWindow.setEditText(editText);
        }
        // Page 0 clears the window so a new keyword's results don't mix with old ones; other pages
        // keep the existing entries.
        if(page==0){
            locationSearchWindow.clear();
        }
        // Results arrive in onGetPoiResult. This is the only place a city search starts, which
        // guarantees the window exists there.
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyWord).pageNum(page));

    }

    /**
     * A pick in the search window recenters the map and marker via showMap.
     */
    @Override
    public void onLocationSelectkListener(BDLocation bdLocation) {
       showMap(bdLocation);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        locationSearchWindow.setData(poiResult);
        if(!locationSearchWindow.isShowing()){
            locationSearchWindow.show();
        }
        // The loading dialog may still be up from the first location request, so it is closed only
        // if it is showing.
        if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        loadingDialog.dismiss();
        // The assignment inside the condition stores the address in clickAddress. A null result or
        // a null address shows an error tip, and anything else opens the confirm dialog.
        if(poiDetailResult==null || (clickAddress=poiDetailResult.getAddress())==null){

            new TipsDialog(this,"获取地址失败").showError();
        }else{
            showSelectMsg();
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * 沉浸式
     */
    private void setStateBarColor() {
        // Short-circuit means setActionbarHeight runs only on KitKat or later, and translucency is
        // applied only when it managed to enlarge the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && setActionbarHeight()) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Color.TRANSPARENT);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets and AND-NOT clears only the translucent-status bit, leaving the other window
        // flags as they were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Grows the title bar by the status bar height so its content sits below a translucent status
     * bar. For example, 150 px of R.dimen.map_actionbar_height plus a 75 px status bar gives 225
     * px. Returns false if the view is absent or the status bar height is 0.
     */
    private boolean setActionbarHeight() {
        boolean flag = false;
        View v = findViewById(R.id.map_actionbar);
        if (v != null) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            Resources resources = getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resources.getDimensionPixelSize(resourceId);
            if (statusBarHeight != 0) {
                params.height = (int) getResources().getDimension(R.dimen.map_actionbar_height) + statusBarHeight;
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Opens driving directions to the passed coordinates in the package checked below, then
     * finishes. If that package is absent, it falls back to invokingGD.
     */
    private void invokingBD(){
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?destination=" + getIntent().getDoubleExtra(LAT,0) + "," +  getIntent().getDoubleExtra(LNG,0) + "&mode=driving"));
        if (isInstallByread("com.baidu.BaiduMap")) {
            startActivity(intent);
            finish();
        } else {
            invokingGD();
        }
    }

    /**
     * Second choice: a navigation URI with latitude, longitude and the app name as source. If this
     * package is also absent, a toast is shown and the activity stays open.
     */
    private void invokingGD(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse("androidamap://navi?sourceApplication=" + getString(R.string.app_name) + "&lat=" + getIntent().getDoubleExtra(LAT,0) + "&lon=" +  getIntent().getDoubleExtra(LNG,0) + "&style=0&dev=0"));
        if(isInstallByread("com.autonavi.minimap")) {
            startActivity(intent);
            finish();
        }else{
            Toast.makeText(this,"请安装高德地图或者百度地图",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An app counts as installed when its data directory path exists, for example
     * /data/data/com.autonavi.minimap.
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }
}
