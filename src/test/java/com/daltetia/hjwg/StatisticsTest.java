/*
 * Checks the statistics screens reached from the menu tabs for admin (role 1) and grid (role 3)
 * accounts: company reports, responsible-person figures, own check figures, check-in maps with
 * their lists, supervision by area, and small scattered polluting companies with a reform update.
 * Tests open a screen with tab() and open(), change a filter (area popup, keyword or date range),
 * and use load() to wait for the list to get a new adapter, which marks a new first page. Rows are
 * read by binding a fresh view holder from the adapter, so rows beyond the screen can be checked
 * too. Check-in tests first restart the server with check-ins moved into the current month.
 */
package com.daltetia.hjwg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.Marker;
import com.daltetia.frameexpansion.topbar.TopBarButton;
import com.daltetia.hjwg.dialog.DateSelectDialog;
import com.daltetia.hjwg.frg.FrgCheckReport;
import com.daltetia.hjwg.frg.FrgCompanyDetail;
import com.daltetia.hjwg.frg.FrgCompanyInfo;
import com.daltetia.hjwg.frg.FrgCompanyList;
import com.daltetia.hjwg.frg.FrgCompanyReport;
import com.daltetia.hjwg.frg.FrgCompanyReport2;
import com.daltetia.hjwg.frg.FrgCompanyReport3;
import com.daltetia.hjwg.frg.FrgDalaliebiao;
import com.daltetia.hjwg.frg.FrgHomeTab4Newone;
import com.daltetia.hjwg.frg.FrgHomeTab4Newthree;
import com.daltetia.hjwg.frg.FrgReformDetail;
import com.daltetia.hjwg.frg.FrgReformUpdate;
import com.daltetia.hjwg.frg.FrgSignReport;
import com.daltetia.hjwg.frg.FrgSignReport2;
import com.daltetia.hjwg.frg.FrgTongjiDucha;
import com.daltetia.hjwg.frg.FrgTongjiFuze;
import com.daltetia.hjwg.frg.FrgTongjiLuanwu;
import com.daltetia.hjwg.item.ItemXslwDetailTop;
import com.daltetia.hjwg.item.ItemXslwProgressTop;
import com.daltetia.hjwg.view.HorizontalListView;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.MFragment;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the statistics screens, the check-in maps and the reform detail they lead to. */
public class StatisticsTest extends AppTestBase {

	/** Logs in and opens main tab `index`, returning its fragment. */
	private static <T extends Fragment> T tab(String account, int index, Class<T> cls) throws Exception {
		return tab(login(account, "123456"), index, cls);
	}

	private static <T extends Fragment> T tab(Activity main, int index, Class<T> cls) {
		// The bottom tab group lives in the fragment hosted by the main activity.
		RadioGroup rg = hosted(main).getView().findViewById(R.id.rg_bottom_tab);
		click(rg.getChildAt(index));
		// The tab's fragment is looked up among the child fragments after the click, so it must be
		// added by then.
		for (Fragment f : hosted(main).getChildFragmentManager().getFragments())
			if (cls.isInstance(f)) return cls.cast(f);
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** Taps a view and builds the screen it opens, checking the hosted fragment. */
	private static Activity open(View v, Class<? extends MFragment> frg) throws Exception {
		click(v);
		Activity a = next();
		// Fails at once if the tap opened a screen hosting another fragment.
		assertTrue(frg.isInstance(hosted(a)));
		return a;
	}

	private static View root(Activity a) {
		return hosted(a).getView();
	}

	/** Runs the action and waits for the list to show a new first page. */
	private static RecyclerView.Adapter<?> load(RecyclerView rv, Runnable action) throws Exception {
		// These screens set a new adapter for each first page, so a change in adapter identity
		// shows that a reload has happened.
		RecyclerView.Adapter<?> before = rv.getAdapter();
		action.run();
		waitFor(() -> rv.getAdapter() != null && rv.getAdapter() != before);
		return rv.getAdapter();
	}

	private static RecyclerView list(Activity a, int id) throws Exception {
		RecyclerView rv = root(a).findViewById(id);
		waitFor(() -> rv.getAdapter() != null);
		return rv;
	}

	/** Row i of a list, bound as the list would bind it. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static RecyclerView.ViewHolder holder(RecyclerView rv, int i) {
		RecyclerView.Adapter a = rv.getAdapter();
		// Creating and binding a holder straight from the adapter does not depend on layout; for
		// example, it reaches row 10 of 11 after a page is appended.
		RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
		a.bindViewHolder(h, i);
		return h;
	}

	/** All texts of a view tree, joined by "|". */
	private static String texts(View v) {
		// A TextView (a button included) gives its text and "|" without recursing; unlike the
		// visibility check in RecordsTest, hidden views are included.
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** Texts of row i: of the given views, else of all. */
	private static String row(RecyclerView rv, int i, int... ids) {
		View v = holder(rv, i).itemView;
		if (ids.length == 0) return texts(v);
		StringBuilder b = new StringBuilder();
		// Each id adds its text and "|"; REPORT yields, for example,
		// "华鑫化工有限公司|监管负责人：李娜|2次|1次|100%|新华村|".
		for (int id : ids) b.append(text(v, id)).append('|');
		return b.toString();
	}

	/**
	 * Field order of the report rows: name, supervisor, patrols, reforms, reform rate, village.
	 */
	private static final int[] REPORT = {R.id.tv_company_name, R.id.tv_people, R.id.tv_patrol_count, R.id.tv_reform_count,
			R.id.tv_reform_rate, R.id.tv_shequ};

	private static TopBarButton find(View v, String label) {
		if (v instanceof TopBarButton && label.equals(((TopBarButton) v).getText())) return (TopBarButton) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TopBarButton b = find(((ViewGroup) v).getChildAt(i), label);
				if (b != null) return b;
			}
		return null;
	}

	/** Taps the title-bar button with this label. */
	private static void button(Activity a, String label) {
		click(find(a.getWindow().getDecorView(), label));
	}

	private static void date(TextView field, String day) {
		click(field);
		// The date field opens a DateSelectDialog, which is the latest dialog.
		DateSelectDialog d = (DateSelectDialog) ShadowDialog.getLatestDialog();
		String[] p = day.split("-");
		// DatePicker months start at 0, so "2026-12-01" becomes updateDate(2026, 11, 1).
		d.dp_date.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
		click(d.btn_commit);
	}

	/** "筛选" in the title bar (or the given view), then a date range in TimeScanDialog. */
	private static void range(Activity a, View opener, String from, String to) {
		if (opener == null) button(a, "筛选");
		else click(opener);
		Dialog d = ShadowDialog.getLatestDialog();
		date(d.findViewById(R.id.tv_begin_time), from);
		date(d.findViewById(R.id.tv_end_time), to);
		// Commit is tapped after both dates are set, so the range reload happens once.
		click(d.findViewById(R.id.btn_commit));
	}

	/** Picks left row `left` and then right row `right` (if >= 0) of the open two-level area popup. */
	private static void area(int left, int right) {
		View p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView l1 = p.findViewById(R.id.list_1), l2 = p.findViewById(R.id.list_2);
		// Position and id are passed as the same index.
		l1.performItemClick(null, left, left);
		// A negative right index picks only the left entry; area(0, -1) is used for all areas.
		if (right >= 0) l2.performItemClick(null, right, right);
	}

	@SuppressWarnings("unchecked")
	private static List<Marker> markers(Object frg) throws Exception {
		// The fragment's private markers list is read by reflection, since no accessor is used.
		Field f = frg.getClass().getDeclaredField("markers");
		f.setAccessible(true);
		return (List<Marker>) f.get(frg);
	}

	/** Restarts the server with the seed's check-ins, and any extra seed lines, moved into the current month (the maps' default range). */
	private void checkInsThisMonth(String... extra) throws Exception {
		// Locale.US keeps the month digits in ASCII.
		String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
		// In multiline mode, each line that starts with "u", digits and a tab has its year and
		// month replaced while day and time stay: "u5\t2026-12-03 09:01:00" becomes "u5\t<current
		// month>-03 09:01:00".
		restartServer((seed() + String.join("", extra)).replaceAll("(?m)^(u\\d+\t)\\d{4}-\\d{2}-", "$1" + month + "-"));
	}

	@Test
	public void companyStatisticsForAllRoles() throws Exception {
		FrgHomeTab4Newone menu = tab("admin", 3, FrgHomeTab4Newone.class);
		Activity a = open(menu.getView().findViewById(R.id.rl_qiye), FrgCompanyReport2.class);
		RecyclerView rv = list(a, R.id.rv);
		// Worked count: 12 companies with pages of 10 give 10 rows on the first page.
		assertEquals(10, rv.getAdapter().getItemCount()); // 12 companies, pages of 10
		// c1: 2 patrols, 1 reform at 100
		assertEquals("华鑫化工有限公司|监管负责人：李娜|2次|1次|100%|新华村|", row(rv, 0, REPORT));
		// area popup: 圩塘片区 / 全部
		click(root(a), R.id.ll_shaixuan);
		// 圩塘片区 / 全部 leaves four companies.
		load(rv, () -> area(2, 0));
		assertEquals(4, rv.getAdapter().getItemCount());
		assertTrue(row(rv, 0).startsWith("圩塘机械有限公司|"));
		// keyword within the area
		click(root(a), R.id.ll_sousuo);
		EditText key = root(a).findViewById(R.id.et_key);
		key.setText("建材");
		// The search action on the keyword field starts the reload, still inside the chosen area.
		load(rv, () -> key.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
		assertEquals(1, rv.getAdapter().getItemCount());
		// the figures count only the date range
		click(root(a), R.id.ll_shaixuan);
		load(rv, () -> area(1, 0));
		// Clearing the keyword starts no reload by itself; the range reload that follows sends it
		// empty.
		key.setText("");
		load(rv, () -> range(a, null, "2026-12-01", "2026-12-31"));
		// Only the December patrol counts, so the reforms are 0 and the rate is 0%.
		assertEquals("1次|0次|0%|", row(rv, 0, R.id.tv_patrol_count, R.id.tv_reform_count, R.id.tv_reform_rate));
		assertEquals("<2026-12-01~2026-12-31>", text(root(a), R.id.tv_time));
		click(holder(rv, 0).itemView);
		// The started intent is only read, not built: className names the fragment and id names
		// the company.
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FrgCompanyDetail.class.getName(), detail.getStringExtra("className"));
		assertEquals("c1", detail.getStringExtra("id"));

		// role 3: tab 1, the menu entry and the village panel's {userId, code}
		F.logout();
		Activity main = login("grid1", "123456");
		FrgCompanyReport3 own = tab(main, 1, FrgCompanyReport3.class);
		waitFor(() -> ((RecyclerView) own.getView().findViewById(R.id.rv)).getAdapter() != null);
		// grid1 is in charge of two companies.
		assertEquals(2, ((RecyclerView) own.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
		FrgHomeTab4Newthree menu3 = tab(main, 3, FrgHomeTab4Newthree.class);
		Activity r = open(menu3.getView().findViewById(R.id.rl_qiye), FrgCompanyReport.class);
		RecyclerView rv3 = list(r, R.id.rv);
		assertEquals(2, rv3.getAdapter().getItemCount());
		// This screen opens its date dialog from tv_shaixuan, not from a title-bar button.
		load(rv3, () -> range(r, r.findViewById(R.id.tv_shaixuan), "2026-11-01", "2026-11-30"));
		assertEquals("1次|1次|100%|", row(rv3, 0, R.id.tv_patrol_count, R.id.tv_reform_count, R.id.tv_reform_rate));
		F.logout();
		login("admin", "123456");
		// Starts the report for another user and village code with the same extras as the village
		// panel; u6 with 0102 gives two companies, and 周杰's comes first.
		Helper.startActivity(RuntimeEnvironment.getApplication(), FrgCompanyReport.class, TitleAct.class, "userId", "u6", "code", "0102");
		Activity v = next();
		RecyclerView rvv = list(v, R.id.rv);
		assertEquals(2, rvv.getAdapter().getItemCount());
		assertEquals("东港电镀厂|监管负责人：周杰|", row(rvv, 0, R.id.tv_company_name, R.id.tv_people));
	}

	@Test
	public void responsiblePersonFiguresAndLists() throws Exception {
		FrgHomeTab4Newone menu = tab("admin", 3, FrgHomeTab4Newone.class);
		Activity a = open(menu.getView().findViewById(R.id.rl_fuze), FrgTongjiFuze.class);
		View root = root(a);
		// settle lets the area data load, so the area popup has entries.
		settle();
		click(root, R.id.ll_fuzeren);
		// The person picker refuses to open until an area has been chosen.
		assertEquals("请先选择区", lastToast());
		click(root, R.id.ll_quyu);
		area(1, 0); // 春江片区 / 全部: its people
		assertEquals("春江片区", text(root, R.id.tv_quyu));
		settle();
		click(root, R.id.ll_fuzeren);
		PopupWindow people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView lv = people.getContentView().findViewById(R.id.listview);
		// 春江片区 has three responsible people, and 李娜 is first.
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("李娜", texts(lv.getAdapter().getView(0, null, lv)).replace("|", ""));
		lv.performItemClick(null, 0, 0);
		// The figures panel stays hidden until a person is chosen.
		waitFor(() -> root.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
		assertEquals("李娜", text(root, R.id.tv_fuzeren));
		// c1, c2: 3 patrols, reforms 1 of 2 done, both patrolled
		assertEquals("2|3次|50%|100%", text(root, R.id.tv_company_count) + "|" + text(root, R.id.tv_check_count) + "|"
				+ text(root, R.id.tv_reform_rate) + "|" + text(root, R.id.tv_check_rate));
		range(a, null, "2026-12-01", "2026-12-31");
		waitFor(() -> "1次".equals(text(root, R.id.tv_check_count)));
		// In December one check covers one of the two companies (50%), and no reform is done (0%).
		assertEquals("0%|50%", text(root, R.id.tv_reform_rate) + "|" + text(root, R.id.tv_check_rate));
		Activity companies = open(root.findViewById(R.id.rl_company_count), FrgCompanyList.class);
		RecyclerView rv = list(companies, R.id.rv);
		assertEquals(2, rv.getAdapter().getItemCount());
		Activity checks = open(root.findViewById(R.id.rl_check_count), FrgCompanyList.class);
		RecyclerView rv2 = list(checks, R.id.rv);
		// The check list follows the December range and holds only C1's check.
		assertEquals(1, rv2.getAdapter().getItemCount());
		assertEquals("华鑫化工有限公司|监管负责人：李娜|", row(rv2, 0, R.id.tv_company_name, R.id.tv_people));
	}

	@Test
	public void ownCheckStatisticsAndPersonLists() throws Exception {
		FrgHomeTab4Newthree menu = tab("grid1", 3, FrgHomeTab4Newthree.class);
		Activity a = open(menu.getView().findViewById(R.id.rl_check), FrgCheckReport.class);
		View root = root(a);
		// Without a range, grid1 has three checks.
		waitFor(() -> "3次".equals(text(root, R.id.tv_check_count)));
		assertEquals("2|50%|100%", text(root, R.id.tv_company_count) + "|" + text(root, R.id.tv_reform_rate) + "|"
				+ text(root, R.id.tv_check_rate));
		range(a, null, "2026-11-01", "2026-11-30");
		waitFor(() -> "2次".equals(text(root, R.id.tv_check_count)));
		assertEquals("<2026-11-01~2026-11-30>", text(root, R.id.tv_time));
		// type 1: companies in charge, a row opens the company profile
		Activity companies = open(root.findViewById(R.id.rl_company_count), FrgCompanyList.class);
		// The list type shows in the title: 负责企业 for companies in charge.
		assertTrue(texts(companies.getWindow().getDecorView()).contains("负责企业"));
		RecyclerView rv = list(companies, R.id.rv);
		assertEquals(2, rv.getAdapter().getItemCount());
		assertTrue(row(rv, 1).contains("新华木业加工厂"));
		// A company row opens its profile with id c2.
		assertTrue(open(holder(rv, 1).itemView, FrgCompanyInfo.class).getIntent().getStringExtra("id").equals("c2"));
		// type 2: one row per inspection session, newest first; a row opens the company detail
		Activity checks = open(root.findViewById(R.id.rl_check_count), FrgCompanyList.class);
		// 检查场次 is the title of the per-session list.
		assertTrue(texts(checks.getWindow().getDecorView()).contains("检查场次"));
		RecyclerView rv2 = list(checks, R.id.rv);
		assertEquals(3, rv2.getAdapter().getItemCount());
		assertTrue(row(rv2, 0).startsWith("华鑫化工有限公司|"));
		assertTrue(row(rv2, 1).startsWith("新华木业加工厂|"));
		assertEquals("c2", open(holder(rv2, 1).itemView, FrgCompanyDetail.class).getIntent().getStringExtra("id"));
	}

	@Test
	public void ownCheckInMapAndList() throws Exception {
		String more = ""; // 9 more that day: 11 in all, over two pages of the list
		// Nine check-ins at 09:01 to 09:09 on day 03, all at the same address.
		for (int i = 1; i <= 9; i++) more += "u5\t2026-12-03 09:0" + i + ":00\t31.9703\t119.8978\t常州市新北区春江镇新华村8号\n";
		checkInsThisMonth(more);
		FrgHomeTab4Newthree menu = tab("grid1", 3, FrgHomeTab4Newthree.class);
		Activity a = open(menu.getView().findViewById(R.id.rl_daka), FrgSignReport.class);
		FrgSignReport frg = hosted(a);
		// Worked count: the seed's two check-ins for grid1 plus the nine added give 11.
		waitFor(() -> markers(frg).size() == 11);
		assertEquals("监管 11 次", text(root(a), R.id.tv_sign_num).trim());
		String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
		View info = frg.getInfoWindow(markers(frg).get(0)); // oldest first
		assertEquals("签到时间：" + month + "-03 08:55:00|签到地点：常州市新北区春江镇新华村8号|", texts(info));
		Activity l = open(root(a).findViewById(R.id.tv_sign_num), FrgDalaliebiao.class);
		RecyclerView rv = list(l, R.id.mRecyclerView);
		// The first page holds 10; scrolling to the end loads the 11th.
		assertEquals(10, rv.getAdapter().getItemCount());
		rv.scrollBy(0, 100000);
		waitFor(() -> rv.getAdapter().getItemCount() == 11);
		String r = row(rv, 10, R.id.tv_dizhi, R.id.tv_qiye, R.id.tv_juli, R.id.tv_time);
		// The distance varies, so only a number followed by m is required.
		assertTrue(r, r.matches("地址: 常州市新北区春江镇新华村8号\\|附近企业: 华鑫化工有限公司\\|\\d+m\\|" + month + "-03 08:55:00\\|"));
		// a range with one check-in: the map shows its marker alone
		range(a, null, month + "-05", month + "-05");
		waitFor(() -> markers(frg).size() == 1);
		// The map's own screen markers match, so the old markers were removed from the map as
		// well.
		assertEquals(1, frg.mMapView.getMap().getMapScreenMarkers().size());
		// a range without check-ins: the screen says so and closes
		range(a, null, "2020-01-01", "2020-01-31");
		assertToast("抱歉，您目前没有监管记录！");
		assertTrue(a.isFinishing());
	}

	@Test
	public void areaUserCheckInMap() throws Exception {
		checkInsThisMonth();
		FrgHomeTab4Newone menu = tab("admin", 3, FrgHomeTab4Newone.class);
		Activity a = open(menu.getView().findViewById(R.id.rl_daka), FrgSignReport2.class);
		FrgSignReport2 frg = hosted(a);
		// first area and first user of the strip are chosen at once
		waitFor(() -> markers(frg).size() == 2);
		for (String overlay : new String[]{"villageOverlay", "areaOverlay"}) { // still on the map: a removed one has no bounds
			Field f = FrgSignReport2.class.getDeclaredField(overlay);
			f.setAccessible(true);
			assertNotNull(((GroundOverlay) f.get(frg)).getBounds());
		}
		assertEquals("春江镇", text(root(a), R.id.tv_area));
		HorizontalListView strip = root(a).findViewById(R.id.lv_user);
		assertEquals("李娜", texts(strip.getAdapter().getView(0, null, strip)).replace("|", ""));
		// area 春江片区 / 东港村: its user 周杰 (grid2)
		click(root(a), R.id.ll_area);
		// Left 1 and right 2 give 春江片区 / 东港村.
		area(1, 2);
		waitFor(() -> markers(frg).size() == 1);
		assertEquals("东港村", text(root(a), R.id.tv_area));
		assertEquals("周杰", texts(strip.getAdapter().getView(0, null, strip)).replace("|", ""));
		assertTrue(texts(frg.getInfoWindow(markers(frg).get(0))).contains("签到地点：常州市新北区春江镇东港村5号"));
		Activity l = open(root(a).findViewById(R.id.tv_sign_num), FrgDalaliebiao.class);
		// The check-in list opens for the chosen user's id.
		assertEquals("u6", l.getIntent().getStringExtra("uid"));
		RecyclerView rv = list(l, R.id.mRecyclerView);
		assertEquals(1, rv.getAdapter().getItemCount());
		assertTrue(row(rv, 0).contains("附近企业: 东港电镀厂|"));
		// a tap on the strip chooses that user (all areas: 李娜 then 周杰 ...)
		click(root(a), R.id.ll_area);
		// With all areas chosen, the strip lists nine users, and the first user's two markers
		// return.
		area(0, -1);
		waitFor(() -> strip.getAdapter().getCount() == 9 && markers(frg).size() == 2);
		strip.performItemClick(null, 1, 1);
		waitFor(() -> markers(frg).size() == 1);
		// The mask drops alpha so that %06x prints six hex digits for the tapped item's background
		// color.
		assertEquals("#f9f9f9", String.format("#%06x", 0xffffff & ((android.graphics.drawable.ColorDrawable)
				strip.getAdapter().getView(1, null, strip).findViewById(R.id.ll_bg).getBackground()).getColor()));
	}

	@Test
	public void supervisionStatisticsByArea() throws Exception {
		FrgHomeTab4Newone menu = tab("admin", 3, FrgHomeTab4Newone.class);
		Activity a = open(menu.getView().findViewById(R.id.rl_ducha), FrgTongjiDucha.class);
		RecyclerView rv = list(a, R.id.mRecyclerView);
		// One row per area; the first is 春江片区.
		assertEquals(3, rv.getAdapter().getItemCount());
		// 春江片区: c1 passed, c3 not
		int[] ids = {R.id.tv_zhongxin, R.id.tv_choucha, R.id.tc_hegenum, R.id.tv_hegelv};
		// Worked rate: one of two checks passed gives 50%.
		assertEquals("春江片区|2次|1次|50%|", row(rv, 0, ids));
		assertTrue(row(rv, 0).endsWith("|张强  二级网格长  13800000002|"));
		assertEquals("圩塘片区|1次|0次|0%|", row(rv, 1, ids));
		// From the 11th on, only C3's failed check remains in 春江片区.
		load(rv, () -> range(a, null, "2026-11-11", "2026-11-30"));
		assertEquals("春江片区|1次|0次|0%|", row(rv, 0, ids));
	}

	@Test
	public void smallScatteredPollutingAndReformUpdate() throws Exception {
		FrgHomeTab4Newone menu = tab("admin", 3, FrgHomeTab4Newone.class);
		Activity a = open(menu.getView().findViewById(R.id.rl_luanwu), FrgTongjiLuanwu.class);
		RecyclerView rv = list(a, R.id.mRecyclerView);
		// header card first, then the 7 companies of a category
		assertEquals(8, rv.getAdapter().getItemCount());
		// Row 0 is the header card, so the company rows start at 1.
		assertTrue(holder(rv, 0) instanceof ItemXslwDetailTop);
		assertTrue(row(rv, 1).startsWith("新华木业加工厂|"));
		// settle lets the area data load before the popup opens.
		settle();
		click(root(a), R.id.ll_quyu);
		load(rv, () -> area(2, 0)); // 圩塘片区: c6, c8
		assertEquals(3, rv.getAdapter().getItemCount());
		// Of c6 and c8, only c8 was founded in the range, so one row follows the header.
		load(rv, () -> range(a, null, "2026-08-01", "2026-12-31")); // founded in range: c8
		assertEquals(2, rv.getAdapter().getItemCount());
		assertTrue(row(rv, 1).startsWith("百川印染厂|"));
		// reforms tab keeps area and range
		load(rv, () -> click(root(a), R.id.ll_zhengzhi));
		// With area and range kept, the reforms tab holds only its header.
		assertEquals(1, rv.getAdapter().getItemCount());
		assertTrue(holder(rv, 0) instanceof ItemXslwProgressTop);
		click(root(a), R.id.ll_quyu);
		load(rv, () -> area(0, -1));
		// With all areas there is the header plus one reform.
		assertEquals(2, rv.getAdapter().getItemCount());
		assertEquals("新华木业加工厂|粉尘较大|李娜|2026-11-19 16:00:00|50%|",
				row(rv, 1, R.id.tv_company, R.id.tv_question, R.id.tv_user_name, R.id.tv_time, R.id.tv_rate));

		Activity d = open(holder(rv, 1).itemView, FrgReformDetail.class);
		View dr = root(d);
		waitFor(() -> "整改进度  50%".equals(text(dr, R.id.tv_progress)));
		assertEquals("未完成", text(dr, R.id.tv_state));
		// a reload (message 100) shows one "更新", not one more
		TopBarButton first = find(d.getWindow().getDecorView(), "更新");
		// Message 100 is sent to handlers registered as "FrgReformDetail", which reload the
		// detail.
		Frame.HANDLES.sentAll("FrgReformDetail", 100, null);
		waitFor(() -> find(d.getWindow().getDecorView(), "更新") != first);
		// Exactly one button after the reload shows the old one was replaced, not joined by
		// another.
		assertEquals(1, topBar(hosted(d)).getButtons().size());
		Activity u = open(find(d.getWindow().getDecorView(), "更新"), FrgReformUpdate.class);
		View ur = root(u);
		button(u, "确定");
		// Photos are checked before the progress and the remark.
		assertEquals("请选择照片", lastToast());
		RadioGroup rg = ur.findViewById(R.id.rg_progress);
		// The fifth radio means 100%, as the detail confirms afterwards.
		click(rg.getChildAt(4));
		type(ur, R.id.et_remark, "喷淋已安装");
		// With no photos yet, the first tile is the add tile.
		click(((ViewGroup) ur.findViewById(R.id.ll_photos)).getChildAt(0));
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		Intent pick = shadowOf(u).getNextStartedActivityForResult().intent;
		File jpg = File.createTempFile("photo", ".jpg");
		jpg.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(jpg)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// A single file is passed as the result's data.
		shadowOf(u).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
		button(u, "确定");
		assertToast("更新成功");
		assertTrue(u.isFinishing());
		waitFor(() -> "整改进度  100%".equals(text(dr, R.id.tv_progress)));
		assertEquals("已完成", text(dr, R.id.tv_state));
		// A finished reform has no 更新 button.
		assertEquals(0, topBar(hosted(d)).getButtons().size());
		String logs = texts(dr.findViewById(R.id.ll_schedule_detail));
		// The new log names the responsible person, the new progress and the remark.
		assertTrue(logs, logs.contains("监管负责人：王明|") && logs.contains("当前进度  100%|") && logs.contains("喷淋已安装|"));
	}
}
