/*
 * Drives the map tab, the check-in dialog, the notice ticker, the message and notice lists, and
 * message routing through Frame.HANDLES. The map tests log in, feed a location through
 * Robolectric's LocationManager shadow until the tab holds a position and company markers, then
 * read the tab's private marker lists by reflection and call its marker and location callbacks
 * directly. The list tests lay out each RecyclerView at a fixed size so that rows exist, and read
 * the started-activity intents to check which fragment and extras each tap asked for. After every
 * test, drain() settles whatever requests are still running.
 */
package com.daltetia.hjwg;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.dialog.DecDialog;
import com.daltetia.hjwg.dialog.PunchCardDialog;
import com.daltetia.hjwg.frg.FrgCompanyDetail;
import com.daltetia.hjwg.frg.FrgCompanyReport;
import com.daltetia.hjwg.frg.FrgHomeTab1;
import com.daltetia.hjwg.frg.FrgMsgList;
import com.daltetia.hjwg.frg.FrgNotify;
import com.daltetia.hjwg.frg.FrgNotifyList;
import com.daltetia.hjwg.frg.FrgWebView;
import com.daltetia.hjwg.proto.MPoint;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.activity.MFragment;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the map tab, checking in at a company, notices and messages. */
public class MapNoticeTest extends AppTestBase {

	/** Lets the requests a test leaves running finish against its own server. */
	@After
	public void drain() throws Exception {
		settle();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so the field must be declared
		// there and not in a superclass; setAccessible allows private fields to be read.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	private static <T extends Fragment> T child(Fragment parent, Class<T> cls) {
		// Searches only the parent's direct child fragments and returns the first one of the type;
		// when none matches, the test fails.
		for (Fragment f : parent.getChildFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return cls.cast(f);
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** Logs in, gives the device a GPS fix near the town and waits until the map markers are in. */
	private FrgHomeTab1 map(String account) throws Exception {
		// Location permissions are granted first so that the location client can start when the
		// tab opens.
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// The map tab is a child fragment of the fragment that the main activity hosts after
		// login.
		FrgHomeTab1 tab = child(hosted(login(account, "123456")), FrgHomeTab1.class);
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(31.955);
		l.setLongitude(119.93);
		l.setAccuracy(5);
		F.location = null; // static: left from an earlier test
		// the location client works on its own threads: give it real time, and the fix again now and then
		// (a fix is refused when it comes sooner after the last one than the client asked for)
		for (int i = 0; i < 400 && (F.location == null || markers(tab, "comMarkers").isEmpty()); i++) {
			if (i % 40 == 0 && F.location == null) {
				l.setTime(System.currentTimeMillis());
				// Fresh wall-clock and elapsed times make each resent location look new to the
				// client.
				l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
				shadowOf(lm).simulateLocation(l);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		// The message carries the current location, so a failure shows whether the position or the
		// markers were missing.
		assertFalse("fix " + F.location, markers(tab, "comMarkers").isEmpty());
		return tab;
	}

	private static List<Marker> markers(FrgHomeTab1 tab, String list) throws Exception {
		// Reads one of the tab's private marker lists by field name, such as comMarkers,
		// areaMarkers or villageMarkers.
		return field(tab, list);
	}

	private static Marker marker(FrgHomeTab1 tab, String list, String code) throws Exception {
		for (Marker m : markers(tab, list)) {
			// Each marker's object is its MPoint; the lookup matches on code and fails the test
			// with that code when no marker matches.
			if (((MPoint) m.getObject()).code.equals(code)) {
				return m;
			}
		}
		throw new AssertionError(code);
	}

	private static boolean visible(FrgHomeTab1 tab, String list) throws Exception {
		// True only when every marker in the list is visible; an empty list also counts as
		// visible.
		boolean all = true;
		for (Marker m : markers(tab, list)) {
			all &= m.isVisible();
		}
		return all;
	}

	private static AMap amap(FrgHomeTab1 tab) {
		return tab.mMapView.getMap();
	}

	private static void zoom(FrgHomeTab1 tab, float z) throws Exception {
		amap(tab).moveCamera(CameraUpdateFactory.zoomTo(z));
		// settle() lets the work started by the camera move run before marker visibility is
		// checked.
		settle();
	}

	/** The extras of the activity the app started last, after checking the hosted fragment. */
	private static Intent started(Class<?> frg) {
		// Takes the next started intent off the queue; each call consumes one, so a test checks
		// starts in order.
		Intent it = shadowOf(app()).getNextStartedActivity();
		assertNotNull("nothing started", it);
		// The className extra names the fragment that the started activity is to host.
		assertEquals(frg.getName(), it.getStringExtra("className"));
		return it;
	}

	private static <T extends View> List<T> find(View v, Class<T> cls, List<T> out) {
		if (cls.isInstance(v)) {
			// Collects every match, the root included, in depth-first order into out and returns
			// out.
			out.add(cls.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), cls, out);
			}
		}
		return out;
	}

	private static View row(RecyclerView rv, int position) {
		// Measures and lays out the list at 1080x5000 so that rows within that height get view
		// holders; for a position outside the laid-out rows, findViewHolderForAdapterPosition
		// returns null and this throws.
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 5000);
		return rv.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Picks the year in the list and waits for the reloaded map, then taps company c1. */
	private static void pickYear(FrgHomeTab1 tab, int year) throws Exception {
		Marker before = marker(tab, "comMarkers", "c1");
		// ll_times lists years newest first, so the child index is the current year minus the
		// wanted year; one year back is child 1, nine years back is child 9.
		click(tab.ll_times.getChildAt(Calendar.getInstance().get(Calendar.YEAR) - year));
		// The reload replaces the marker objects, so a different c1 instance means the chosen
		// year's data is in.
		waitFor(() -> marker(tab, "comMarkers", "c1") != before);
		tab.onMarkerClick(marker(tab, "comMarkers", "c1"));
	}

	private static int count(RecyclerView rv) {
		// A list without an adapter yet counts as zero items.
		return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
	}

	@Test
	public void mapLayersFollowZoomYearTypeLocateAndLegend() throws Exception {
		FrgHomeTab1 tab = map("grid1");
		// the caller's companies (grid1: c1, c2), all areas and villages, the town
		assertEquals(2, markers(tab, "comMarkers").size());
		assertEquals(3, markers(tab, "areaMarkers").size());
		assertEquals(6, markers(tab, "villageMarkers").size());
		// role 3 starts at zoom 14.5 on the nearest company: companies only
		assertEquals("华鑫化工有限公司", text(tab.getView(), R.id.tv_company_name));
		assertEquals(14.5f, amap(tab).getCameraPosition().zoom, 0.01f);
		// a later fix moves the position marker that the map shows
		tab.onLocationChanged(fix(31.96, 119.94));
		amap(tab).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.96, 119.94)));
		boolean shown = false;
		// Looks for any on-screen marker at exactly the new coordinates.
		for (Marker m : amap(tab).getMapScreenMarkers()) {
			shown |= m.getPosition().latitude == 31.96 && m.getPosition().longitude == 119.94;
		}
		assertTrue(shown);
		// Zoom bands as checked below: at 11 the town marker shows, at 12 areas, at 13.5 villages
		// and at 15 companies, each band hiding the layers checked beside it.
		zoom(tab, 11f);
		assertTrue(((Marker) field(tab, "townMarker")).isVisible());
		assertFalse(visible(tab, "areaMarkers") || visible(tab, "comMarkers"));
		zoom(tab, 12f);
		assertTrue(visible(tab, "areaMarkers"));
		assertFalse(((Marker) field(tab, "townMarker")).isVisible() || visible(tab, "villageMarkers"));
		zoom(tab, 13.5f);
		assertTrue(visible(tab, "villageMarkers"));
		assertFalse(visible(tab, "areaMarkers") || visible(tab, "comMarkers"));
		zoom(tab, 15f);
		assertTrue(visible(tab, "comMarkers"));
		assertFalse(visible(tab, "villageMarkers"));
		// locate recentres on the fix with the role's zoom
		zoom(tab, 11f);
		click(tab.getView(), R.id.btn_locate);
		assertEquals(14.5f, amap(tab).getCameraPosition().zoom, 0.01f);
		assertEquals(F.location.getLatitude(), amap(tab).getCameraPosition().target.latitude, 0.001);
		// satellite and back
		click(tab.rg_map_switch.getChildAt(1));
		assertEquals(AMap.MAP_TYPE_SATELLITE, amap(tab).getMapType());
		click(tab.rg_map_switch.getChildAt(0));
		assertEquals(AMap.MAP_TYPE_NORMAL, amap(tab).getMapType());
		// years: this one and the 9 before; each reloads the map for that year (seed visits are in 2026)
		int year = Calendar.getInstance().get(Calendar.YEAR);
		click(tab.tv_time);
		assertEquals(View.VISIBLE, tab.sv_time.getVisibility());
		assertEquals(10, tab.ll_times.getChildCount());
		// Child 9, the last one, is the oldest year offered, nine years before the current one.
		assertEquals(String.valueOf(year - 9), ((TextView) tab.ll_times.getChildAt(9)).getText().toString());
		pickYear(tab, 2025);
		// the reloaded markers follow the zoom too: companies only
		assertTrue(visible(tab, "comMarkers"));
		assertFalse(visible(tab, "areaMarkers") || visible(tab, "villageMarkers"));
		assertEquals("2025", tab.tv_time.getText().toString());
		assertEquals(View.GONE, tab.sv_time.getVisibility());
		// For the earlier year the label ends right after its prefix, so that year has no visit
		// for c1.
		assertEquals("上次拜访时间：", text(tab.getView(), R.id.tv_visit_time));
		pickYear(tab, 2026);
		assertEquals("上次拜访时间：2026-12-03 09:00:00", text(tab.getView(), R.id.tv_visit_time));
		// legend opens and closes
		click(tab.btn_dec);
		// The legend is the latest dialog shown, and its close icon dismisses it.
		Dialog dec = ShadowDialog.getLatestDialog();
		assertTrue(dec instanceof DecDialog && dec.isShowing());
		click(dec.findViewById(R.id.iv_close));
		assertFalse(dec.isShowing());
	}

	private static AMapLocation fix(double lat, double lng) {
		// Builds an AMapLocation for the gps provider with only latitude and longitude set, so
		// onLocationChanged can be called directly.
		AMapLocation l = new AMapLocation("gps");
		l.setLatitude(lat);
		l.setLongitude(lng);
		return l;
	}

	@Test
	public void ownPositionTapBeforeTheMapData() throws Exception {
		FrgHomeTab1 tab = child(hosted(login("grid1", "123456")), FrgHomeTab1.class);
		// A location given before the map data has loaded leaves townMarker null, yet tapping the
		// position marker still fills the admin name.
		tab.onLocationChanged(fix(31.955, 119.93));
		assertNull(field(tab, "townMarker"));
		tab.onMarkerClick(field(tab, "locationMarker"));
		assertEquals("春江镇", text(tab.getView(), R.id.tv_admin_name));
	}

	@Test
	public void markerTapsFillThePanel() throws Exception {
		FrgHomeTab1 tab = map("area1");
		View root = tab.getView();
		// role 2 starts on the nearest area
		MPoint nearest = null;
		// The expected area is the MPoint with the smallest distance, read from its distance
		// string after removing the km suffix.
		for (Marker m : markers(tab, "areaMarkers")) {
			MPoint p = (MPoint) m.getObject();
			if (nearest == null || Float.parseFloat(p.distance.replace("km", "")) < Float.parseFloat(nearest.distance.replace("km", ""))) {
				nearest = p;
			}
		}
		assertEquals(nearest.title, text(root, R.id.tv_admin_name));
		// Role 2 starts at zoom 12, the band in which area markers show.
		assertEquals(12f, amap(tab).getCameraPosition().zoom, 0.01f);
		tab.onMarkerClick(field(tab, "townMarker"));
		assertEquals("春江镇", text(root, R.id.tv_admin_name));
		assertEquals("一级网格长：王明、李华", text(root, R.id.tv_admin_people));
		tab.onMarkerClick(marker(tab, "areaMarkers", "01"));
		assertEquals("春江片区", text(root, R.id.tv_admin_name));
		assertEquals("二级网格长：张强", text(root, R.id.tv_admin_people));
		tab.onMarkerClick(marker(tab, "villageMarkers", "0102"));
		assertEquals(View.VISIBLE, tab.ll_admin_info.getVisibility());
		assertEquals("三级网格长：周杰", text(root, R.id.tv_admin_people));
		// Tapping the people line of a village opens the company report with userId u6 and code
		// 0102 as extras.
		click(root, R.id.tv_admin_people);
		Intent report = started(FrgCompanyReport.class);
		assertEquals("u6", report.getStringExtra("userId"));
		assertEquals("0102", report.getStringExtra("code"));
		tab.onMarkerClick(marker(tab, "comMarkers", "c3"));
		assertEquals(View.VISIBLE, tab.ll_com_info.getVisibility());
		assertEquals("东港电镀厂", text(root, R.id.tv_company_name));
		assertEquals("春江镇东港村5号", text(root, R.id.tv_address));
		float[] m = new float[1];
		// The expected distance runs from the current location to c3's coordinates, computed with
		// Location.distanceBetween in metres and divided by 1000 below.
		Location.distanceBetween(F.location.getLatitude(), F.location.getLongitude(), 31.9566, 119.9133, m);
		String km = text(root, R.id.tv_distance);
		assertTrue(km, km.startsWith("距您") && km.endsWith("km"));
		// The number sits between the 2-character prefix and the km suffix; a tolerance of 0.051
		// allows for rounding to one decimal place.
		assertEquals(m[0] / 1000, Float.parseFloat(km.substring(2, km.length() - 2)), 0.051);
		// The check-in icon stays hidden for c3 in this area account, while grid1 sees it for c1
		// in the next test.
		assertEquals(View.GONE, tab.iv_daka.getVisibility());
		click(root, R.id.fl_com_detail);
		assertEquals("c3", started(FrgCompanyDetail.class).getStringExtra("id"));
	}

	@Test
	public void checkInAtTheNearestCompany() throws Exception {
		FrgHomeTab1 tab = map("grid1");
		tab.onMarkerClick(marker(tab, "comMarkers", "c1"));
		assertEquals(View.VISIBLE, tab.iv_daka.getVisibility());
		// close and cancel do nothing
		click(tab.iv_daka);
		PunchCardDialog d = (PunchCardDialog) ShadowDialog.getLatestDialog();
		click(d.iv_close);
		assertFalse(d.isShowing());
		click(tab.iv_daka);
		d = (PunchCardDialog) ShadowDialog.getLatestDialog();
		click(d.btn_cancle);
		assertFalse(d.isShowing());
		// settle lets any work started by the dismissed dialogs run, so that the missing toast
		// means nothing was sent.
		settle();
		assertNull(lastToast());
		// confirm checks in; the nearest company is c1
		click(tab.iv_daka);
		PunchCardDialog dlg = (PunchCardDialog) ShadowDialog.getLatestDialog();
		assertEquals("华鑫化工有限公司", dlg.tv_near_address.getText().toString());
		assertEquals(String.valueOf(F.location.getAddress()), dlg.tv_address.getText().toString());
		assertTrue(dlg.tv_time.getText().toString().matches("\\d\\d : \\d\\d : \\d\\d"));
		click(dlg.btn_confirm);
		assertFalse(dlg.isShowing());
		assertToast("监管成功");
		// the check-in is the company's last visit once the map reloads
		click(tab.tv_time);
		// Choosing the current year reloads the markers and taps c1 again, so the visit label
		// comes from the reloaded data.
		pickYear(tab, Calendar.getInstance().get(Calendar.YEAR));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(text(tab.getView(), R.id.tv_visit_time).startsWith("上次拜访时间：" + today));
	}

	@Test
	public void noticeTickerOpensNoticesAndMore() throws Exception {
		FrgHomeTab1 tab = child(hosted(login("admin", "123456")), FrgHomeTab1.class);
		TopBarView bar = field(tab, "mtopBar");
		// The ticker's ViewFlipper is only found in the top bar after the notices load, so the
		// test waits for it.
		waitFor(() -> !find(bar, ViewFlipper.class, new ArrayList<>()).isEmpty());
		ViewFlipper flipper = find(bar, ViewFlipper.class, new ArrayList<>()).get(0);
		// The flipper holds one TextView per notice, three here, and the first is the one tapped.
		assertEquals(3, flipper.getChildCount());
		TextView first = (TextView) flipper.getChildAt(0);
		assertEquals("小散乱污企业整治工作推进会召开", first.getText().toString());
		click(first);
		Intent web = started(FrgWebView.class);
		assertEquals("公告", web.getStringExtra("title"));
		assertEquals("http://127.0.0.1:" + server.port() + "/singlePage/news3", web.getStringExtra("url"));
		// Button 0 of the top bar opens the full notice screen.
		click(bar.getButton(0));
		assertTrue(hosted(next()) instanceof FrgNotify);
	}

	@Test
	public void messagesAndNoticesTabsAndReadState() throws Exception {
		login("grid1", "123456");
		Helper.startActivity(app(), FrgNotify.class, TitleAct.class);
		Activity act = next();
		FrgNotify frg = hosted(act);
		FrgMsgList msgs = child(frg, FrgMsgList.class);
		// The message list loads asynchronously; once it holds two items, rows 0 and 1 can be laid
		// out.
		waitFor(() -> count(msgs.rv) == 2);
		View unread = row(msgs.rv, 1);
		assertEquals("欢迎使用环境网格", text(unread, R.id.tv_title));
		// Colour G3 marks an unread message and G8 a read one, as the checks before and after the
		// tap show.
		int g3 = app().getResources().getColor(R.color.G3), g8 = app().getResources().getColor(R.color.G8);
		assertEquals(g3, ((ColorDrawable) unread.findViewById(R.id.fl_state).getBackground()).getColor());
		// a message without a web target does nothing
		click(row(msgs.rv, 0));
		assertNull(shadowOf(app()).getNextStartedActivity());
		click(unread);
		Intent web = started(FrgWebView.class);
		assertEquals("消息", web.getStringExtra("title"));
		assertTrue(web.getStringExtra("url").endsWith("/singlePage/about"));
		settle();
		// settle runs the work started by the tap before the row's colour is read again.
		assertEquals(g8, ((ColorDrawable) row(msgs.rv, 1).findViewById(R.id.fl_state).getBackground()).getColor());
		// still read after a reload from the server
		msgs.rv.reload();
		settle();
		waitFor(() -> count(msgs.rv) == 2);
		assertEquals(g8, ((ColorDrawable) row(msgs.rv, 1).findViewById(R.id.fl_state).getBackground()).getColor());
		// the second tab shows the notices, by radio button or swipe
		frg.rg_top.check(frg.rg_top.getChildAt(1).getId());
		assertEquals(1, frg.mViewPager.getCurrentItem());
		frg.mViewPager.setCurrentItem(0);
		assertEquals(frg.rg_top.getChildAt(0).getId(), frg.rg_top.getCheckedRadioButtonId());
		FrgNotifyList notices = child(frg, FrgNotifyList.class);
		waitFor(() -> count(notices.rv) == 3);
		View n = row(notices.rv, 0);
		assertEquals("小散乱污企业整治工作推进会召开", text(n, R.id.tv_title));
		assertEquals("春江镇", text(n, R.id.tv_content));
		click(n);
		assertTrue(started(FrgWebView.class).getStringExtra("url").endsWith("/singlePage/news3"));
	}

	@Test
	public void noticePagesAppendUntilShortPageAndReloadReplaces() throws Exception {
		// a server with 13 notices
		StringBuilder more = new StringBuilder("[news]\n");
		// Ten extra tab-separated rows, x10 to x19, are inserted after the [news] header, giving
		// 13 notices in all with the existing ones.
		for (int i = 10; i < 20; i++) {
			more.append("x").append(i).append("\t1\t通知").append(i).append("\t\t2026-10-").append(i)
					.append(" 08:00:00\t{base}/singlePage/about\t春江镇\n");
		}
		restartServer(seed().replace("[news]\n", more.toString()));
		login("admin", "123456");
		Helper.startActivity(app(), FrgNotify.class, TitleAct.class);
		FrgNotifyList list = child(hosted(next()), FrgNotifyList.class);
		MRecyclerView rv = list.rv;
		// The first page holds 10 items, so 13 notices need a second page of 3.
		waitFor(() -> count(rv) == 10);
		// scrolled to the end: page 2 is appended; it is short, so paging stops
		rv.scrollToPosition(9);
		// Laying out row 9 binds the last item, so that the scroll can reach the end of the list
		// and ask for the next page.
		row(rv, 9);
		rv.scrollBy(0, 10000);
		waitFor(() -> count(rv) == 13);
		// A further scroll after the short page adds nothing, and the count stays 13.
		rv.scrollBy(0, 10000);
		settle();
		assertEquals(13, count(rv));
		// reload drops the appended page and goes back to the first 10 items.
		rv.reload();
		waitFor(() -> count(rv) == 10);
	}

	/** A hosted fragment that records the messages routed to its id. */
	public static class Probe extends MFragment {
		/**
		 * Each message is recorded as what:obj, so a null obj shows up as 1:null.
		 */
		final List<String> got = new ArrayList<String>();

		@Override
		protected void create(Bundle savedInstanceState) {
			setContentView(R.layout.frg_webview);
			// The pid argument becomes this fragment's id, the id that Frame.HANDLES.sentAll
			// matches below.
			setId(getArguments().getString("pid"));
		}

		@Override
		public void disposeMsg(int what, Object obj) {
			got.add(what + ":" + obj);
		}
	}

	private static ActivityController<TitleAct> probe(String id) {
		Context ctx = RuntimeEnvironment.getApplication();
		// Starts a TitleAct hosting Probe with pid set to id, then builds that same intent with
		// Robolectric and runs setup so that the fragment is live.
		Helper.startActivity(ctx, Probe.class, TitleAct.class, "pid", id);
		// Robolectric only records the start, so getNextStartedActivity takes the intent that
		// Helper.startActivity queued.
		Intent intent = shadowOf((Application) ctx).getNextStartedActivity();
		return Robolectric.buildActivity(TitleAct.class, intent).setup();
	}

	@Test
	public void messagesReachLiveFragmentsByCommaSeparatedIds() throws Exception {
		ActivityController<TitleAct> a = probe("A"), b = probe("B");
		Probe pa = hosted(a.get()), pb = hosted(b.get());
		// The id list is split on commas: A receives the message, C matches no live fragment, and
		// B is not named.
		Frame.HANDLES.sentAll("A,C", 100, "x");
		// Delivery goes through the main looper, so it is idled before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[100:x]", pa.got.toString());
		assertTrue(pb.got.isEmpty());
		// Once A is destroyed, a message to A and B reaches only B, and A's record stays as it
		// was.
		a.pause().stop().destroy();
		Frame.HANDLES.sentAll("A,B", 1, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[100:x]", pa.got.toString());
		assertEquals("[1:null]", pb.got.toString());
	}
}
