/*
 * Shows users' sign-in records for a chosen area and date range as numbered markers on an AMap 2D
 * map. On create, the map and its two stacked ground overlays are set up, the current month
 * becomes the default range, and the area list is fetched. Picking an area, or the default first
 * one, loads that area's users; the first user is selected automatically and their sign-ins are
 * loaded into MSigninMap. The fields code, userId, startTime and endTime hold the current filter,
 * and every later request reads them, so the area popup, the user strip and the date dialog each
 * change one and reload. Zoom changes swap which overlay image is visible, and the location client
 * runs from activate until deactivate on pause.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.daltetia.hjwg.adapter.LeftAdapter;
import com.daltetia.hjwg.adapter.RightAdapter;
import com.daltetia.hjwg.adapter.SignUserAdapter;
import com.daltetia.hjwg.dialog.TimeScanDialog;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MAreaList;
import com.daltetia.hjwg.proto.MSignin;
import com.daltetia.hjwg.proto.MSigninList;
import com.daltetia.hjwg.proto.MSon;
import com.daltetia.hjwg.proto.MUser;
import com.daltetia.hjwg.proto.MUserList;
import com.daltetia.hjwg.utils.ApiData;
import com.daltetia.hjwg.view.HorizontalListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own location source, location listener, map listener and info-window adapter, so
 * every map callback below runs on this fragment and shares its fields.
 */
public class FrgSignReport2 extends BaseFrg implements LocationSource,
        AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener,
        AMap.OnMapClickListener, AMap.InfoWindowAdapter {

    private AMap aMap;
    public MapView mMapView;
    public HorizontalListView lv_user;
    private SignUserAdapter signUserAdapter;
    public TextView tv_area;
    public LinearLayout ll_area;
    public TextView tv_sign_num;
    private ListView lv_1, lv_2;
    private PopupWindow p_1;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Marker locationMarker;
    /**
     * Set on the first successful fix so that only that fix recenters the camera; it is never
     * reset, so a location client recreated after a pause does not recenter again.
     */
    private boolean isFirstFix = false;
    private LatLng locationPoint;
    private MSigninList data;
    public TextView tv_time_another;
    public TextView tv_address;
    public TextView tv_time;
    private TimeScanDialog timeScanDialog;
    private GroundOverlay areaOverlay;
    /**
     * Markers of the current sign-in list, kept so a map click can hide their info windows;
     * refilled on each load.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Zoom band last applied to the overlays; -1 means none has been applied to the current
     * overlay objects.
     */
    private int mapLevel = -1;
    /**
     * Sub-areas shown in the popup's right list; the right-list click reads this field, so the
     * positions it receives map to whatever list the field holds at that moment.
     */
    private List<MSon> listsons;
    /**
     * Area code sent with the user-list request, set by either popup list or by the default
     * selection.
     */
    private String code;
    /**
     * Selected user and date range, shared by the sign-in request, the date dialog and the
     * count-text click.
     */
    private String userId;
    private String startTime;
    private String endTime;
    private String areaName = "";
    private GroundOverlay villageOverlay;

    /**
     * Order matters: views must be bound before mMapView.onCreate, and aMap must exist before
     * loaddata, whose callbacks clear the map and add overlays and markers.
     */
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_sign_report_2);
        initView();
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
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
        tv_area = (TextView) findViewById(R.id.tv_area);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        lv_user = (HorizontalListView) findViewById(R.id.lv_user);
        // Opens the record list for the selected user and current range; userId stays null until a
        // user has been picked.
        tv_sign_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgDalaliebiao.class,
                        TitleAct.class, "uid", userId, "start", startTime, "end",
                        endTime);
            }
        });
    }

    public void loaddata() {
        listsons = new ArrayList<MSon>();
        // The default range is the current month, held as yyyy-MM-dd strings.
        startTime = getTime(0);
        endTime = getTime(1);
        timeScanDialog = new TimeScanDialog(getContext(), new TimeScanDialog.TimeScanResult() {

            @Override
            public void result(String beginTime, String endTime) {
                // The picked range replaces startTime and endTime for later user picks too, but
                // only the current user's sign-ins are reloaded now.
                startTime = beginTime;
                FrgSignReport2.this.endTime = endTime;
                tv_time.setText("<" + beginTime + "~" + endTime + ">");
                ApisFactory.getApiMSigninMap().load(getContext(), FrgSignReport2.this,
                        "MSigninMap", userId, beginTime, endTime);
            }

        });
        // The label uses the slash form from getTime(2), while the request strings keep the dash
        // form.
        tv_time.setText(getTime(2));
        // 获取区域信息
        ApiData.getInstance().getMAreaList(getContext(),
                new ApiData.ApiResultListener() {
                    @Override
                    public void apiDataBack(Object obj) {
                        final MAreaList areaList = (MAreaList) obj;
                        final LeftAdapter adapter = new LeftAdapter(getContext(),
                                areaList.list);
                        View view = LayoutInflater.from(getContext()).inflate(
                                R.layout.pop_shaixuan, null);
                        p_1 = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT, true);
                        p_1.setContentView(view);
                        p_1.setBackgroundDrawable(new BitmapDrawable());
                        lv_1 = (ListView) view.findViewById(R.id.list_1);
                        lv_2 = (ListView) view.findViewById(R.id.list_2);
                        lv_1.setAdapter(adapter);
                        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                adapter.setCheckItem(position);
                                adapter.notifyDataSetInvalidated();
                                listsons.clear();
                                // A left item titled "全部" selects the whole area at once. It skips
                                // the right list, clears it and closes the popup.
                                if (areaList.list.get(position).title.equals("全部")) {
                                    code = areaList.list.get(position).code;
                                    // The display name is fixed here rather than taken from the
                                    // item. A right-side "全部" pick shows areaName, the title of
                                    // the area picked last.
                                    areaName = "春江镇";
                                    tv_area.setText(areaName);
                                    getUserList();
                                    p_1.dismiss();
                                } else {
                                    areaName = areaList.list.get(position).title;
                                    listsons.addAll(areaList.list.get(position).sons);
                                }
                                // In the "全部" branch listsons was just cleared, so the right list
                                // shows nothing.
                                lv_2.setAdapter(new RightAdapter(getContext(), listsons));
                            }
                        });
                        lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // A right-side pick always closes the popup and reloads users; a
                                // "全部" sub-area keeps the parent area's name as the label.
                                code = listsons.get(position).code;
                                if (listsons.get(position).title.equals("全部"))
                                    tv_area.setText(areaName);
                                else
                                    tv_area.setText(listsons.get(position).title);
                                getUserList();
                                p_1.dismiss();
                            }
                        });
                        ll_area.setOnClickListener(Helper
                                .delayClickLitener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        p_1.showAsDropDown(ll_area);
                                    }
                                }));
                        // Default selection when the list arrives, using the same rules as a
                        // click: a leading "全部" area is used directly; otherwise its first
                        // sub-area is chosen. list.get(0) needs at least one area.
                        if (areaList.list.get(0).title.equals("全部")) {
                            code = areaList.list.get(0).code;
                            tv_area.setText("春江镇");
                            getUserList();
                            p_1.dismiss();
                        } else {
                            areaName = areaList.list.get(0).title;
                            // The listeners read the field, not this local object, so swapping in
                            // a new list is seen by the right-list click.
                            listsons = new ArrayList<MSon>();
                            listsons.addAll(areaList.list.get(0).sons);
                            lv_2.setAdapter(new RightAdapter(getContext(), listsons));
                            // The first sub-area's code drives the initial user list;
                            // listsons.get(0) needs at least one sub-area.
                            code = listsons.get(0).code;
                            if (listsons.get(0).title.equals("全部"))
                                tv_area.setText(areaList.list.get(0).title);
                            else
                                tv_area.setText(listsons.get(0).title);
                            getUserList();
                        }
                    }
                });
    }

    /**
     * 获取专员列表
     */
    private void getUserList() {
        // The string matches the name of userListBack below, which takes the resulting MUserList.
        ApisFactory.getApiMUserList().load(getContext(), this, "userListBack",
                code);
    }

    /**
     * Rebuilds the user strip for the current area and makes a pick load that user's sign-ins over
     * the current range.
     */
    public void userListBack(MUserList data, Son son) {
        signUserAdapter = new SignUserAdapter(getContext(), data.list);
        lv_user.setAdapter(signUserAdapter);
        lv_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                signUserAdapter.setSelected(position);
                MUser user = (MUser) signUserAdapter.getItem(position);
                userId = user.id;
                ApisFactory.getApiMSigninMap().load(getContext(),
                        FrgSignReport2.this, "MSigninMap", userId, startTime,
                        endTime);
            }

        });
        // Simulates a tap on the first user so their sign-ins load without a manual pick.
        lv_user.performItemClick(null, 0, 0);
    }

    /**
     * 获取专员标记坐标集合
     */
    public void MSigninMap(MSigninList data, Son son) {
        // clear() removes everything added to the map, including the village and area ground
        // overlays from initOverlay, so these are added again and shown by the zoom level.
        aMap.clear();
        initOverlay();
        // setMapShowLevel skips an unchanged band, so forcing -1 makes it set visibility on the
        // newly added overlay objects.
        mapLevel = -1;
        setMapShowLevel(aMap.getCameraPosition().zoom);
        // A null result shows a message and closes the screen, after the map has already been
        // cleared.
        if (data == null) {
            Toast.makeText(getContext(), "抱歉，您目前没有监管记录！",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.data = data;
        // With an empty list the camera stays put, the count shows 0 and no markers are added.
        if (data.list.size() > 0) {
            // lat and lng arrive as strings and are parsed with Double.valueOf, so a non-numeric
            // value throws NumberFormatException.
            locationPoint = new LatLng(Double.valueOf(data.list.get(0).lat),
                    Double.valueOf(data.list.get(0).lng));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
        tv_sign_num
                .setText(Html.fromHtml("  监管 " +                                "<font color="
                                + getResources().getColor(R.color.E14)
                                + ">" + data.list.size() + "</font> 次"));
        // aMap.clear already removed the old markers from the map, so only the stale references
        // are dropped here.
        markers.clear();
        for (int i = 0; i < data.list.size(); i++) {
            MSignin mSignin = data.list.get(i);
            LatLng point = new LatLng(Double.valueOf(mSignin.lat),
                    Double.valueOf(mSignin.lng));
            // Icons are numbered from 1 in list order, so record i shows i + 1. The anchor puts
            // the marker's left edge and a point near its bottom on the coordinate.
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .anchor(0, 0.93f)
                    .icon(BitmapDescriptorFactory.fromView(F.getSignMarkerIcon(
                            getContext(), i + 1)));
            Marker marker = aMap.addMarker(option);
            marker.setSnippet("DefaultMarker");
            // getInfoWindow reads this MSignin to fill the popup.
            marker.setObject(mSignin);
            markers.add(marker);
        }
    }

    /**
     * Returns the first day of the current month for 0, the last day for 1, and a bracketed
     * slash-form range for 2; any other value gives an empty string.
     */
    public String getTime(int content) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        // 获取本月第一天
        ca.add(Calendar.MONTH, 0);
        ca.set(Calendar.DAY_OF_MONTH, 1);
        String firstday = format.format(ca.getTime());
        // Rebuilds yyyy-MM-dd as yyyy/MM/dd from fixed substring positions, so it relies on that
        // exact pattern.
        String begin = firstday.substring(0, 4) + "/"
                + firstday.substring(5, 7) + "/"
                + firstday.substring(8, 10);
        // 获取本月最后一天
        ca = Calendar.getInstance();
        // Moving ahead one month and then setting day 0 rolls back to the last day of the current
        // month; in a 30-day month this gives day 30. It works even when adding the month clamps
        // the day.
        ca.add(Calendar.MONTH, 1);
        ca.set(Calendar.DAY_OF_MONTH, 0);
        String lastday = format.format(ca.getTime());
        String end = lastday.substring(0, 4) + "/"
                + lastday.substring(5, 7) + "/"
                + lastday.substring(8, 10);
        switch (content) {
            case 0:
                return firstday;
            case 1:
                return lastday;
            case 2:
                return "<" + begin + "～" + end + ">";
        }
        return "";
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this as the location source and enabling the location layer makes the map
        // call activate, which starts the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.getUiSettings().setZoomControlsEnabled(false);// 是否显示缩放按钮
        aMap.setOnCameraChangeListener(this);// 设置镜头变化监听
        aMap.setOnMarkerClickListener(this);// 设置标记监听
        aMap.setOnMapClickListener(this);// 点击地图的事件监听
        aMap.setInfoWindowAdapter(FrgSignReport2.this);
        // Adds the first pair of overlays; MSigninMap adds them again after each clear.
        initOverlay();
    }

    /**
     * Called on the first successful fix; it centers at zoom 15 on the map's own location only
     * when the map has one.
     */
    public void onMapLoaded() {
        Location location = aMap.getMyLocation();
        if (location != null) {
            locationPoint = new LatLng(location.getLatitude(),
                    location.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
    }

    /**
     * 移动地图中心至某点
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void moveCamera(double latitude, double longitude) {
        locationPoint = new LatLng(latitude, longitude);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
    }

    /**
     * 初始化覆盖物
     */
    private void initOverlay() {
        // Both images are stretched over the same fixed rectangle, given by its south-west and
        // north-east corners.
        LatLng southwest = new LatLng(31.884765, 119.850000);
        LatLng northeast = new LatLng(32.015758, 120.020350);
        LatLngBounds bounds = new LatLngBounds.Builder().include(northeast) // 右上角
                .include(southwest) // 左下角
                .build();
        // 初始化显示村庄图层的图片
        GroundOverlayOptions villageOverlayOptions = new GroundOverlayOptions();
        villageOverlayOptions
                .positionFromBounds(bounds)
                .image(BitmapDescriptorFactory
                        .fromResource(R.drawable.village))
                .transparency(0);
        // 初始化显示区域图层的图片
        GroundOverlayOptions areaOverlayOptions = new GroundOverlayOptions();
        areaOverlayOptions
                .positionFromBounds(bounds)
                .image(BitmapDescriptorFactory.fromResource(R.drawable.area))
                .transparency(0);

        // The fields are replaced on each call; setMapShowLevel controls the newest pair.
        villageOverlay = aMap
                .addGroundOverlay(villageOverlayOptions);
        areaOverlay = aMap.addGroundOverlay(areaOverlayOptions);
    }

    /**
     * 根据缩放级别切换村庄图层和区域图层的显示
     */
    private void setMapShowLevel(float zoom) {
        // Maps zoom to bands: up to 11.6 is 0, below 13 is 1, below 14.5 is 2, otherwise 3. The
        // zoom 15 used elsewhere gives band 3, so the village image shows.
        int level = 0;
        if (zoom <= 11.6) {
            level = 0;
        }
        if (zoom > 11.6 && zoom < 13.0f) {
            level = 1;
        }
        if (zoom >= 13.0f && zoom < 14.5) {
            level = 2;
        }
        if (zoom >= 14.5) {
            level = 3;
        }

        // mapLevel starts at -1, and is reset when the overlays are added again, so the next call
        // always applies visibility. After that, overlays are only touched when the band changes.
        if (mapLevel != level) {
            // Bands 0 and 1 show only the area image; bands 2 and 3 show only the village image.
            switch (level) {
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
            mapLevel = level;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops and destroys the location client on every pause; when the map calls activate
        // again, a new client is created.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // mListener is null outside activate and deactivate, so fixes that arrive after a pause
        // are ignored.
        if (mListener != null && aMapLocation != null) {
            // An error code of 0 means the fix succeeded; any other code is only logged.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // Stores the latest good fix in the shared field F.location.
                F.location = aMapLocation;
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                String latitude = String.valueOf(aMapLocation.getLatitude());// 获取纬度
                String longitude = String.valueOf(aMapLocation.getLongitude());// 获取经度
                LatLng location = new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude());
                // Only the first fix moves the camera.
                if (!isFirstFix) {
                    isFirstFix = true;
                    onMapLoaded();
                } else if (locationMarker != null) {
                    locationMarker.setPosition(location);
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": "
                        + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 地图镜头移动完成之后的回调
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    /**
     * Runs on every camera change; setMapShowLevel changes overlays only when the zoom band
     * changes.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        float zoom = cameraPosition.zoom;
        setMapShowLevel(zoom);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Closes any open sign-in popup when the map background is tapped.
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
    }

    /**
     * 点击标记时处理不隐藏的情况
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // If the popup is already open, returning true consumes the click so it stays open.
        // Otherwise it is shown and false lets the map's default click handling go on.
        boolean isShown;
        if (marker.isInfoWindowShown()) {
            isShown = true;
        } else {
            marker.showInfoWindow();
            isShown = false;
        }
        return isShown;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Zooms to 15 on every activation, but creates a client only when none exists, so repeated
        // calls do not start a second client.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mListener = listener;
        if (mlocationClient == null) {
            // Uses the application context, so the client does not hold a reference to this
            // screen's activity.
            mlocationClient = new AMapLocationClient(getActivity()
                    .getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Nulls the client so that the next activate builds and starts a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 自定义监管标记详情显示界面
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a new view for each marker and fills it from the MSignin attached in
        // MSigninMap. The tv_time_another and tv_address fields point to the latest view.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.pop_daka, null);
        view.setBackgroundResource(R.drawable.jfglxt_bj_qiandaojilukuang);
        tv_time_another = (TextView) view.findViewById(R.id.tv_time_another);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        MSignin mSignin = (MSignin) marker.getObject();
        tv_time_another.setText("签到时间：" + mSignin.time);
        tv_address.setText("签到地点：" + mSignin.address);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow always returns a full view, this is not used for content.
        return null;
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("监管统计");
        topBar.addButton(0, "筛选", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeScanDialog is created in loaddata, so this button relies on loaddata having
                // run.
                timeScanDialog.show();
            }
        });
    }
}
