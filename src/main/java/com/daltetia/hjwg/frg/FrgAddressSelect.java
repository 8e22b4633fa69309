/*
 * Lets the user pick a location on a map, either by moving the map or by searching for places by
 * keyword. Each camera move starts a reverse geocode of the map centre, and the results fill
 * lv_address. Tapping a row there returns a point and an address to the calling activity with
 * RESULT_OK. The search dialog instead runs a place search scoped to the city of F.location, which
 * onLocationChanged keeps current. Tapping a search result sends a company edit request for mid,
 * and updateAdd then closes the screen. The map calls activate and deactivate, which start and
 * stop the location client, and onPause also calls deactivate.
 */
package com.daltetia.hjwg.frg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.MRet;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.adapter.AdaSearch;
import com.daltetia.hjwg.adapter.AddressAdapter;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgAddressSelect extends BaseFrg implements
        LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    public MapView map;
    public ListView lv_address;
    private AMap aMap;
    /**
     * Listener the map hands to activate; fixes are forwarded to it to draw the location dot. It
     * is null after deactivate, so later fixes are dropped.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily on the first activate, then stopped, destroyed and set to null in deactivate.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    public Dialog mDialog;
    public ListView lv_search_address;
    public TextView tv_back;
    public TextView tv_search;
    /**
     * Replaced with a new instance on every camera change.
     */
    private GeocodeSearch mGeocodeSearch;
    /**
     * Company id from the launching intent, sent with the address edit request.
     */
    private String mid;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_address_select);
        initView();
        // initView must run first because it assigns map; the MapView's onCreate must run before
        // init asks it for the AMap.
        map.onCreate(savedInstanceState);
        init();
        loaddata();
    }

    private void initView() {
        mid = getActivity().getIntent().getStringExtra("id");
        findVMethod();
        tv_back.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));
        tv_search.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        }));
    }

    private void findVMethod() {
        map = (MapView) findViewById(R.id.map);
        lv_address = (ListView) findViewById(R.id.lv_address);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_search = (TextView) findViewById(R.id.tv_search);
    }

    public void loaddata() {

    }

    private void init() {
        // Guard so the map is configured only once, even if init is called again.
        if (aMap == null) {
            aMap = map.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        // Registering this as the LocationSource makes the map call activate and deactivate when
        // the location layer turns on or off.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setZoomControlsEnabled(true);
        // 自定义系统定位蓝点
        MyLocationStyle locationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(locationStyle);
        // Camera changes drive the reverse geocoding that fills lv_address.
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * Each call inflates a new view and Dialog and reassigns mDialog and lv_search_address, which
     * the search callbacks use.
     */
    public void showDialog() {
        View textEntryView = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_search_address, null);
        final EditText et_keyword = (EditText) textEntryView
                .findViewById(R.id.et_keyword);
        TextView clktv_cancel = (TextView) textEntryView
                .findViewById(R.id.clktv_cancel);
        lv_search_address = (ListView) textEntryView
                .findViewById(R.id.lv_search_address);
        mDialog = new Dialog(getActivity(), R.style.custom_dialog);
        mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Makes the dialog as wide as the display and pins it to the top, so the keyword box sits
        // above the map.
        lp.width = display.getWidth();
        lp.gravity = Gravity.TOP;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        et_keyword.requestFocus();
        // A touch outside does not dismiss the dialog; the cancel button dismisses it and also
        // hides the soft keyboard.
        mDialog.setCanceledOnTouchOutside(false);
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every text change starts a new search with the whole current text, not just the
                // changed part.
                searchTest(et_keyword.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clktv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Helper.closeSoftKey(getActivity(), v);
            }
        });
    }

    // 搜索
    private void searchTest(final String text) {
        // The search is limited to the city of the last successful fix stored in F.location.
        PoiSearch.Query query = new PoiSearch.Query(text, "", F.location.getCity());
        // Requests only the first page, with up to 20 results.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem arg0, int arg1) {

            }

            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getQuery() != null) {
                        // Each successful search replaces the adapter, so the list shows the
                        // newest results that arrived.
                        lv_search_address.setAdapter(new AdaSearch(getActivity(), result.getPois()));
                        lv_search_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The item is read back from the current adapter at the tapped
                                // position.
                                PoiItem resultData = (PoiItem) lv_search_address.getAdapter().getItem(position);
                                mDialog.dismiss();
                                // Sends mid, the POI snippet as the address, and the latitude and
                                // longitude as strings; updateAdd is named as the success
                                // callback.
                                ApisFactory.getApiMCompanyEdit().load(getContext(), FrgAddressSelect.this, "updateAdd", mid, null, resultData.getSnippet(), null, null, null, null, null
                                        , String.valueOf(resultData.getLatLonPoint().getLatitude()), String.valueOf(resultData.getLatLonPoint().getLongitude()));
                            }
                        });
                    }
                }
            }

        });
        poiSearch.searchPOIAsyn();
    }

    public void updateAdd(MRet item, Son ret) {
        // Broadcasts message 10001 to handlers registered as FrgCompanyReformList before this
        // screen closes.
        Frame.HANDLES.sentAll("FrgCompanyReformList", 10001, "");
        finish();
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are only used while the map has the layer activated, that is, while mListener is
        // set.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // F.location is shared state; searchTest reads its city to scope keyword searches.
                F.location = amapLocation;
                // 显示系统小蓝点
                mListener.onLocationChanged(amapLocation);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                // A failed fix is only logged, with its error code and info; F.location keeps its
                // previous value.
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Called as the camera moves (onCameraChangeFinish is empty), and each call builds a fresh
        // search object with this as its listener.
        mGeocodeSearch = new GeocodeSearch(getActivity());
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude,
                cameraPosition.target.longitude)
                , 200, GeocodeSearch.AMAP);// 第一个参数表示位置，第二参数表示范围
        // Asynchronous; the result arrives in onRegeocodeSearched.
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Every activation resets the zoom to level 15, even when the client already exists.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mListener = listener;
        // Only the first activation, or the first after deactivate, creates and starts the client;
        // otherwise only the listener is replaced.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this.getActivity().getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes any fix that still arrives be ignored by
        // onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Setting the client to null lets the next activate build a new one.
        mlocationClient = null;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(final RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the success code; a failed search leaves the previous list on screen.
        if (rCode != 1000 || regeocodeResult == null) {
            return;
        }
        // The adapter is built from the whole regeocode address; row contents depend on
        // AddressAdapter.
        lv_address.setAdapter(new AddressAdapter(getContext(), regeocodeResult.getRegeocodeAddress()));
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Row 0 returns the point that was reverse-geocoded and its formatted address. Any
                // other row reads the POI at the same index in getPois() and returns its point and
                // snippet.
                if (position == 0) {
                    intent.putExtra("point", regeocodeResult.getRegeocodeQuery().getPoint());
                    intent.putExtra("address", regeocodeResult.getRegeocodeAddress().getFormatAddress());
                } else {
                    intent.putExtra("point", (regeocodeResult.getRegeocodeAddress().getPois().get(position)).getLatLonPoint());
                    intent.putExtra("address", (regeocodeResult.getRegeocodeAddress().getPois().get(position)).getSnippet());

                }
                // The caller receives "point" as a LatLonPoint and "address" as a String.
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host lifecycle forwarded to it.
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
        // Stops location updates whenever the screen leaves the foreground.
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }
}
