/*
 * Shows a fixed point on a Baidu map. onCreate draws the map_pin marker with a black address label
 * just above it, then animates the camera to the point at zoom 20. The map view follows the
 * activity lifecycle through onResume, onPause and onDestroy.
 */
package com.valvaren.shengda.ui.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ColorUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.valvaren.shengda.R;

/**
 * Read-only map showing one pinned place with its address as a label. Position and address come
 * from static fields set in start, so they hold whatever the last start call set. start also puts
 * them in intent extras, which refill the fields when the process was recreated.
 */
public class ShowLocationActivity extends Activity {
    private static LatLng latLng;
    private static String address;

    public static void start(Context context, double longitude, double latitude, String address) {
        // Parameters arrive longitude first, but LatLng takes latitude first. For example,
        // start(ctx, 116.4, 39.9, addr) stores LatLng(39.9, 116.4).
        latLng = new LatLng(latitude, longitude);
        ShowLocationActivity.address = address;
        Intent intent = new Intent(context, ShowLocationActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    private TitleBar titleBar;
    private BaiduMap mBaiduMap;
    protected MapView bmapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras are used only while latLng is null, so a value an earlier start left in the
        // static field wins over this intent's extras. A missing longitude reads as 0.
        if (latLng == null && intent.hasExtra("latitude")) {
            latLng = new LatLng(intent.getDoubleExtra("latitude", 0),
                    intent.getDoubleExtra("longitude", 0));
            address = intent.getStringExtra("address");
        }
        setContentView(R.layout.activity_location_show);
        titleBar = findViewById(R.id.tb_act_area_list_top);
        bmapView = findViewById(R.id.bmapView);
        //获取地图控件引用
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 设置百度logo位置
        bmapView.setLogoPosition(LogoPosition.logoPostionCenterTop);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_pin);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);

        // Built on the application context and used as the info window's content view.
        TextView textView = new TextView(getApplicationContext());
        textView.setPadding(8, 8, 8, 8);
        textView.setBackgroundResource(R.color.black);
        textView.setTextColor(ColorUtils.getColor(R.color.white));
        textView.setTextSize(12);
        textView.setText(address);

        // The -120 y-offset lifts the label above the marker position, so it does not sit on the
        // pin.
        InfoWindow infoWindow = new InfoWindow(textView, latLng, -120);
        mBaiduMap.showInfoWindow(infoWindow);
        //地图缩放
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(latLng).zoom(20).build());
        mBaiduMap.animateMapStatus(status);
        // Only the left button does anything: it closes the screen.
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

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must be resumed and paused along with the activity.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }
}
