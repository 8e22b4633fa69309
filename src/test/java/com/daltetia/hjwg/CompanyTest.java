/*
 * Drives the company screens end to end under Robolectric against the stub server. Each test logs
 * in from the launcher through helpers that build on one another: areas logs in, sets the
 * location, waits for the area tree and opens tab 1; companyList opens the full list from it;
 * detail and profile go deeper. Lists are read by binding every adapter position through rows.
 * Waits use await, which polls the main looper because replies arrive on worker threads. The api
 * and company helpers post straight to the server as the logged-in user, either to seed patrols or
 * to read back what a screen saved.
 */
package com.daltetia.hjwg;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.daltetia.hjwg.frg.FrgAddExamine;
import com.daltetia.hjwg.frg.FrgAddPatrolRecord;
import com.daltetia.hjwg.frg.FrgAddressSelect;
import com.daltetia.hjwg.frg.FrgCompanyDetail;
import com.daltetia.hjwg.frg.FrgCompanyInfo;
import com.daltetia.hjwg.frg.FrgCompanyList;
import com.daltetia.hjwg.frg.FrgCompanySelect;
import com.daltetia.hjwg.frg.FrgHomeTab2;
import com.daltetia.hjwg.frg.FrgHomeTab2New;
import com.daltetia.hjwg.frg.FrgPatrolDetail;
import com.daltetia.hjwg.frg.FrgPetitionList;
import com.daltetia.hjwg.frg.FrgUserInfo;
import com.daltetia.hjwg.proto.MCompany;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: companies by area, filtered lists, detail, profile editing, address on the map, picking a company, people. */
public class CompanyTest extends AppTestBase {

	@Test
	public void areasWithCountsOpenTheListOfASubArea() throws Exception {
		// Logs in as area1. Group 0 counts every company, and group 1 holds the caller's area with
		// its sub-areas as children.
		FrgHomeTab2New tab = areas("area1");
		ExpandableListAdapter ada = tab.exp_list.getExpandableListAdapter();
		assertEquals(2, ada.getGroupCount()); // 全部 + the caller's own area
		View all = ada.getGroupView(0, false, null, tab.exp_list);
		assertEquals("全部", text(all, R.id.tv_left));
		assertEquals("4", text(all, R.id.tv_num));
		assertEquals("春江片区", text(ada.getGroupView(1, false, null, tab.exp_list), R.id.tv_left));
		// Child 1 of group 1 is the first named sub-area, because child 0 is that group's own 全部
		// entry, as the flat order at the click below shows.
		View son = ada.getChildView(1, 1, false, null, tab.exp_list);
		assertEquals("新华村", text(son, R.id.tv_right));
		assertEquals("2", text(son, R.id.tv_num));
		// performItemClick takes a flat position that counts only the visible children, so group 1
		// must be expanded before position 3 reaches the sub-area that has 2 companies.
		tab.exp_list.expandGroup(1);
		tab.exp_list.performItemClick(son, 3, 0); // flat: 全部, 春江片区, its 全部, 新华村
		FrgHomeTab2 list = hosted(next());
		await(() -> list.rv.getAdapter() != null);
		assertEquals(2, rows(list.rv).size());
		assertEquals("华鑫化工有限公司", text(rows(list.rv).get(0), R.id.tv_company_name));
		assertEquals(View.GONE, rows(list.rv).get(0).findViewById(R.id.tv_add).getVisibility()); // role 2 adds nothing
	}

	@Test
	public void companyListPagesSortsFiltersAndSearches() throws Exception {
		FrgHomeTab2 list = companyList("admin");
		// Page 1 holds 10 rows. Scrolling to the end should fetch page 2, giving 12 rows in all.
		assertEquals(10, rows(list.rv).size());
		list.rv.scrollBy(0, 100000);
		await(() -> list.rv.getAdapter().getItemCount() == 12);
		// sort: 首字母 is pinyin order, 完成度 puts the most complete first (seed: c1 100%, c3 25%)
		assertEquals("安家砖瓦厂", title(list, 0));
		assertEquals("百川印染厂", title(list, 1));
		click(list.getView(), R.id.fl_scan_1);
		// The sort choices appear in a PopupWindow, which is outside the fragment's views, so it
		// is found through the application's shadow.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		RadioGroup rg = pop.getContentView().findViewById(R.id.rg_sort);
		// Checking child 1 picks the second sort, 完成度, which both reorders the rows and relabels
		// the sort header.
		rg.check(rg.getChildAt(1).getId());
		await(() -> "华鑫化工有限公司".equals(title(list, 0)));
		assertEquals("东港电镀厂", title(list, 1));
		assertEquals("完成度", text(list.getView(), R.id.tv_scan_1));
		// filter dialog: completion range, then a category
		click(list.getView(), R.id.fl_scan_2);
		Dialog scan = ShadowDialog.getLatestDialog();
		// A lone dot fails the number check, and a begin value above the end value gives its own
		// toast; neither request reaches the list.
		type(scan.getWindow().getDecorView(), R.id.et_begin_progress, ".");
		click(scan.findViewById(R.id.btn_commit));
		assertEquals("请输入正确的进度", lastToast());
		type(scan.getWindow().getDecorView(), R.id.et_begin_progress, "30");
		type(scan.getWindow().getDecorView(), R.id.et_end_progress, "20");
		click(scan.findViewById(R.id.btn_commit));
		assertEquals("开始进度不能大于结束进度", lastToast());
		type(scan.getWindow().getDecorView(), R.id.et_begin_progress, "20");
		type(scan.getWindow().getDecorView(), R.id.et_end_progress, "30");
		click(scan.findViewById(R.id.btn_commit));
		// Only the company at 25% falls in the 20–30 range. Its distance is measured from the
		// fixed point that setLocation stores.
		await(() -> list.rv.getAdapter().getItemCount() == 1);
		View row = rows(list.rv).get(0);
		assertEquals("东港电镀厂", text(row, R.id.tv_company_name));
		assertEquals("25%", text(row, R.id.tv_rate));
		assertEquals("0次", text(row, R.id.tv_patrol_count));
		assertEquals("1.6km", text(row, R.id.tv_distance));
		// The dialog found earlier is typed into again after reopening, which relies on the
		// fragment showing the same dialog instance each time.
		click(list.getView(), R.id.fl_scan_2);
		// Clearing both bounds drops the range filter, so only the category tapped next applies.
		type(scan.getWindow().getDecorView(), R.id.et_begin_progress, "");
		type(scan.getWindow().getDecorView(), R.id.et_end_progress, "");
		click(scan.findViewById(R.id.tv_cate_3));
		click(scan.findViewById(R.id.btn_commit));
		await(() -> list.rv.getAdapter().getItemCount() == 2); // 关停取缔: c3, c11
		// The keyword is padded with spaces, and the single expected hit shows the search ignores
		// them.
		type(list.getView(), R.id.et_keyword, " 安家 ");
		click(list.getView(), R.id.tv_search);
		await(() -> list.rv.getAdapter().getItemCount() == 1 && "安家砖瓦厂".equals(title(list, 0)));
		// a row's add button offers every form to role 1
		click(rows(list.rv).get(0), R.id.tv_add);
		Dialog add = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, add.findViewById(R.id.btn_examine).getVisibility());
		click(add.findViewById(R.id.btn_patrol));
		// The form's intent names the fragment in className and carries the tapped company as a
		// serializable MCompany under data.
		Intent form = started();
		assertEquals(FrgAddPatrolRecord.class.getName(), form.getStringExtra("className"));
		assertEquals("c11", ((MCompany) form.getSerializableExtra("data")).id);
		// The back image finishes the list's activity.
		click(list.getView(), R.id.imageView);
		assertTrue(list.getActivity().isFinishing());
	}

	@Test
	public void detailShowsHeaderAndPatrolsFilteredByDate() throws Exception {
		FrgHomeTab2 list = companyList("admin");
		// Seeds two patrols for c11 directly on the server before the detail opens, so the patrol
		// count and rows are known in advance.
		api("MAddPatrol", "cid", "c11", "question", "废料堆放", "description", "d", "demand", "m");
		api("MAddPatrol", "cid", "c11", "question", "粉尘", "description", "d", "demand", "m");
		FrgCompanyDetail detail = detail(list, 0); // 安家砖瓦厂
		await(() -> "2次".equals(text(detail.getView(), R.id.tv_patrol_count)));
		assertEquals("安家砖瓦厂", text(detail.getView(), R.id.tv_company_name));
		assertEquals("春江镇安家村2号", text(detail.getView(), R.id.tv_address));
		await(() -> detail.rv.getAdapter() != null && detail.rv.getAdapter().getItemCount() == 3); // header + 2
		// Position 1 is the first patrol after the header. It is 粉尘, the one added last, so newer
		// patrols are listed first.
		View patrol = rows(detail.rv).get(1);
		assertEquals("粉尘", text(patrol, R.id.tv_content));
		assertEquals("监管负责人：王明", text(patrol, R.id.tv_name));
		click(patrol);
		assertEquals(FrgPatrolDetail.class.getName(), started().getStringExtra("className"));
		// 筛选: a date range with no patrols leaves only the header
		click(topBar(detail).getButton(0));
		Dialog scan = ShadowDialog.getLatestDialog();
		((TextView) scan.findViewById(R.id.tv_begin_time)).setText("2000-01-01");
		// The begin date is written straight into its text view, while the end date goes through
		// the date dialog to cover that path.
		click(scan.findViewById(R.id.tv_end_time));
		// DatePicker months count from 0, so updateDate with month 11 picks December and shows as
		// 2000-12-31.
		Dialog date = ShadowDialog.getLatestDialog();
		((android.widget.DatePicker) date.findViewById(R.id.dp_date)).updateDate(2000, 11, 31);
		click(date.findViewById(R.id.btn_commit));
		assertEquals("2000-12-31", text(scan.getWindow().getDecorView(), R.id.tv_end_time));
		click(scan.findViewById(R.id.btn_commit));
		// No patrol falls in 2000, so only the header row remains.
		await(() -> detail.rv.getAdapter().getItemCount() == 1);
		click(detail.getView(), R.id.fl_add);
		Intent form = started();
		assertEquals(FrgAddPatrolRecord.class.getName(), form.getStringExtra("className"));
		assertEquals("c11", ((MCompany) form.getSerializableExtra("data")).id);
		click(detail.getView(), R.id.tv_company_detail);
		assertEquals(FrgCompanyInfo.class.getName(), started().getStringExtra("className"));
		// the header's rows before its company arrives (the server is out of reach): people does nothing
		serverOutOfReach();
		View header = rows(detail.rv).get(0);
		// The next started intent is the petition one, carrying c11; this shows that the people
		// tap before it queued nothing.
		click(header, R.id.ll_people);
		click(header, R.id.ll_petition);
		assertEquals("c11", started().getStringExtra("id"));
	}

	@Test
	public void profileEditsEachFieldAlone() throws Exception {
		FrgCompanyInfo info = profile("admin");
		View v = info.getView();
		int[][] rows = {{R.id.ll_company, R.id.tv_company}, {R.id.ll_name, R.id.tv_name}, {R.id.ll_phone, R.id.tv_phone},
				{R.id.ll_area, R.id.tv_area}, {R.id.ll_product, R.id.tv_goods}};
		String[] empty = {"名称不能为空", "业主不能为空", "联系方式不能为空", "面积不能为空", "产品不能为空"};
		String[] value = {"安家新型建材厂", "施强强", "13900000000", "1500", "空心砖"};
		// Each row is tried twice: a blank value must be refused with that field's own toast, then
		// a real value must reach its text view.
		for (int i = 0; i < rows.length; i++) {
			// Two spaces count as empty, so blank input is caught even when it is not zero-length.
			edit(v, rows[i][0], "  ");
			assertEquals(empty[i], lastToast());
			edit(v, rows[i][0], value[i]);
			int tv = rows[i][1];
			// Copies into effectively final locals so the lambda can read them; the loop index i
			// changes and cannot be captured.
			String want = value[i];
			await(() -> want.equals(text(v, tv)));
		}
		click(v, R.id.ll_type);
		Dialog cate = ShadowDialog.getLatestDialog();
		click(cate.findViewById(R.id.tv_cate_4));
		click(cate.findViewById(R.id.btn_commit));
		await(() -> "关停完毕".equals(text(v, R.id.tv_type)));
		// only the edited fields changed
		MCompany c = company("c11");
		// The address and latitude keep their seed values. The new name also becomes the title
		// bar's title.
		assertEquals("春江镇安家村2号", c.address);
		assertEquals("31.9792", c.lat);
		assertEquals("安家新型建材厂", topBar(info).getTitle());
		click(v, R.id.ll_petition);
		Intent petitions = started();
		assertEquals(FrgPetitionList.class.getName(), petitions.getStringExtra("className"));
		assertEquals("安家新型建材厂", petitions.getStringExtra("cname"));
		click(v, R.id.ll_people);
		Intent people = started();
		assertEquals(FrgUserInfo.class.getName(), people.getStringExtra("className"));
		// The people row opens FrgUserInfo with the id of the company's person, u10.
		assertEquals("u10", people.getStringExtra("id"));
		// the same rows before the company arrives (the server is out of reach): people does nothing
		serverOutOfReach();
		// A second profile is opened while the server cannot be reached, so its company never
		// loads. The test checks which intent comes next after tapping people and then petitions.
		Helper.startActivity(info.getActivity(), FrgCompanyInfo.class, TitleAct.class, "id", "c11");
		View early = hosted(next()).getView();
		click(early, R.id.ll_people);
		click(early, R.id.ll_petition);
		assertEquals(FrgPetitionList.class.getName(), started().getStringExtra("className"));
	}

	@Test
	public void role2SeesTheProfileWithoutEditing() throws Exception {
		FrgCompanyInfo info = profile("area3");
		// ShadowDialog was reset in profile, so a null latest dialog here means neither tap opened
		// a dialog for role 2.
		click(info.getView(), R.id.ll_company);
		click(info.getView(), R.id.ll_address);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void addressPickedNearbyOrBySearchIsSaved() throws Exception {
		FrgCompanyInfo info = profile("admin");
		click(info.getView(), R.id.ll_address);
		// The address row starts the picker for a result. The test builds that activity itself
		// from the recorded intent.
		Intent it = shadowOf(info.getActivity()).getNextStartedActivityForResult().intent;
		// Permissions are granted before setup, so the picker starts with location access already
		// granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		Activity act = Robolectric.buildActivity(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it).setup().get();
		FrgAddressSelect sel = hosted(act);
		// the user drags the map to 魏村老街: the nearby list follows the centre. A reply for an earlier
		// centre (the start, or a fix while the map follows the user) may land after the drag's, so the
		// drag is repeated until its rows show
		await(() -> {
			ListAdapter rows = sel.lv_address.getAdapter();
			if (rows != null && rows.getCount() == 2 && "江苏省常州市新北区春江镇魏村社区".equals(rows.getItem(0))) return true;
			// Moving the camera again asks for the nearby list at the dragged centre. The loop
			// stops once its 2 rows are shown.
			sel.map.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.9904, 119.9418)));
			return false;
		});
		sel.lv_address.performItemClick(null, 1, 1); // 魏村食品有限公司, the second nearest
		assertTrue(act.isFinishing());
		// Hands the picker's result back to the profile, which is how the chosen address reaches
		// that screen.
		shadowOf(info.getActivity()).receiveResult(it, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
		await(() -> "春江镇魏村社区老街6号".equals(text(info.getView(), R.id.tv_address)));
		assertEquals("31.9911", company("c11").lat);
		// search by keyword in the city and pick
		Activity act2 = Robolectric.buildActivity(act.getClass(), it).setup().get();
		FrgAddressSelect sel2 = hosted(act2);
		click(sel2.getView(), R.id.tv_search);
		type(sel2.mDialog.getWindow().getDecorView(), R.id.et_keyword, "魏村老街");
		// No button is tapped after typing, so the search is expected to run from the typed text
		// alone.
		await(() -> sel2.lv_search_address.getAdapter() != null && sel2.lv_search_address.getAdapter().getCount() == 1);
		sel2.lv_search_address.performItemClick(null, 0, 0);
		// The saved address and latitude are read straight from the server, without passing this
		// picker's result back to the profile.
		await(act2::isFinishing);
		MCompany c = company("c11");
		assertEquals("常州市新北区春江镇魏村社区老街", c.address);
		assertEquals("31.9902", c.lat);
		// with the server out of reach the nearby search fails and the screen stays
		serverOutOfReach();
		Activity act3 = Robolectric.buildActivity(act.getClass(), it).setup().get();
		FrgAddressSelect sel3 = hosted(act3);
		sel3.map.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.9904, 119.9418)));
		// settle gives the failed request time to come back; the screen must not finish on the
		// error.
		settle();
		assertFalse(act3.isFinishing());
	}

	@Test
	public void pickingACompanyReturnsItToTheForm() throws Exception {
		FrgHomeTab2 list = companyList("admin");
		click(rows(list.rv).get(0), R.id.tv_add);
		// The add dialog's examine button opens FrgAddExamine. Its company row then starts the
		// picker for a result.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_examine));
		FrgAddExamine form = hosted(next());
		click(form.getView(), R.id.ll_company);
		Intent it = shadowOf(form.getActivity()).getNextStartedActivityForResult().intent;
		Activity act = Robolectric.buildActivity(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it).setup().get();
		FrgCompanySelect sel = hosted(act);
		await(() -> sel.rv.getAdapter() != null);
		List<View> groups = rows(sel.rv);
		List<String> letters = new ArrayList<>();
		for (View g : groups) letters.add(text(g, R.id.tv_flag));
		// There is one group per initial letter, in order, so the flags list exactly the initials
		// present.
		assertEquals("[A, B, D, H, J, L, W, X, Z]", letters.toString());
		// the letter bar scrolls the list to that letter's group
		sel.sidrbar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5,
				sel.sidrbar.getHeight() * 9.5f / 27, 0)); // "J"
		shadowOf(Looper.getMainLooper()).idle();
		// J is the fifth group (A, B, D, H, J), so after the scroll position 4 is the first
		// visible one.
		assertEquals(4, ((android.support.v7.widget.LinearLayoutManager) sel.rv.getLayoutManager()).findFirstVisibleItemPosition());
		// typing filters by title or first-character pinyin
		type(sel.getView(), R.id.et_keyword, "wei");
		// Any keyword switches to the separate search list in place of the grouped list.
		assertEquals(View.VISIBLE, sel.lv_search.getVisibility());
		ListView lv = sel.lv_search;
		assertEquals(2, lv.getAdapter().getCount()); // 圩塘 (wei) and 魏村
		type(sel.getView(), R.id.et_keyword, "lv"); // ü typed as v
		assertEquals("绿源农产品合作社", text(lv.getAdapter().getView(0, null, lv), R.id.tv_area));
		// Chinese text matches titles directly. Tapping the single hit finishes the picker with
		// that company.
		type(sel.getView(), R.id.et_keyword, "印染");
		assertEquals(1, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		click(row);
		assertTrue(act.isFinishing());
		shadowOf(form.getActivity()).receiveResult(it, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
		// The returned company's name lands in the form's company row.
		assertEquals("百川印染厂", text(form.getView(), R.id.tv_company));
	}

	@Test
	public void anotherUsersProfileWithCountsAndTheirLists() throws Exception {
		FrgCompanyInfo info = profile("admin");
		// The people row opens that person's profile, and its fields fill in once the reply
		// arrives.
		click(info.getView(), R.id.ll_people);
		FrgUserInfo user = hosted(next());
		View v = user.getView();
		await(() -> "刘洋".equals(text(v, R.id.tv_name)));
		assertEquals("安家村", text(v, R.id.tv_region));
		assertEquals("三级网格长", text(v, R.id.tv_job));
		assertEquals("13800000010", text(v, R.id.tv_phone));
		assertEquals("2", text(v, R.id.tv_company_count));
		assertEquals("0次", text(v, R.id.tv_check_count));
		// The company-count row opens FrgCompanyList with type 1 for this user; the check-count
		// row opens one with type 2.
		click(v, R.id.rl_company_count);
		Intent one = started();
		assertEquals(FrgCompanyList.class.getName(), one.getStringExtra("className"));
		assertEquals(1, one.getIntExtra("type", 0));
		assertEquals("u10", one.getStringExtra("uid"));
		click(v, R.id.rl_check_count);
		assertEquals(2, started().getIntExtra("type", 0));
	}

	// ---- helpers ----

	/** Lets the requests a test leaves running finish against its own server. */
	@After
	public void drain() throws Exception {
		// JUnit runs a subclass's @After before the base class's stopServer, so requests still
		// running finish against this test's server.
		settle();
	}

	/** waitFor with room for a busy machine: requests answer on worker threads. */
	private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// Polls for up to 60 seconds, idling the main looper between checks so posted callbacks
		// run. A failure reports the latest toast and the login state.
		long end = System.currentTimeMillis() + 60000;
		while (!Boolean.TRUE.equals(condition.call())) {
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time (toast " + lastToast() + ", login " + F.isLogin() + ")");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Stores a fixed position in F.location, so row distances such as 1.6km come from a known
	 * point.
	 */
	private static void setLocation() {
		AMapLocation l = new AMapLocation("gps");
		l.setLatitude(31.955);
		l.setLongitude(119.93);
		l.setCity("常州市");
		l.setAddress("江苏省常州市新北区春江镇");
		F.location = l;
	}

	private FrgHomeTab2New areas(String account) throws Exception {
		Activity main = login(account, "123456");
		setLocation();
		// page 1 loads with the main screen; its tree must be in before tab 1 opens, as page 2
		// (FrgHomeTab3) then asks ApiData for the areas too and takes over its one listener
		FrgHomeTab2New tab = find(main, FrgHomeTab2New.class);
		// find also searches child fragment managers, because the tab is nested inside the main
		// screen's hosted fragment.
		await(() -> tab.exp_list.getExpandableListAdapter() != null);
		RadioGroup rg = hosted(main).getView().findViewById(R.id.rg_bottom_tab);
		// Opens the second bottom tab only after the tree has arrived.
		click(rg.getChildAt(1));
		return tab;
	}

	/** The list of all companies ("全部"), sorted by name initial. */
	private FrgHomeTab2 companyList(String account) throws Exception {
		FrgHomeTab2New tab = areas(account);
		// Group 0 is the 全部 entry, so flat position 0 opens the list of every company.
		tab.exp_list.performItemClick(tab.exp_list.getExpandableListAdapter().getGroupView(0, false, null, tab.exp_list), 0, 0);
		FrgHomeTab2 list = hosted(next());
		// Waits for at least one bound row, so callers can read positions straight away.
		await(() -> list.rv.getAdapter() != null && list.rv.getAdapter().getItemCount() > 0);
		return list;
	}

	private FrgCompanyDetail detail(FrgHomeTab2 list, int row) throws Exception {
		click(rows(list.rv).get(row));
		return hosted(next());
	}

	/** Profile of 安家砖瓦厂 (c11): list → detail → 企业详情. */
	private FrgCompanyInfo profile(String account) throws Exception {
		FrgHomeTab2 list = companyList(account);
		// Fails early if the first sorted row is not 安家砖瓦厂, because every caller relies on it
		// being c11.
		if (!"安家砖瓦厂".equals(title(list, 0))) throw new AssertionError(title(list, 0));
		FrgCompanyDetail detail = detail(list, 0);
		click(detail.getView(), R.id.tv_company_detail);
		FrgCompanyInfo info = hosted(next());
		await(() -> "安家砖瓦厂".equals(text(info.getView(), R.id.tv_company)));
		// Forgets the dialogs seen so far, so a test can tell whether its own taps opened one.
		ShadowDialog.reset();
		return info;
	}

	private static void edit(View root, int row, String value) throws Exception {
		click(root, row);
		// The row opens an AlertDialog. The first EditText found in its view tree gets the value,
		// and the positive button submits it.
		android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) first(d.getWindow().getDecorView(), EditText.class)).setText(value);
		click(d.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
	}

	/**
	 * Searches depth first and returns the view itself when it matches; otherwise it returns the
	 * first match among the children in order, or null.
	 */
	private static View first(View v, Class<?> c) {
		if (c.isInstance(v)) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = first(((ViewGroup) v).getChildAt(i), c);
				if (f != null) return f;
			}
		return null;
	}

	private static String title(FrgHomeTab2 list, int i) {
		return text(rows(list.rv).get(i), R.id.tv_company_name);
	}

	/** Every row of a card list, created and bound as the list would. */
	@SuppressWarnings("unchecked")
	private static List<View> rows(RecyclerView rv) {
		// Creates and binds a holder for every position, including off-screen ones. Each view is a
		// fresh copy, but its bound click listeners still act.
		RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
		List<View> l = new ArrayList<>();
		for (int i = 0; i < a.getItemCount(); i++) {
			RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
			a.bindViewHolder(h, i);
			l.add(h.itemView);
		}
		return l;
	}

	/**
	 * Each call takes one recorded start off the queue and returns null once none are left, so
	 * consecutive calls see consecutive starts.
	 */
	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T find(Activity a, Class<T> c) throws Exception {
		// Walks the managers breadth first. Each fragment's child manager is appended to the same
		// list the outer loop is still reading.
		List<FragmentManager> fms = new ArrayList<>();
		fms.add(((FragmentActivity) a).getSupportFragmentManager());
		for (int i = 0; i < fms.size(); i++)
			for (Fragment f : fms.get(i).getFragments()) {
				if (c.isInstance(f)) return (T) f;
				fms.add(f.getChildFragmentManager());
			}
		throw new AssertionError("no " + c.getSimpleName());
	}

	/** Calls the stub server as the logged-in user (Wire bytes back). */
	private byte[] api(String method, String... kv) throws Exception {
		// Sends F.UserId and F.Verify, so the server treats the call as the logged-in user.
		StringBuilder b = new StringBuilder("appid=hjwg&userid=" + F.UserId + "&verify=" + F.Verify);
		// kv alternates key and value. Only values are URL-encoded, so keys must be plain.
		for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + method).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream o = c.getOutputStream()) {
			o.write(b.toString().getBytes("UTF-8"));
		}
		// Any status other than 200 fails the test before the body is read.
		assertEquals(200, c.getResponseCode());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			byte[] buf = new byte[4096];
			// Copies the body until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private MCompany company(String id) throws Exception {
		// Parses the MCompanyDetail reply as an MCompany with Wire, to check what the server
		// stored.
		return new Wire().parseFrom(api("MCompanyDetail", "id", id), MCompany.class);
	}
}
