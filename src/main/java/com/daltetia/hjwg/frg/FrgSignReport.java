/*
 * Shows one user's sign-in records for a date range as numbered markers on a 2D map, together with
 * the device's own location. On create it binds the views, sets up the map and its listeners, adds
 * two ground overlays, and requests the current month's records; the load calls pass the name of
 * MSigninMap, which draws the returned list. startTime and endTime are shared by the filter
 * dialog, the reload and the count label's click, so the list page always opens with the range
 * last loaded. Camera moves switch the overlays by zoom level, and the location client runs only
 * between activate and deactivate.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dialog.TimeScanDialog;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MSignin;
import com.daltetia.hjwg.proto.MSigninList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FrgSignReport extends BaseFrg implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter {
    public TextView tv_time;
    public MapView mMapView;
    public TextView tv_sign_num;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private TimeScanDialog timeScanDialog;
    private String startTime;
    private String endTime;
    private LatLng locationPoint;
    private MSigninList data;
    private Marker locationMarker;
    /**
     * Set on the first successful fix so that only that fix re-centres the camera; later fixes
     * only move locationMarker.
     */
    private boolean isFirstFix = false; // mark to identify first fix
    private GroundOverlay villageOverlay;
    private GroundOverlay areaOverlay;
    /**
     * Starts at -1, which matches none of the levels 0 to 3, so the first camera change always
     * applies overlay visibility.
     */
    private int mapLevel = -1;// 用来表示地图缩放的等级
    /**
     * Markers of the range drawn last, kept so a reload can remove them and a map click can close
     * their info windows.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    public TextView tv_time_another;
    public TextView tv_address;

    @Override
    protected void create(Bundle bundle) {
        setContentView(R.layout.frg_sign_report);
        // The views must be bound first, because the map calls below read mMapView.
        initView();

        mMapView.onCreate(bundle);
        initMap();
        loaddata();

    }

    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        mMapView = (MapView) findViewById(R.id.mMapView);
        tv_sign_num = (TextView) findViewById(R.id.tv_sign_num);

        tv_sign_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the list page for the range currently in startTime and endTime, which the
                // dialog callback may have changed since creation.
                Helper.startActivity(getContext(), FrgDalaliebiao.class, TitleAct.class, "start", startTime, "end", endTime);
            }
        });
    }

    /**
     * Starts with this month's first and last day as yyyy-MM-dd strings, then creates the filter
     * dialog whose result replaces the range, updates the label and reloads.
     */
    public void loaddata() {
        startTime = getTime(0);
        endTime = getTime(1);

        timeScanDialog = new TimeScanDialog(getContext(), new TimeScanDialog.TimeScanResult() {
            @Override
            public void result(String tStart, String tEnd) {
                startTime = tStart;
                endTime = tEnd;
                tv_time.setText("<" + tStart + "~" + tEnd + ">");
                ApisFactory.getApiMSigninMap().load(getContext(), FrgSignReport.this, "MSigninMap", F.UserId, tStart, tEnd);
            }
        });
        // Flag 2 gives the label form, for example "<2024/03/01～2024/03/31>", while the request
        // uses the flag 0 and 1 forms.
        tv_time.setText(getTime(2));
        ApisFactory.getApiMSigninMap().load(getContext(), this, "MSigninMap", F.UserId, startTime, endTime);
    }

    /**
     * A null or empty result shows a toast and closes the page instead of clearing the map.
     * Otherwise it centres at zoom 15 on the first record and draws one marker per record.
     */
    public void MSigninMap(MSigninList data, Son son) {
        if (data == null || data.list.isEmpty()) {
            Toast.makeText(getContext(), "抱歉，您目前没有监管记录！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.data = data;
        // lat and lng arrive as strings; a value that is not a number makes Double.valueOf throw
        // NumberFormatException.
        locationPoint = new LatLng(Double.valueOf(data.list.get(0).lat), Double.valueOf(data.list.get(0).lng));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        tv_sign_num.setText(Html.fromHtml("  监管 <font color=" + getResources().getColor(R.color.E14) + ">" + data.list.size() + "</font> 次"));
        // The markers of the range shown before go from the map.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (int j = 0; j < data.list.size(); j++) {
            MSignin mSignin = data.list.get(j);
            LatLng locationPoint = new LatLng(Double.valueOf(mSignin.lat), Double.valueOf(mSignin.lng));
            // Icons are numbered from 1 in list order, so the third record gets icon 3.
            MarkerOptions markerOption = new MarkerOptions().position(locationPoint).anchor(0.00f, 0.93f).icon(BitmapDescriptorFactory.fromView(F.getSignMarkerIcon(getContext(), j + 1)));
            Marker marker1 = aMap.addMarker(markerOption);
            marker1.setSnippet("DefaultMarker");
            // getInfoWindow reads this MSignin back, so each marker it draws a window for needs
            // one attached here.
            marker1.setObject(mSignin);
            markers.add(marker1);
        }
    }

    //        flag(0:本月月初；1：本月月末；2：本月)
    public String getTime(int flag) {
        String ret = "";
        String start = "", end = "";
        String thisMonth = "";
        String nextMonth = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.MONTH, 0);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        thisMonth = simpleDateFormat.format(calendar1.getTime());//本月月初
        start = thisMonth.substring(0, 4) + "/" + thisMonth.substring(5, 7) + "/" + thisMonth.substring(8, 10);
        calendar1 = Calendar.getInstance();
        // Moving one month ahead and then setting day 0 makes the lenient Calendar step back to
        // the last day of the current month. For example, any day in March goes to April, and day
        // 0 of April is March 31. From January 31 the move gives February 28 or 29, and day 0
        // still gives January 31.
        calendar1.add(Calendar.MONTH, 1);
        calendar1.set(Calendar.DAY_OF_MONTH, 0);
        nextMonth = simpleDateFormat.format(calendar1.getTime());//本月月末
        end = nextMonth.substring(0, 4) + "/" + nextMonth.substring(5, 7) + "/" + nextMonth.substring(8, 10);
        switch (flag) {
            case 0:
                ret = thisMonth;//本月月初
                break;
            case 1:
                ret = nextMonth;//本月月末
                break;
            case 2:
                ret = "<" + start + "～" + end + ">";
                break;
        }
        return ret;
    }


    private void setUpMap() {

        // With this as the location source and the location layer enabled, the map calls activate
        // and deactivate, which start and stop the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 隐藏默认的定位按钮
        aMap.setMyLocationEnabled(true);// true:显示定位
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏+ -缩放按钮

        // 监听镜头移动的方法
        aMap.setOnCameraChangeListener(this);

        // 监听标记的点击事件
        aMap.setOnMarkerClickListener(this);
        // 监听地图的点击事件
        aMap.setOnMapClickListener(this);

        // 设置标记的窗口的展示
        aMap.setInfoWindowAdapter(this);

        initOverlay();
    }

    /**
     * Used after the first fix; aMap.getMyLocation can still be null then, and the camera is left
     * where it is.
     */
    public void onMapLoaded() {
        // 移动到当前定位点
        Location myLocation = aMap.getMyLocation();
        if (myLocation != null) {
            locationPoint = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
    }


    private void moveCamera(double lat, double lng) {
        locationPoint = new LatLng(lat, lng);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
    }

    /**
     * Both images cover the same fixed bounds and are stacked; setMapShowLevel keeps one of them
     * visible at a time.
     */
    private void initOverlay() {
        LatLng southwestLatLng = new LatLng(31.884765, 119.85);
        LatLng northeastLatLng = new LatLng(32.015758, 120.02035);
        LatLngBounds bounds = new LatLngBounds.Builder().include(northeastLatLng).include(southwestLatLng).build();

        GroundOverlayOptions groundOverlayOptionsVillage = new GroundOverlayOptions();
        groundOverlayOptionsVillage.positionFromBounds(bounds).image(BitmapDescriptorFactory.fromResource(R.drawable.village)).transparency(0);

        GroundOverlayOptions groundOverlayOptionsArea = new GroundOverlayOptions();
        groundOverlayOptionsArea.positionFromBounds(bounds).image(BitmapDescriptorFactory.fromResource(R.drawable.area)).transparency(0);

        villageOverlay = aMap.addGroundOverlay(groundOverlayOptionsVillage);
        areaOverlay = aMap.addGroundOverlay(groundOverlayOptionsArea);

    }

    /**
     * Zoom up to 13 shows the area image and zoom 13 and above shows the village image. For
     * example, 12 gives level 1 with the area image and 15 gives level 3 with the village image.
     * Visibility changes only when the level differs from mapLevel, so small zoom steps within a
     * level do no work.
     */
    private void setMapShowLevel(float zoom) {
        int newLevel = 0;
        if (zoom <= 11.6) {
            newLevel = 0;
        }
        if (zoom > 11.6 && zoom < 13) {
            newLevel = 1;
        }
        if (zoom >= 13 && zoom < 14.5) {
            newLevel = 2;
        }
        if (zoom >= 14.5) {
            newLevel = 3;
        }
        if (mapLevel != newLevel) {
            switch (newLevel) {
                case 0:
                    villageOverlay.setVisible(false);
                    areaOverlay.setVisible(true);
                    break;
                case 1:
                    villageOverlay.setVisible(false);
                    areaOverlay.setVisible(true);
                    break;
                case 2:
                    villageOverlay.setVisible(true);
                    areaOverlay.setVisible(false);
                    break;
                case 3:
                    villageOverlay.setVisible(true);
                    areaOverlay.setVisible(false);
                    break;
            }
            mapLevel = newLevel;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stopping location here releases the client; a later activate builds a new one because
        // deactivate sets mlocationClient to null.
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate has cleared mListener are ignored.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // 显示系统小蓝点
                F.location = amapLocation;
                // Passing the fix to the map's listener is what draws the location dot and updates
                // aMap.getMyLocation.
                mListener.onLocationChanged(amapLocation);
                String mLocationLat = String.valueOf(amapLocation.getLatitude());
                String mLocationLng = String.valueOf(amapLocation.getLongitude());
                // 定位时的经纬度
                LatLng locationPoint = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if (!isFirstFix) {
                    isFirstFix = true;
                    //第一次不用刷新表记的移动经纬度
                    onMapLoaded();
                } else if (locationMarker != null) {
                    locationMarker.setPosition(locationPoint);
                }

            } else {
                // A fix with a non-zero error code is only logged with its code and message; the
                // camera and markers stay unchanged.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 拖动地图到指定位置后函数
     *
     * @param cameraPosition 地图视角相关属性
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Called for each camera change, so the overlay swap follows the zoom while it changes.
        float zoom = cameraPosition.zoom;
        // 根据地图缩放来显示相应的图层
        setMapShowLevel(zoom);
    }

    /**
     * 镜头移动结束后回调
     *
     * @param cameraPosition 地图视角相关属性
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * 点击地图之后执行的函数
     */
    @Override
    public void onMapClick(LatLng latLng) {

        // Closes the windows of every record marker, since any one of them may be open.
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
    }

    /**
     * 标记的点击事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // An open window consumes the click and stays open. Otherwise the window is shown and
        // false leaves the click to the map's default handling.
        if (marker.isInfoWindowShown()) {
            return true;
        } else {
            marker.showInfoWindow();
            return false;
        }
    }

    // 下面两个方法 为实现LocationSource必须重写的方法
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Sets zoom 15 before the first fix arrives. The client is built only when none exists, so
        // repeated activate calls do not start a second one.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mListener = listener;
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();

            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 设置标记窗口
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a new view on each call and fills it from the MSignin attached to the marker;
        // tv_time_another and tv_address end up pointing at the view built last.
        View signMarkerIcon = LayoutInflater.from(getContext()).inflate(R.layout.pop_daka, null);
        signMarkerIcon.setBackgroundResource(R.drawable.jfglxt_bj_qiandaojilukuang);
        tv_time_another = (TextView) signMarkerIcon.findViewById(R.id.tv_time_another);
        tv_address = (TextView) signMarkerIcon.findViewById(R.id.tv_address);
        MSignin mSignin = (MSignin) marker.getObject();
        tv_time_another.setText("签到时间：" + mSignin.time);
        tv_address.setText("签到地点：" + mSignin.address);
        return signMarkerIcon;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null here; the whole window comes from getInfoWindow.
        return null;
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("监管统计");
        topBar.addButton(0, "筛选", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created in loaddata during create, and its result updates the
                // range and reloads the markers.
                timeScanDialog.show();
            }
        });
    }
}
