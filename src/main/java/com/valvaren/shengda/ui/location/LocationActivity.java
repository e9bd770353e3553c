/*
 * Lets the user pick a place on a Baidu map and returns the pick, either to a static
 * LocationProvider callback or as an activity result. A LocationClient fix arrives every 5 seconds
 * and recenters the map until a reverse geocode returns nearby POIs. Each reverse geocode result
 * refills LocationAdapter and picks a selected row, while list taps and the back-to-origin button
 * move the map and start fresh lookups. The isMapReChooseAble flag, read once from the intent,
 * decides whether map drags re-query POIs and whether a SecretivePoiInfo row leads the list.
 * poiInfoCurrent holds the current choice and is what the title bar's right button returns.
 */
package com.valvaren.shengda.ui.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.SecretivePoiInfo;
import com.netease.nim.uikit.listener.LocationProvider;

public class LocationActivity extends AppCompatActivity implements OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {
    public static final String TAG = LocationActivity.class.getSimpleName();

    /**
     * Stores the callback in a static field, so it outlives this call and is read by whichever
     * instance confirms. With no extras, the screen runs with re-choosing enabled and no preset
     * place.
     */
    public static void start(Context context, LocationProvider.Callback callback) {
        LocationActivity.callback = callback;
        Intent intent = new Intent(context, LocationActivity.class);
        context.startActivity(intent);
    }

    private static final String TAG_ABLE = "LocationActivity.TAG.RECHOOSE.ABLE";

    /**
     * Clears the static callback, so confirming returns the choice through setResult under request
     * code 109 instead. The given PoiInfo seeds the first selection by uid.
     */
    public static void start(Activity activity, PoiInfo poiInfo, boolean isMapReChooseAble) {
        LocationActivity.callback = null;
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra(TAG, poiInfo);
        intent.putExtra(TAG_ABLE, isMapReChooseAble);
        activity.startActivityForResult(intent, 109);
    }

    private static LocationProvider.Callback callback;

    private static final int REQUEST_CODE = 291;


    private GeoCoder mSearch;
    private ListView lv_location_position;
    private LocationAdapter locatorAdapter;
    private ProgressBar pb_location_load_bar;
    private MyLocationListener myLocationListener = new MyLocationListener();
    private ImageView img_location_back_origin;
    protected MapView bmapView;

    private BaiduMap mBaiduMap;
    /**
     * Holds the reason from the two-argument onMapStatusChangeStart. The one-argument overload
     * leaves it unchanged, so it keeps the last reported value.
     */
    private int mapStatusChangedReason;
    private Point mCenterPoint = null;
    private LatLng mLoactionLatLng;// 定位位置经纬度坐标
    /**
     * Stays true until a reverse geocode result returns at least one POI. Until then, every
     * location fix recenters the map and runs another lookup.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    private boolean isMapStatusChanging = false; // 地图状态是否改变
    private boolean isMapReChooseAble;//地图不可重新选择时，只显示定位位置的poi
    private ImageView ivMarkerIcon;
    private PoiInfo poiInfoCurrent;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_location);
        // The intent must be read first because initView and most later steps branch on
        // isMapReChooseAble.
        initDataFromIntent();
        initView();
        initBaiduMap();
        initLocationAdapter();
        initClickListener();
    }

    private void initDataFromIntent() {
        Intent intent = getIntent();
        poiInfoCurrent = intent.getParcelableExtra(TAG);
        isMapReChooseAble = intent.getBooleanExtra(TAG_ABLE, true);
    }

    private void initView() {
        titleBar = findViewById(R.id.tb_act_area_list_top);
        ivMarkerIcon = findViewById(R.id.img_location_point);
        lv_location_position = findViewById(R.id.lv_location_position);
        pb_location_load_bar = findViewById(R.id.pb_location_load_bar);
        img_location_back_origin = findViewById(R.id.img_location_back_origin);
        bmapView = findViewById(R.id.bmapView);
        // In fixed mode the center marker and the back-to-origin button are hidden, since the map
        // draws a pin instead.
        if (isMapReChooseAble) {
            ivMarkerIcon.setVisibility(View.VISIBLE);
            img_location_back_origin.setVisibility(View.VISIBLE);
        } else {
            img_location_back_origin.setVisibility(View.GONE);
            ivMarkerIcon.setVisibility(View.GONE);
        }
    }

    private void initBaiduMap() {
        //获取地图控件引用
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //隐藏右侧缩放控件
        bmapView.setPadding(10, 0, 0, 10);
        bmapView.showZoomControls(false);
        //设置地图显示等级
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17);
        mBaiduMap.setMapStatus(msu);
        //掌心触摸监听
        mBaiduMap.setOnMapTouchListener(touchListener);
        //拿到最初始的中心屏幕点以及定位点经纬度坐标
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        mLoactionLatLng = mBaiduMap.getMapStatus().target;
        //初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        //设置缩放状态监听当前屏幕中心点
        mBaiduMap.setOnMapStatusChangeListener(this);
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 5000 ms; each fix updates mLoactionLatLng, even after the first.
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);
    }


    private void locateNewLatLng(LatLng latLng) {
        // Secretive items and re-choosable maps get no pin overlay; only fixed mode with a real
        // POI draws the map_pin marker. The camera moves in every case.
        if (poiInfoCurrent instanceof SecretivePoiInfo || isMapReChooseAble ){
            mBaiduMap.addOverlay(null);
        }else {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_pin);
            MarkerOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap);
            mBaiduMap.addOverlay(option);
        }
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(status);

    }

    //返回nearby位置列表
    private void initLocationAdapter() {
        locatorAdapter = new LocationAdapter(this);
        lv_location_position.setAdapter(locatorAdapter);
        lv_location_position.setOnItemClickListener((parent, view, position, id) -> {
            // Taps during a pan or zoom are dropped, so the selection cannot race the lookup that
            // the movement will start.
            if (isMapStatusChanging) return;
            setSelectedMapItem(position);
        });
    }

    /**
     * 设置选中项
     */
    private void setSelectedMapItem(int position) {
        locatorAdapter.setSelectItemIndex(position);
        // Removes the previous pin before locateNewLatLng may add a new one.
        mBaiduMap.clear();
        PoiInfo info = locatorAdapter.getItem(position);
        //保密位置项沿用当前位置的经纬度
        if (info instanceof SecretivePoiInfo && poiInfoCurrent != null) {
            info.location = poiInfoCurrent.location;
        }
        poiInfoCurrent = info;
        // The animated move can reach onMapStatusChangeFinish, which in re-choose mode clears the
        // list and reloads it around the new center.
        locateNewLatLng(info.location);
        img_location_back_origin.setImageResource(R.mipmap.back_origin_normal);
    }

    private void initClickListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Callback mode: if nothing was chosen yet, it falls back to the selected row,
                // then to row 0. If there is still nothing to send, the screen stays open.
                if (callback != null) {
                    if (poiInfoCurrent == null) {
                        int position = locatorAdapter.getSelectItemIndex();
                        if (position >= 0) {
                            poiInfoCurrent = locatorAdapter.getItem(position);
                        } else {
                            poiInfoCurrent = locatorAdapter.getItem(0);
                        }
                    }
                    if (poiInfoCurrent == null) {
                        return;
                    }
                    double locationLongitude = poiInfoCurrent.getLocation().longitude;
                    double locationLatitude = poiInfoCurrent.getLocation().latitude;
                    String locationAddr = poiInfoCurrent.getAddress();
                    callback.onSuccess(locationLongitude, locationLatitude, locationAddr);
                } else {
                    // Result mode writes poiInfoCurrent, possibly null, back into the launching
                    // intent under TAG and returns it with RESULT_OK.
                    Intent intent = getIntent();
                    intent.putExtra(TAG, poiInfoCurrent);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        img_location_back_origin.setOnClickListener((v) -> {
            if (mLoactionLatLng == null) return;//未获得定位位置
            // The selected icon stays until the next finger lift on the map, where touchListener
            // resets it.
            img_location_back_origin.setImageResource(R.mipmap.back_origin_select);
            locateNewLatLng(mLoactionLatLng);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLoactionLatLng));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        img_location_back_origin.setImageResource(R.mipmap.back_origin_normal);
        // The icon is reset for every result. Only an OK result for REQUEST_CODE is used: its
        // "LatLng" extra is moved to and looked up, with row 0 preselected.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            locatorAdapter.setSelectItemIndex(0);
            LatLng latLng = data.getParcelableExtra("LatLng");
            locateNewLatLng(latLng);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    /*************************** 地图控件生命周期管理函数 *****************************/

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    /**
     * Reverse-geocodes whatever lies under the screen center captured in initBaiduMap. It shows
     * the loading bar until onGetReverseGeoCodeResult hides it.
     */
    public void searchPoi() {
        if (mCenterPoint == null) {
            return; // 还没完成定位
        }
        // 当前地图中心点
        LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        pb_location_load_bar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops periodic fixes before the map is torn down.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        bmapView = null;
        super.onDestroy();
    }

    /********************************* 百度定位相关 *********************************/

    private LocationClient mLocClient;

    /**
     * 定位监听器，bdLocation为null代表定位失败
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // map view 销毁后不再处理新接收的位置
            if (bdLocation == null || null == bmapView) {
                return;
            }
            // Only re-choosable maps feed the location layer, including the accuracy radius; fixed
            // mode shows just the pin.
            if (isMapReChooseAble) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                mBaiduMap.setMyLocationData(locData);
            }

            Double lat = bdLocation.getLatitude();
            Double lng = bdLocation.getLongitude();
            LatLng latLng = new LatLng(lat, lng);
            mLoactionLatLng = new LatLng(lat, lng);
            // Sends a reverse geocode of this fix. Its result fills the list and, when POIs
            // arrive, ends the first-location phase.
            if (isFirstLoc) {
                locateNewLatLng(mLoactionLatLng);

                // 获取进入时定位地址
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        }
    }

    /******************************** 掌心触摸地图监听器 *****************************/

    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            // Lifting a finger turns the back-to-origin icon back to normal, since the map may
            // have left the fix.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                img_location_back_origin.setImageResource(R.mipmap.back_origin_normal);
            }
        }
    };

    /****************** 百度坐标反查询监听器 *********************/

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // 详情检索失败
        }

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        pb_location_load_bar.setVisibility(View.GONE);
        // A null or failed result only hides the loading bar and leaves the list as it was.
        if (null != reverseGeoCodeResult && null != reverseGeoCodeResult.error
                && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            locatorAdapter.clear();
            //添加定位点最近的item
            if (!isMapReChooseAble) {
                SecretivePoiInfo secretivePoiInfo = new SecretivePoiInfo();
                secretivePoiInfo.location = reverseGeoCodeResult.getLocation();
                locatorAdapter.addData(secretivePoiInfo);
            }
            if (null != reverseGeoCodeResult.getPoiList() && reverseGeoCodeResult.getPoiList().size() > 0) {
                locatorAdapter.addData(reverseGeoCodeResult.getPoiList());
                // Example: fixed mode with 5 POIs gives 6 rows and selects row 1, the first real
                // POI; re-choose mode selects row 0. With an empty POI list, the selection is left
                // unchanged and isFirstLoc stays true.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    setFirstAdapterSelectPosition();
                } else {
                    if (locatorAdapter.getItem(0) instanceof SecretivePoiInfo) {
                        locatorAdapter.setSelectItemIndex(1);
                    } else {
                        locatorAdapter.setSelectItemIndex(0);
                    }
                }
            }
        }
    }

    /**
     * 设置第一次加载时FirstRecord的位置
     */
    private void setFirstAdapterSelectPosition() {
        int listSize = locatorAdapter.getCount();
        // A preset place whose non-empty uid equals a row's uid selects that row and moves the map
        // to it. A null or empty uid never matches.
        if (poiInfoCurrent != null) {
            String uid = poiInfoCurrent.getUid();
            PoiInfo info;
            for (int i = 0; i < listSize; i++) {
                info = locatorAdapter.getItem(i);
                String tempUid = info == null ? null : info.getUid();
                //判断当前的uid是否是列表中的某一个,如果匹配的上,则选中该项
                if (TextUtils.equals(uid, tempUid) && !TextUtils.isEmpty(tempUid)) {
                    locatorAdapter.setSelectItemIndex(i);
                    setSelectedMapItem(i);
                    return;
                }
            }

        }
        // Otherwise the first non-secretive row is chosen: index 1 after a leading
        // SecretivePoiInfo, else index 0. A list holding only the secretive row keeps the previous
        // selection.
        if (listSize > 0) {
            if (locatorAdapter.getItem(0) instanceof SecretivePoiInfo) {
                if (listSize > 1) {
                    locatorAdapter.setSelectItemIndex(1);
                }
            } else {
                locatorAdapter.setSelectItemIndex(0);
            }
        }
    }


    /**
     * 地图状态变化监听器
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        isMapStatusChanging = true;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        mapStatusChangedReason = i;
        isMapStatusChanging = true;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        isMapStatusChanging = true;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        isMapStatusChanging = false;
        // When the recorded start reason is 3, it returns here without refreshing the list.
        if (mapStatusChangedReason == 3) return;
        //地图中心改变后重新检索周边poi
        if (isMapReChooseAble) {
            locatorAdapter.clear();
            pb_location_load_bar.setVisibility(View.VISIBLE);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
        }
    }
}
