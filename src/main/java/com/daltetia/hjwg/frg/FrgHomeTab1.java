/*
 * Shows a map tab that fetches grid points for a chosen year around the device's position, draws
 * them as markers over two fixed image overlays, and shows one tier of markers per zoom range. The
 * position comes from an AMap location client started in activate(). The first good fix is stored
 * in F.location, requests the map data with mapInfoBack as the callback, and centres the camera.
 * mapInfoBack rebuilds all markers in addAllMarker and preselects one by account role. From then
 * on, onCameraChange switches tiers through setMapShowLevel, and marker taps fill the info panel
 * through markerClick and setInfoView.
 */
package com.daltetia.hjwg.frg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.OnCameraChangeListener;
import com.amap.api.maps2d.AMap.OnMapClickListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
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
import com.daltetia.common.proto.MNews;
import com.daltetia.common.proto.MNewsList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.apis.ApiMNewsList;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dialog.DecDialog;
import com.daltetia.hjwg.dialog.PunchCardDialog;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MMap;
import com.daltetia.hjwg.proto.MPoint;
import com.daltetia.hjwg.utils.BaseUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serves as its own location source and location listener: the map calls activate and deactivate,
 * and the location client reports fixes to onLocationChanged, which uses mListener only as a sign
 * that the source is active.
 */
public class FrgHomeTab1 extends BaseFrg implements
		OnCameraChangeListener, OnMarkerClickListener, OnMapClickListener,
		LocationSource, AMapLocationListener {
	/**
	 * View references filled by findVMethod; they are null until create has run.
	 */
	public RadioGroup rg_map_switch;
	public LinearLayout ll_com_info, ll_admin_info, ll_times, ll_temp;
	public FrameLayout fl_info, fl_navigation, fl_com_detail;
	public TextView tv_company_name, tv_address, tv_admin_name,
			tv_admin_progress, tv_admin_people, tv_distance, tv_progress,
			tv_visit_time, tv_time;
	public ScrollView sv_time;
	public ImageButton btn_locate, btn_dec;
	public ImageView iv_daka;
	/**
	 * Obtained once in initMap; every map call below assumes it is already set.
	 */
	private AMap aMap;
	public MapView mMapView;
	private TopBarView mtopBar;
	/**
	 * Last response given to mapInfoBack; addAllMarker builds markers from its companys, villages
	 * and areas lists, and onClick passes its companys to the punch dialog.
	 */
	private MMap mMap;
	/**
	 * False until the first successful fix; that fix requests the map data and adds the position
	 * marker, and later fixes only move the marker.
	 */
	private boolean isFirstFix = false;
	/**
	 * Year sent with every map request; it starts as the current calendar year and changes when an
	 * entry in the year list is tapped.
	 */
	private int year;
	/**
	 * Created in activate and stopped, destroyed and set back to null in deactivate, so activate
	 * can build a fresh client later.
	 */
	private AMapLocationClient mlocationClient;
	private OnLocationChangedListener mListener;
	private AMapLocationClientOption mLocationOption;
	/**
	 * Both are recreated by each addAllMarker; townMarker stays null until the first map data
	 * arrives.
	 */
	private Marker locationMarker, townMarker;
	/**
	 * Set by initOverlay; setVillageMarkersVisible keeps exactly one of the two visible.
	 */
	private GroundOverlay villageOverlay, areaOverlay;
	/**
	 * One list per tier. Each marker carries its MPoint through setObject, and markerClick tells
	 * the tier by which list holds the marker.
	 */
	private ArrayList<Marker> comMarkers = new ArrayList<>();
	private ArrayList<Marker> villageMarkers = new ArrayList<>();
	private ArrayList<Marker> areaMarkers = new ArrayList<>();

	/**
	 * Last applied visibility level (0 to 3); -1 means none applied to the current markers yet, so
	 * the next level check always applies one.
	 */
	private int mapLevel = -1;
	//镇中心点坐标
	private double townLat = 31.954177;
	private double townLng = 119.928605;
	/**
	 * Keeps onCameraChange from touching markers before addAllMarker has created them; once set,
	 * it is never cleared.
	 */
	private boolean isMarkerAdded = false;
	/**
	 * Last camera target set by onMapLoaded or moveCamera.
	 */
	private LatLng locationPoint;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_home_tab1);
		Calendar mCal = Calendar.getInstance();
		year = mCal.get(Calendar.YEAR);// 获取年份
		initView();
		mMapView.onCreate(savedInstanceState);
		initMap();
		loaddata();
	}

	/**
	 * Guarded on aMap so that setUpMap registers its listeners only once.
	 */
	private void initMap() {
		if (aMap == null) {
			aMap = mMapView.getMap();
			setUpMap();
		}
	}

	/**
	 * Turns the top bar's back button into a plain notice label by clearing its click listener;
	 * the added button opens the notice list instead.
	 */
	private void initView() {
		findVMethod();
		mtopBar.setBackBackground(R.mipmap.cjz_ic_gonggao);
		mtopBar.setBackText("公告");
		mtopBar.setBackDrawableResourceId(0);
		mtopBar.getBackView().setOnClickListener(null);
		mtopBar.addButton(
				0,
				"更多",
				0,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Helper.startActivity(getContext(), FrgNotify.class,
								TitleAct.class);
					}
				});
		mtopBar.setAlpha(0.9f);

		// The wrapped listener is this fragment's onClick, which reacts only to iv_daka.
		iv_daka.setOnClickListener(Helper.delayClickLitener(this));

	}

	/**
	 * Must run before any view field is used; its last line shows the year, so year has to be set
	 * first.
	 */
	private void findVMethod() {
		mtopBar = (TopBarView) findViewById(R.id.topBar);
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_progress = (TextView) findViewById(R.id.tv_progress);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_visit_time = (TextView) findViewById(R.id.tv_visit_time);
		fl_com_detail = (FrameLayout) findViewById(R.id.fl_com_detail);
		fl_navigation = (FrameLayout) findViewById(R.id.fl_navigation);
		iv_daka = (ImageView) findViewById(R.id.iv_daka);
		mMapView = (MapView) findViewById(R.id.mMapView);
		ll_com_info = (LinearLayout) findViewById(R.id.ll_com_info);
		tv_admin_name = (TextView) findViewById(R.id.tv_admin_name);
		tv_admin_progress = (TextView) findViewById(R.id.tv_admin_progress);
		tv_admin_people = (TextView) findViewById(R.id.tv_admin_people);
		ll_admin_info = (LinearLayout) findViewById(R.id.ll_admin_info);
		fl_info = (FrameLayout) findViewById(R.id.fl_info);
		rg_map_switch = (RadioGroup) findViewById(R.id.rg_map_switch);
		btn_locate = (ImageButton) findViewById(R.id.btn_locate);
		btn_dec = (ImageButton) findViewById(R.id.btn_dec);
		tv_time = (TextView) findViewById(R.id.tv_time);
		ll_temp = (LinearLayout) findViewById(R.id.ll_temp);
		ll_times = (LinearLayout) findViewById(R.id.ll_times);
		sv_time = (ScrollView) findViewById(R.id.sv_time);
		tv_time.setText(year + "");
	}

	/**
	 * Builds a picker of ten years running from the current year Y down to Y-9. It also wires the
	 * year toggle and the declaration dialog, then requests the first page of ten news items.
	 */
	public void loaddata() {
		for (int i = 0; i < 10; i++) {
			final TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(3, 3, 3, 3);
			// The subtraction runs before the string concatenation, so each label is the numeric
			// year, for example Y-3.
			tv.setText(year - i + "");
			tv.setTextColor(0xffffffff);
			tv.setTextSize(16.0f);
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tv_time.setText(tv.getText().toString());
					// The label is parsed back into year so that the request matches the text
					// shown; regetMap then fetches data for that year.
					year = Integer.valueOf(tv.getText().toString());
					sv_time.setVisibility(View.GONE);
					regetMap();
				}
			});
			ll_times.addView(tv);
		}
		tv_time.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the year label shows the list if it is hidden and hides it otherwise.
				if (sv_time.getVisibility() == View.GONE) {
					sv_time.setVisibility(View.VISIBLE);
				} else {
					sv_time.setVisibility(View.GONE);
				}
			}
		});
		btn_dec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DecDialog decDialog = new DecDialog(getContext());
				decDialog.show();
			}
		});
		final ApiMNewsList apiMNewsList = ApisFactory.getApiMNewsList();
		apiMNewsList.setPage(1l).setPageSize(10l).setHasPage(true);
		// The method name is passed as a string, so it must stay in step with newsListBack.
		apiMNewsList.load(getContext(), this, "newsListBack", 1d);
	}

	/**
	 * Builds one single-line TextView per news item inside a ViewFlipper and puts it in the top
	 * bar in place of any earlier view. Tapping an item opens its url in the web view. An empty
	 * list leaves an empty flipper.
	 */
	public void newsListBack(MNewsList mMNewsList, Son son) {
		ViewFlipper viewFlipper = new ViewFlipper(getContext());
		for (final MNews n : mMNewsList.news) {
			TextView notify = new TextView(getContext());
			notify.setPadding(10, 0, 0, 0);
			notify.setSingleLine();
			notify.setTextSize(15f);
			notify.setTextColor(getResources().getColor(R.color.E1));
			notify.setText(n.title);
			notify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Helper.startActivity(getContext(), FrgWebView.class,
							TitleAct.class, "title", "公告", "url", n.url);
				}
			});
			viewFlipper.addView(notify);
		}
		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.push_up_in));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.push_up_out));
		// 设置自动播放
		viewFlipper.setFlipInterval(6000);
		// Flips to the next headline every six seconds with the push-up animations set above.
		viewFlipper.startFlipping();
		mtopBar.setCustomView(viewFlipper);
	}

	/**
	 * Each map response replaces mMap and redraws everything, including when regetMap asks again
	 * for another year.
	 */
	public void mapInfoBack(MMap mMMap, Son son) {
		mMap = mMMap;
		addAllMarker();
	}

	/**
	 * Rebuilds the whole map. aMap.clear() also removes the ground overlays and the position
	 * marker, so both are added again here before the point markers, and the zoom level's
	 * visibility is applied anew.
	 */
	private void addAllMarker() {
		aMap.clear();
		initOverlay();

		// Reads F.location, which must be non-null here; onLocationChanged sets it before the
		// first request, and regetMap returns early without it.
		MarkerOptions locpo = new MarkerOptions();
		// 我的地址图标
		locpo.anchor(0.5f, 0.9f)
				.icon(BitmapDescriptorFactory
						.fromResource(R.mipmap.cjz_bt_dingweizhi_n))
				.position(new LatLng(F.location.getLatitude(), F.location.getLongitude()));
		locationMarker = aMap.addMarker(locpo);

		MarkerOptions townOptions = new MarkerOptions();
		townMarker = aMap
				.addMarker(townOptions
						.icon(BitmapDescriptorFactory
								.fromResource(R.mipmap.cjz_bt_duchazuobiao_n))
						.anchor(0.5f, 0.9f)
						.position(new LatLng(townLat, townLng)));

		Marker marker1;
		MarkerOptions options1;
		comMarkers.clear();
		// lat and lng are strings parsed with Double.valueOf; a value that is not a number throws
		// NumberFormatException and stops the rebuild.
		for (MPoint point : mMap.companys) {
			options1 = new MarkerOptions();
			// Company icons are built from a view using cate, xf and type; the anchor sits near
			// the icon's lower-left corner rather than bottom-centre like the other pins.
			marker1 = aMap.addMarker(options1.icon(
					BitmapDescriptorFactory.fromView(F.getComMarkerIcon(
							getContext(), point.cate, point.xf, point.type)))
					.anchor(0.05f, 0.86f)
					.position(new LatLng(Double.valueOf(point.lat), Double
							.valueOf(point.lng))));
			// The attached MPoint is read back by markerClick, resetAllMarkerIcon and the
			// nearest-point search below.
			marker1.setObject(point);

			comMarkers.add(marker1);
		}
		villageMarkers.clear();
		for (MPoint point : mMap.villages) {
			options1 = new MarkerOptions();
			marker1 = aMap.addMarker(options1
					.icon(BitmapDescriptorFactory
							.fromResource(R.mipmap.cjz_bt_duchazuobiao_n))
					.anchor(0.5f, 0.9f)
					.position(new LatLng(Double.valueOf(point.lat), Double
							.valueOf(point.lng))));
			marker1.setObject(point);
			villageMarkers.add(marker1);
		}
		areaMarkers.clear();
		for (MPoint point : mMap.areas) {
			options1 = new MarkerOptions();
			marker1 = aMap.addMarker(options1
					.icon(BitmapDescriptorFactory
							.fromResource(R.mipmap.cjz_bt_duchazuobiao_n))
					.anchor(0.5f, 0.9f)
					.position(new LatLng(Double.valueOf(point.lat), Double
							.valueOf(point.lng))));
			marker1.setObject(point);
			areaMarkers.add(marker1);
		}
		// Role 1 starts on the town marker, with its panel shown and the camera centred there at
		// zoom 11.
		if (F.getAccount().role == 1) {
			markerClick(townMarker);
			initRoleMapZoom(townMarker.getPosition().latitude,townMarker.getPosition().longitude);
		}
		if (F.getAccount().role == 2) {
			Marker nearestMarker = null;
			MPoint point;
			float distanceTemp = Float.MAX_VALUE;
			// Every marker's distance is read; the first one is taken whatever its distance, and
			// because the test is otherwise a strict "<", an empty distance (MAX_VALUE) never wins.
			for (Marker marker : areaMarkers) {
				point = (MPoint) marker.getObject();
				float distance;
				if (TextUtils.isEmpty(point.distance)) {
					distance = Float.MAX_VALUE;
				} else {
					//去掉单位km的kilometer
					try {
						// Keeps only the text before "km", so "3.2km" becomes "3.2" and then 3.2f;
						// a number that cannot be parsed skips the marker through continue.
						distance = Float.valueOf(point.distance.substring(0, point.distance.indexOf("km")));
					} catch (NumberFormatException e) {
						e.printStackTrace();
						continue;
					}
				}
				// Example: distances "", "2.5km" and "1.1km" give MAX_VALUE (taken first), then
				// 2.5 (smaller, taken), then 1.1 (smaller, wins).
				if (nearestMarker == null || distance < distanceTemp) {
					distanceTemp = distance;
					nearestMarker = marker;
				}
			}
			if (nearestMarker != null) {
				markerClick(nearestMarker);
				initRoleMapZoom(nearestMarker.getPosition().latitude,nearestMarker.getPosition().longitude);
			}
		}
		// Role 3 runs the same nearest search over company markers instead of area markers.
		if (F.getAccount().role == 3) {
			Marker nearestMarker = null;
			MPoint point;
			float distanceTemp = Float.MAX_VALUE;
			for (Marker marker : comMarkers) {
				point = (MPoint) marker.getObject();
				float distance;
				if (TextUtils.isEmpty(point.distance)) {
					distance = Float.MAX_VALUE;
				} else {
					//去掉单位km的kilometer
					try {
						distance = Float.valueOf(point.distance.substring(0, point.distance.indexOf("km")));
					} catch (NumberFormatException e) {
						e.printStackTrace();
						continue;
					}

				}
				if (nearestMarker == null || distance < distanceTemp) {
					distanceTemp = distance;
					nearestMarker = marker;
				}
			}
			if (nearestMarker != null) {
				markerClick(nearestMarker);
				initRoleMapZoom(nearestMarker.getPosition().latitude,nearestMarker.getPosition().longitude);
			}
		}
		// From here on, onCameraChange may switch tiers.
		isMarkerAdded = true;
		mapLevel = -1;
		setMapShowLevel(aMap.getCameraPosition().zoom);
	}

	/**
	 * Maps zoom to a tier: up to 11.6 is 0 (town), above that and below 13.0 is 1 (areas), from
	 * 13.0 to below 14.5 is 2 (villages), and 14.5 or more is 3 (companies). The per-role zooms
	 * 11.0, 12.0 and 14.5 land on tiers 0, 1 and 3.
	 */
	private void setMapShowLevel(float zoomLevel) {
		int level = 0;
		double DEFAULT_ZOOM_LEVEL = 11.6;
		if (zoomLevel <= DEFAULT_ZOOM_LEVEL) {
			level = 0;
		}
		if (zoomLevel > DEFAULT_ZOOM_LEVEL && zoomLevel < 12.9f + 0.1f) {
			level = 1;
		}
		if (zoomLevel >= 12.9f + 0.1f && zoomLevel < 14.2f + 0.3f) {
			level = 2;
		}
		if (zoomLevel >= 14.5f) {
			level = 3;
		}
		// Visibility is changed only when the tier changes, so ordinary camera moves within one
		// tier do not loop over every marker.
		if (mapLevel != level) {
			switch (level) {
			case 0:
				townMarker.setVisible(true);
				setAreaMarkersVisible(false);
				setVillageMarkersVisible(false);
				setComMarkersVisible(false);
				break;
			case 1:
				townMarker.setVisible(false);
				setAreaMarkersVisible(true);
				setVillageMarkersVisible(false);
				setComMarkersVisible(false);
				break;
			case 2:
				townMarker.setVisible(false);
				setVillageMarkersVisible(true);
				setAreaMarkersVisible(false);
				setComMarkersVisible(false);
				break;
			case 3:
				townMarker.setVisible(false);
				setComMarkersVisible(true);
				setVillageMarkersVisible(false);
				setAreaMarkersVisible(false);
				break;
			}
			mapLevel = level;
		}
	}

	/**
	 * Straight-line distance from the point to F.location through BaseUtils; setInfoView divides
	 * it by 1000 and labels it km, so it is treated as metres.
	 */
	private float getDistance(MPoint point) {
		return BaseUtils.calculateDistance(new LatLng(
				Double.valueOf(point.lat), Double.valueOf(point.lng)),
				new LatLng(F.location.getLatitude(),
						F.location.getLongitude()));
	}

	@Override
	public void onClick(View v) {
		if (v == iv_daka) {
			PunchCardDialog punchCardDialog = new PunchCardDialog(getContext(),mMap.companys);
			punchCardDialog.show();
		}
	}

	public void signinBack(MRet mMRet, Son son) {
		Helper.toast("监管成功", getContext());
	}

	/**
	 * Registering this class as the location source and turning on my-location makes the map call
	 * activate. The map's own locate button and zoom controls are hidden, and btn_locate recentres
	 * through onMapLoaded instead.
	 */
	private void setUpMap() {
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(true);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setOnCameraChangeListener(this);

		aMap.setOnMarkerClickListener(this);
		aMap.setOnMapClickListener(this);

		rg_map_switch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// The map type depends on the checked button's position in the group, not its id,
				// so child 0 gives normal and child 1 gives satellite.
				switch (rg_map_switch.indexOfChild(findViewById(checkedId))) {
				case 0:
					aMap.setMapType(AMap.MAP_TYPE_NORMAL);
					break;
				case 1:
					aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
					break;
				}
			}
		});
		// Checking the first child fires the listener above, so the map starts in normal mode.
		rg_map_switch.check(rg_map_switch.getChildAt(0).getId());
		btn_locate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onMapLoaded();
			}
		});
	}

	/**
	 * Stretches two images over the same fixed bounds at transparency 0 (opaque). It is called
	 * after every aMap.clear() because clearing removes the overlays.
	 */
	private void initOverlay() {
		// 绘制一个大地图
		LatLng southwest = new LatLng(31.884765, 119.850000);
		LatLng northeast = new LatLng(32.015758, 120.020350);
		LatLngBounds bounds = new LatLngBounds.Builder().include(northeast)
				.include(southwest).build();
		GroundOverlayOptions villageOverlayOptions = new GroundOverlayOptions();
		villageOverlayOptions
				.positionFromBounds(bounds)
				.image(BitmapDescriptorFactory
						.fromResource(R.drawable.newvillage4)).transparency(0);
		GroundOverlayOptions areaOverlayOptions = new GroundOverlayOptions();
		areaOverlayOptions
				.positionFromBounds(bounds)
				.image(BitmapDescriptorFactory.fromResource(R.drawable.newarea4))
				.transparency(0);
		villageOverlay = aMap.addGroundOverlay(villageOverlayOptions);
		areaOverlay = aMap.addGroundOverlay(areaOverlayOptions);
	}

	/**
	 * Centres on the last fix and zooms to the role's tier: role 1 to 11.0, role 2 to 12.0, role 3
	 * to 14.5. Other roles keep the current zoom, and without a fix nothing moves.
	 */
	public void onMapLoaded() {
		if (F.location != null) {
			locationPoint = new LatLng(F.location.getLatitude(),
					F.location.getLongitude());
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
			switch (F.getAccount().role) {
			case 1:
				aMap.moveCamera(CameraUpdateFactory.zoomTo(11.0f));
				break;
			case 2:
				aMap.moveCamera(CameraUpdateFactory.zoomTo(12.0f));
				break;
			case 3:
				aMap.moveCamera(CameraUpdateFactory.zoomTo(14.5f));
			}
		}
	}
	/**
	 * Pans only and keeps the current zoom; the zoom is set by the caller.
	 */
	private void moveCamera(double lat,double lng){
		locationPoint = new LatLng(lat,lng);
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
	}
	/*
	* 根据角色的不同,将能看到的范围内的最接近自己的点设置到中心
	* */
	private void initRoleMapZoom(double lat,double lng){
		// Uses the same per-role zoom table as onMapLoaded, but centres on the given point instead
		// of the device position.
		moveCamera(lat,lng);
		switch (F.getAccount().role) {
			case 1:
				aMap.moveCamera(CameraUpdateFactory.zoomTo(11.0f));
				break;
			case 2:
				aMap.moveCamera(CameraUpdateFactory.zoomTo(12.0f));
				break;
			case 3:
				aMap.moveCamera(CameraUpdateFactory.zoomTo(14.5f));
		}

	}
	/**
	 * Picks the panel by tier: a company marker shows the company panel (type 3); a village gives
	 * 2, an area 1, and any other marker, such as the town or position marker, gives 0. It then
	 * resets every tier icon and highlights the tapped one.
	 */
	private void markerClick(Marker marker) {
		if (comMarkers.contains(marker)) {
			ll_com_info.setVisibility(View.VISIBLE);
			ll_admin_info.setVisibility(View.GONE);
			setInfoView(3, (MPoint) marker.getObject());
		} else {
			ll_com_info.setVisibility(View.GONE);
			ll_admin_info.setVisibility(View.VISIBLE);
			if (villageMarkers.contains(marker)) {
				setInfoView(2, (MPoint) marker.getObject());
			} else if (areaMarkers.contains(marker)) {
				setInfoView(1, (MPoint) marker.getObject());
			} else {
				setInfoView(0, null);
			}
		}
		// The reset must come before the highlight, or it would overwrite the highlight on any
		// marker held in a tier list.
		resetAllMarkerIcon();
		MPoint point = (MPoint) marker.getObject();

		// Markers without an MPoint, such as the town and position markers, get a fixed selected
		// icon; others get a selected icon built from xf.
		if (point == null) {
			marker.setIcon(BitmapDescriptorFactory
					.fromResource(R.mipmap.cjz_bt_dingwechose_h));
		} else {
			marker.setIcon(BitmapDescriptorFactory.fromView(F
					.getComSelectedMarkerIcon(getContext(), point.xf)));
		}

	}

	private void setComMarkersVisible(boolean isVisible) {
		for (Marker marker : comMarkers) {
			marker.setVisible(isVisible);
		}
	}

	/**
	 * The village overlay follows the village tier, and the area overlay shows whenever villages
	 * are hidden, so tiers 0, 1 and 3 display the area image.
	 */
	private void setVillageMarkersVisible(boolean isVisible) {
		villageOverlay.setVisible(isVisible);
		areaOverlay.setVisible(!isVisible);
		for (Marker marker : villageMarkers) {
			marker.setVisible(isVisible);
		}
	}

	private void setAreaMarkersVisible(boolean isVisible) {
		for (Marker marker : areaMarkers) {
			marker.setVisible(isVisible);
		}
	}

	/**
	 * Restores the default icon of every tier marker so that only one marker looks selected at a
	 * time.
	 */
	private void resetAllMarkerIcon() {
		for (Marker marker : comMarkers) {
			MPoint point = (MPoint) marker.getObject();
			marker.setIcon(BitmapDescriptorFactory.fromView(F
					.getComMarkerIcon(getContext(), point.cate, point.xf,
							point.type)));
		}
		for (Marker marker : villageMarkers) {
			marker.setIcon(BitmapDescriptorFactory
					.fromResource(R.mipmap.cjz_bt_duchazuobiao_n));
		}
		for (Marker marker : areaMarkers) {
			marker.setIcon(BitmapDescriptorFactory
					.fromResource(R.mipmap.cjz_bt_duchazuobiao_n));
		}
		// The town marker exists only once the map data has arrived.
		if (townMarker != null) {
			townMarker.setIcon(BitmapDescriptorFactory
					.fromResource(R.mipmap.cjz_bt_duchazuobiao_n));
		}
	}

	private void addMarker(double lat, double lng) {
		LatLng point = new LatLng(39.963175, 116.400244);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.mipmap.cjz_bt_dingweiwhite_n);
		MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
		aMap.addMarker(option);
	}

	/**
	 * Fills the info panel for type 0 (town text), 1 (area), 2 (village) or 3 (company). The
	 * punch-card button appears only for a company when the account role is 3.
	 */
	private void setInfoView(int type, final MPoint point) {
		switch (type) {
		case 0:
			iv_daka.setVisibility(View.GONE);
			tv_admin_name.setText("春江镇");
			tv_admin_progress.setVisibility(View.GONE);
			tv_admin_people.setText("一级网格长：王明、李华");
			// Clears any listener left by a village earlier, so tapping here after the town or an
			// area does nothing.
			tv_admin_people.setOnClickListener(null);
			break;
		case 1:
			iv_daka.setVisibility(View.GONE);
			tv_admin_progress.setVisibility(View.GONE);
			tv_admin_name.setText(point.title);
			// An empty users list leaves the label ending right after the colon.
			tv_admin_people.setText("二级网格长："
					+ (point.users.size() > 0 ? point.users.get(0).name : ""));
			tv_admin_people.setOnClickListener(null);
			break;
		case 2:
			iv_daka.setVisibility(View.GONE);
			tv_admin_progress.setVisibility(View.GONE);
			tv_admin_name.setText(point.title);
			tv_admin_people.setText("三级网格长："
					+ (point.users.size() > 0 ? point.users.get(0).name : ""));
			tv_admin_people.setOnClickListener(Helper
					.delayClickLitener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The report opens only when a first user exists; it passes that
							// user's id and the point's code.
							if (point.users.size() > 0) {
								Helper.startActivity(getContext(),
										FrgCompanyReport.class, TitleAct.class,
										"userId", point.users.get(0).id, "code",
										point.code);
							}
						}
					}));
			break;
		case 3:
			if (F.getAccount().role == 3) {
				iv_daka.setVisibility(View.VISIBLE);
			} else {
				iv_daka.setVisibility(View.GONE);
			}

			tv_company_name.setText(point.title);
			tv_progress.setVisibility(View.GONE);
			tv_address.setText(point.address);
			// Keeps one decimal place, for example 1234 m gives 1.234 and shows "1.2km"; 0 shows
			// "0.0km".
			DecimalFormat df = new DecimalFormat("#0.0");
			tv_distance.setText("距您"
					+ df.format(getDistance(point) / 1000) + "km");
			tv_visit_time.setText("上次拜访时间："
					+ (TextUtils.isEmpty(point.lastTime) ? "" : point.lastTime));
			fl_com_detail.setOnClickListener(Helper
					.delayClickLitener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Helper.startActivity(getContext(),
									FrgCompanyDetail.class, TitleAct.class,
									"id", point.code);
						}
					}));
			fl_navigation.setOnClickListener(Helper
					.delayClickLitener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Builds a geo: URI with lat, lng and the title as the query, and
							// leaves ACTION_VIEW to whatever app handles it.
							Uri mUri = Uri.parse("geo:" + point.lat + ","
									+ point.lng + "?q=" + point.title);
							Intent mIntent = new Intent(
									Intent.ACTION_VIEW, mUri);
							startActivity(mIntent);
						}
					}));
			break;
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
		// Stops location updates while the fragment is paused.
		deactivate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				F.location = amapLocation;
				String lat = String.valueOf(amapLocation.getLatitude());
				String lng = String.valueOf(amapLocation.getLongitude());
				LatLng location = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
				// The first fix requests the map data and centres the camera; mapInfoBack's clear
				// later replaces this position marker with a new one.
				if (!isFirstFix) {
					ApisFactory.getApiMMap().load(getContext(), this,
							"mapInfoBack", lat, lng,
							String.valueOf(year));

					MarkerOptions options = new MarkerOptions();
					options.anchor(0.5f, 0.9f)
							.icon(BitmapDescriptorFactory
									.fromResource(R.mipmap.cjz_bt_dingweizhi_n))
							.position(location);
					locationMarker = aMap.addMarker(options);
					onMapLoaded();
					isFirstFix = true;
				} else {
					// F.location is still updated on every good fix, so later distances and
					// requests use the newest position.
					locationMarker.setPosition(location);
				}
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode() + ": "
						+ amapLocation.getErrorInfo();
				Log.e("AmapErr", errText);
			}
		}
	}

	/**
	 * Recentres, then requests data for the selected year; without a fix, neither happens.
	 */
	public void regetMap() {
		onMapLoaded();
		if (F.location == null) {
			return;
		}
		ApisFactory.getApiMMap().load(getContext(), this, "mapInfoBack",
				String.valueOf(F.location.getLatitude()),
				String.valueOf(F.location.getLongitude()),
				String.valueOf(year));
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		Log.d("FrgHomeTab1", "cameraPosition.zoom:" + cameraPosition.zoom);
		if (isMarkerAdded) {
			float zoomLevel = cameraPosition.zoom;
			setMapShowLevel(zoomLevel);
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {

	}

	@Override
	public void onMapClick(LatLng latLng) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true marks the tap as handled, so the map skips its default marker behaviour.
		markerClick(marker);
		return true;
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0f));
		mListener = listener;
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(getActivity()
					.getApplicationContext());
			mLocationOption = new AMapLocationClientOption();
			mlocationClient.setLocationListener(this);
			mLocationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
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
}
