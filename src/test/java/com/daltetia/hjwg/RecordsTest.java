/*
 * Drives the app under Robolectric to check how patrol, reform, supervision (examine) and petition
 * records are created and then shown. Each test logs in as a role account and walks the UI through
 * the helpers at the bottom: tab taps, the publish dialog, the company picker and a faked gallery
 * answer. It submits a form, then waits for screens that are still open to reload. Validation is
 * checked by tapping submit before each required field is filled and reading the toast. Results
 * arrive asynchronously, so any assertion that depends on a server reply sits inside waitFor.
 */
package com.daltetia.hjwg;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.daltetia.frameexpansion.topbar.TopBarButton;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.dialog.AddRecordDialog;
import com.daltetia.hjwg.dialog.FabuDialog;
import com.daltetia.hjwg.frg.FrgAddExamine;
import com.daltetia.hjwg.frg.FrgAddPatrolRecord;
import com.daltetia.hjwg.frg.FrgAddPetition;
import com.daltetia.hjwg.frg.FrgAddReformRecord;
import com.daltetia.hjwg.frg.FrgCompanyDetail;
import com.daltetia.hjwg.frg.FrgExamineDetail;
import com.daltetia.hjwg.frg.FrgExamineUpdate;
import com.daltetia.hjwg.frg.FrgHomeTab3;
import com.daltetia.hjwg.frg.FrgPatrolDetail;
import com.daltetia.hjwg.frg.FrgPetitionList;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.widget.MImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: patrol, reform, supervision and petition records with photos (a tall screen shows whole lists). */
@Config(qualifiers = "w360dp-h2400dp")
public class RecordsTest extends AppTestBase {
	/**
	 * Seeded company names that rows are looked up by. The first assertions show C1 starting with
	 * two patrols and one finished reform.
	 */
	private static final String C1 = "华鑫化工有限公司", C2 = "新华木业加工厂", C3 = "东港电镀厂";

	@Test
	public void patrolFromPublishDialogShowsInCompanyDetailWithPhotos() throws Exception {
		Activity main = start("grid1");
		Activity detail = companyDetail(main, C1);
		// Waiting for the seeded "2次" first means the later "3次" can only come from a refresh of
		// this still-open screen.
		waitFor(() -> "2次".equals(text(detail.getWindow().getDecorView(), R.id.tv_patrol_count)));
		// the publish tab opens the form without a company
		Activity form = publish(main, R.id.btn_patrol);
		assertTrue(hosted(form) instanceof FrgAddPatrolRecord);
		// Submitting an empty form shows that the company is checked before the photos.
		tap(form, "发布");
		assertEquals("请选择企业", lastToast());
		pickCompany(form, R.id.tv_company_name, C1);
		// Picking C1 fills the supervisor label with that company's responsible person.
		assertEquals("监管负责人：李娜", text(form.getWindow().getDecorView(), R.id.tv_people));
		tap(form, "发布");
		assertEquals("请选择照片", lastToast());
		// Two separate files are needed: the photo-limit test shows the same file picked twice is
		// kept once.
		pickPhotos(form, jpeg(Color.RED), jpeg(Color.BLUE));
		type(form.getWindow().getDecorView(), R.id.et_question, "污水井盖缺失");
		tap(form, "发布");
		assertToast("添加成功");
		// After a successful submit the form finishes itself.
		assertTrue(form.isFinishing());
		// the open company detail refreshes its counts
		waitFor(() -> "3次".equals(text(detail.getWindow().getDecorView(), R.id.tv_patrol_count)));
		// a fresh detail lists the record; its detail shows the uploaded photos
		Activity again = companyDetail(main, C1);
		// The row is found by its question text; tap climbs from that TextView to the nearest view
		// with a click listener.
		tap(again, "污水井盖缺失");
		Activity patrol = next();
		assertTrue(hosted(patrol) instanceof FrgPatrolDetail);
		LinearLayout imgs = patrol.findViewById(R.id.ll_imgs);
		// Photos load asynchronously, one tile per uploaded file, so the count is polled.
		waitFor(() -> imgs.getChildCount() == 2);
		assertEquals("污水井盖缺失", text(patrol.getWindow().getDecorView(), R.id.tv_question));
		MImageView photo = imgs.getChildAt(0).findViewById(R.id.iv_photo);
		// The tile's obj holds the uploaded file's id, which assertJpeg fetches back from the stub
		// server.
		assertJpeg((String) photo.getObj());
		click(photo);
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoShow);
	}

	@Test
	public void reformFromCompanyRowDialog() throws Exception {
		Activity list = companyList();
		waitFor(() -> rowOf(list, C1) != null);
		assertEquals("1次", text(rowOf(list, C1), R.id.tv_reform_count));
		click(rowOf(list, C1).findViewById(R.id.tv_add));
		assertTrue(ShadowDialog.getLatestDialog() instanceof AddRecordDialog);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_reform));
		Activity form = next();
		assertTrue(hosted(form) instanceof FrgAddReformRecord);
		RadioGroup rg = form.findViewById(R.id.rg_progress);
		// The third progress radio leaves this reform unfinished, since the feedback test shows
		// the fourth radio gives only 75%.
		click(rg.getChildAt(2));
		type(form.getWindow().getDecorView(), R.id.et_description, "加装喷淋");
		tap(form, "发布");
		// Photos are required even when a description is given.
		assertEquals("请选择照片", lastToast());
		pickPhotos(form, jpeg(Color.GREEN));
		tap(form, "发布");
		assertToast("添加成功");
		// one of two reforms done now: counts and rate of the list row refresh
		waitFor(() -> rowOf(list, C1) != null && "2次".equals(text(rowOf(list, C1), R.id.tv_reform_count)));
		assertEquals("50%", text(rowOf(list, C1), R.id.tv_reform_rate));
		// the dialog's petition form names the company
		click(rowOf(list, C1).findViewById(R.id.tv_add));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_petition));
		// The petition form opened from the row dialog carries that row's company.
		assertEquals(C1, text(next().getWindow().getDecorView(), R.id.tv_company));
	}

	@Test
	public void examineFromListPlusReloadsList() throws Exception {
		Activity tab3 = examineList("admin");
		// Admin starts with three seeded supervision rows.
		waitFor(() -> titles(tab3).size() == 3);
		List<TopBarButton> buttons = ((TopBarView) tab3.findViewById(R.id.topBar)).getButtons();
		// The add button is the last title-bar button.
		click(buttons.get(buttons.size() - 1));
		Activity form = next();
		assertTrue(hosted(form) instanceof FrgAddExamine);
		assertEquals("请选择企业", text(form.getWindow().getDecorView(), R.id.tv_company));
		tap(form, "发布");
		assertEquals("请选择企业", lastToast());
		// For ll_company, pickCompany reads the chosen name from tv_company.
		pickCompany(form, R.id.ll_company, C2);
		tap(form, "发布");
		assertEquals("请选择照片", lastToast());
		// The second result radio is what makes the new row read "抽查结果：不合格".
		click(((RadioGroup) form.findViewById(R.id.rg_result)).getChildAt(1));
		type(form.getWindow().getDecorView(), R.id.et_question, "木屑露天堆放");
		pickPhotos(form, jpeg(Color.RED));
		tap(form, "发布");
		assertToast("添加成功");
		// The list reloads on its own after the form succeeds, without being reopened.
		waitFor(() -> titles(tab3).contains(C2));
		View row = rowOf(tab3, C2);
		assertEquals("抽查结果：不合格", text(row, R.id.tv_result));
		assertEquals("未完成", text(row, R.id.tv_state));
	}

	@Test
	public void examineListFiltersKeepEachOther() throws Exception {
		Activity tab3 = examineList("admin");
		waitFor(() -> titles(tab3).size() == 3);
		// area popup: 春江片区 → its 全部 (code 01)
		click(tab3.findViewById(R.id.fl_scan_1));
		View pop = latestPopup().getContentView();
		ListView left = pop.findViewById(R.id.list_1);
		// Left position 1 is 春江片区; right position 0 is its 全部 entry.
		left.performItemClick(null, 1, 1);
		((ListView) pop.findViewById(R.id.list_2)).performItemClick(null, 0, 0);
		// Row order is not fixed, so both orders of C1 and C3 are accepted.
		waitFor(() -> titles(tab3).equals(Arrays.asList(C1, C3)) || titles(tab3).equals(Arrays.asList(C3, C1)));
		// result 不合格 keeps the area
		click(tab3.findViewById(R.id.fl_scan_2));
		RadioGroup rg = latestPopup().getContentView().findViewById(R.id.rg_result);
		// Choosing the third result radio leaves only C3, which shows the area filter still
		// applies.
		click(rg.getChildAt(2));
		waitFor(() -> titles(tab3).equals(Arrays.asList(C3)));
		// keyword keeps both
		TopBarView bar = tab3.findViewById(R.id.topBar);
		// The first click opens the keyword field; each later click on the same button runs the
		// search.
		click(bar.getButtons().get(0));
		type(bar, R.id.et_keyword, "管网");
		click(bar.getButtons().get(0));
		// "管网" matches no row that is still inside the area and result filters.
		waitFor(() -> titles(tab3).isEmpty());
		type(bar, R.id.et_keyword, "直排");
		click(bar.getButtons().get(0));
		waitFor(() -> titles(tab3).equals(Arrays.asList(C3)));
		// date range keeps the rest
		click(tab3.findViewById(R.id.fl_scan_3));
		Dialog time = ShadowDialog.getLatestDialog();
		((TextView) time.findViewById(R.id.tv_begin_time)).setText("2026-11-13");
		((TextView) time.findViewById(R.id.tv_end_time)).setText("2026-11-30");
		click(time.findViewById(R.id.btn_commit));
		// A range starting on the 13th drops C3's check.
		waitFor(() -> titles(tab3).isEmpty());
		((TextView) time.findViewById(R.id.tv_begin_time)).setText("2026-11-01");
		// The same dialog instance is reopened, so the changed begin date is committed together
		// with the old end date.
		click(tab3.findViewById(R.id.fl_scan_3));
		click(time.findViewById(R.id.btn_commit));
		waitFor(() -> titles(tab3).equals(Arrays.asList(C3)));
		// role 3 filters by company
		F.logout();
		Activity own = examineList("grid3");
		// For role 3 the first filter is labelled 企业 instead of an area.
		assertEquals("企业", text(own.getWindow().getDecorView(), R.id.tv_scan_1));
		// Waiting for the click listener as well ensures the company filter is wired up once the
		// empty list has loaded.
		waitFor(() -> titles(own).isEmpty() && own.findViewById(R.id.fl_scan_1).hasOnClickListeners());
	}

	@Test
	public void examineDetailFeedbackAddsLog() throws Exception {
		// C3's check stands at 60%, between two steps of the form's radios
		restartServer(seed().replace("\t0\t25\t电镀", "\t0\t60\t电镀"));
		Activity tab3 = examineList("admin");
		waitFor(() -> rowOf(tab3, C3) != null);
		click(rowOf(tab3, C3));
		Activity detail = next();
		assertTrue(hosted(detail) instanceof FrgExamineDetail);
		View root = detail.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.tv_progress).equals("处理进度  60%"));
		assertEquals("未完成", text(root, R.id.tv_state));
		tap(detail, "反馈");
		Activity kept = next();
		RadioGroup rg0 = kept.findViewById(R.id.rg_progress);
		// With 60% the form preselects the third radio, one step below the next radio.
		assertEquals(2, rg0.indexOfChild(kept.findViewById(rg0.getCheckedRadioButtonId())));
		// sent with the radios untouched, the rate stays
		pickPhotos(kept, jpeg(Color.YELLOW));
		tap(kept, "确定");
		assertToast("反馈成功");
		LinearLayout logs = detail.findViewById(R.id.ll_schedule_detail);
		waitFor(() -> logs.getChildCount() == 1);
		// An untouched radio keeps the exact 60%; it is not snapped to the radio's step.
		assertEquals("当前进度  60%", text(logs, R.id.tv_progress));
		tap(detail, "反馈");
		Activity form = next();
		assertTrue(hosted(form) instanceof FrgExamineUpdate);
		RadioGroup rg = form.findViewById(R.id.rg_progress);
		// The fourth radio stands for 75%, as the refreshed header confirms.
		click(rg.getChildAt(3));
		type(form.getWindow().getDecorView(), R.id.et_remark, "已建污水处理池");
		tap(form, "确定");
		assertEquals("请选择照片", lastToast());
		pickPhotos(form, jpeg(Color.CYAN));
		tap(form, "确定");
		assertToast("反馈成功");
		waitFor(() -> text(root, R.id.tv_progress).equals("处理进度  75%"));
		assertEquals(2, logs.getChildCount());
		View log = logs.getChildAt(0); // newest first
		assertEquals("当前进度  75%", text(log, R.id.tv_progress));
		assertEquals("已建污水处理池", text(log, R.id.tv_content));
		// The log shows the photo that was sent with the feedback.
		assertEquals(View.VISIBLE, log.findViewById(R.id.iv_img_1).getVisibility());
	}

	@Test
	public void petitionListAndAdd() throws Exception {
		Activity main = start("grid1");
		Activity detail = companyDetail(main, C2);
		waitFor(() -> detail.findViewById(R.id.ll_petition) != null);
		click(detail.findViewById(R.id.ll_petition));
		Activity list = next();
		assertTrue(hosted(list) instanceof FrgPetitionList);
		waitFor(() -> find(list.getWindow().getDecorView(), "夜间加工噪声大") != null);
		// Null text taps the title bar's last button, which is the add button.
		tap(list, null);
		Activity form = next();
		assertTrue(hosted(form) instanceof FrgAddPetition);
		assertEquals(C2, text(form.getWindow().getDecorView(), R.id.tv_company));
		tap(form, "提交");
		// The title is checked first, then the content.
		assertEquals("请输入标题", lastToast());
		type(form.getWindow().getDecorView(), R.id.et_title, "废气异味");
		tap(form, "提交");
		assertEquals("请选择信访内容", lastToast());
		// The content picker gets its listener only after its options load.
		waitFor(() -> form.findViewById(R.id.tv_content).hasOnClickListeners());
		click(form.findViewById(R.id.tv_content));
		click(find(latestPopup().getContentView(), "废气排放"));
		tap(form, "提交");
		assertToast("添加成功");
		// The list that is still open shows the new petition without being reopened.
		waitFor(() -> find(list.getWindow().getDecorView(), "废气异味") != null);
		// from the publish dialog no company is given yet
		Activity blank = publish(main, R.id.btn_petition);
		tap(blank, "提交");
		// Without a preset company the message names the petition's company field.
		assertEquals("请选择信访企业", lastToast());
	}

	@Test
	public void photoLimitDuplicatesAndRemoval() throws Exception {
		Activity main = start("grid1");
		Activity form = publish(main, R.id.btn_patrol);
		LinearLayout tiles = form.findViewById(R.id.ll_photos);
		File a = jpeg(Color.RED);
		pickPhotos(form, a, a, jpeg(Color.BLUE));
		// File a was picked twice but kept once.
		assertEquals(3, tiles.getChildCount()); // two photos and the add tile
		pickPhotos(form, jpeg(1), jpeg(2), jpeg(3), jpeg(4));
		// Worked count: 2 + 4 would be 6, but only 3 are taken to reach five, and the add tile
		// disappears at five.
		assertEquals(5, tiles.getChildCount()); // the picker took three more; no add tile at five
		click(tiles.getChildAt(0).findViewById(R.id.iv_remove));
		assertEquals(5, tiles.getChildCount()); // four photos and the add tile again
		// No question text is typed, so the question is not required for a patrol.
		pickCompany(form, R.id.tv_company_name, C1);
		tap(form, "发布");
		assertToast("添加成功");
		Activity detail = companyDetail(main, C1);
		// With no question text, the row is found by its supervisor label.
		tap(detail, "监管负责人：李娜");
		Activity patrol = next();
		LinearLayout imgs = patrol.findViewById(R.id.ll_imgs);
		waitFor(() -> imgs.getChildCount() == 4);
	}

	// --- helpers ---

	/** Logs in; screens besides the map read F.location, which the map's first fix would set. */
	private static Activity start(String account) throws Exception {
		Activity main = login(account, "123456");
		// A fixed fix near the seeded companies, under the "gps" provider.
		AMapLocation here = new AMapLocation("gps");
		here.setLatitude(31.955);
		here.setLongitude(119.93);
		F.location = here;
		return main;
	}

	/** The middle tab's publish dialog and one of its buttons: a form without a company. */
	private static Activity publish(Activity main, int button) throws Exception {
		// The middle tab does not switch pages; it opens FabuDialog.
		click(main.findViewById(R.id.rb_three));
		assertTrue(ShadowDialog.getLatestDialog() instanceof FabuDialog);
		click(ShadowDialog.getLatestDialog().findViewById(button));
		return next();
	}

	/** Role 3: the company statistics tab, then the row of the company. */
	private static Activity companyDetail(Activity main, String title) throws Exception {
		click(((ViewGroup) main.findViewById(R.id.rg_bottom_tab)).getChildAt(1));
		tap(main, title);
		Activity detail = next();
		assertTrue(hosted(detail) instanceof FrgCompanyDetail);
		return detail;
	}

	/** Role 1: the area tab, its first group (全部), the company list. */
	private static Activity companyList() throws Exception {
		Activity main = start("admin");
		// the area tree (page 1, built with the main screen) loads before page 2 asks for the areas too
		ExpandableListView areas = main.findViewById(R.id.exp_list);
		waitFor(() -> areas.getChildCount() > 0);
		click(((ViewGroup) main.findViewById(R.id.rg_bottom_tab)).getChildAt(1));
		// The tap on group 0 (全部) opens the company list screen, which next() returns.
		areas.performItemClick(areas.getChildAt(0), 0, 0);
		return next();
	}

	/** The statistics tab's 督查 row opens the supervision list. */
	private static Activity examineList(String account) throws Exception {
		Activity main = start(account);
		// The fourth bottom tab holds the statistics menu, and rl_dc is its supervision entry.
		click(((ViewGroup) main.findViewById(R.id.rg_bottom_tab)).getChildAt(3));
		click(main.findViewById(R.id.rl_dc));
		Activity tab3 = next();
		assertTrue(hosted(tab3) instanceof FrgHomeTab3);
		return tab3;
	}

	/** Opens the company picker from the form's view and picks the company. */
	private static void pickCompany(Activity form, int id, String title) throws Exception {
		click(form.findViewById(id));
		// The request intent is taken before next() builds the picker, because receiveResult must
		// be given that same intent to match it.
		Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
		Activity select = next();
		tap(select, title);
		assertTrue(select.isFinishing());
		// The picker's result code and intent are handed to the form by hand, and idling the
		// looper runs the form's handling.
		shadowOf(form).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// The ll_company opener shows the name in tv_company; the other openers show it in
		// themselves.
		assertEquals(title, text(form.getWindow().getDecorView(), id == R.id.ll_company ? R.id.tv_company : id));
	}

	/** Taps the add tile (the last in ll_photos), chooses 相册 and hands the files in as the gallery's answer. */
	private static void pickPhotos(Activity form, File... files) {
		LinearLayout tiles = form.findViewById(R.id.ll_photos);
		click(tiles.getChildAt(tiles.getChildCount() - 1));
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
		// The first file always goes in as data; when there are more, the clip holds all files,
		// the first one included.
		Intent data = new Intent().setData(Uri.fromFile(files[0]));
		if (files.length > 1) {
			ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
			for (int i = 1; i < files.length; i++) {
				clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
			}
			data.setClipData(clip);
		}
		// With RESULT_OK and then an idle looper, the tiles are added before this method returns.
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File jpeg(int color) throws Exception {
		// Every call makes a new temp file, so paths differ even when colors match; duplicates
		// only come from passing the same File twice.
		File f = File.createTempFile("photo", ".jpg");
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (OutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		return f;
	}

	/** The stub server serves the uploaded file under its id as JPEG bytes. */
	private static void assertJpeg(String id) throws Exception {
		try (InputStream in = new URL(System.getProperty("hjwg.uri") + "/file/" + id).openStream()) {
			// A JPEG stream starts with the bytes 0xFF 0xD8.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
	}

	private static PopupWindow latestPopup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Fails here with a clear assertion when no popup has been shown.
		assertNotNull(p);
		return p;
	}

	/** The first shown view under v whose text is exactly text. */
	private static TextView find(View v, String text) {
		// Hidden subtrees are skipped, so an invisible view with the same text never matches; the
		// search runs depth first, parent before children.
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Waits for the text and taps the nearest tappable view that holds it; null text = the title bar's last button. */
	private static void tap(Activity act, String text) throws Exception {
		View root = act.getWindow().getDecorView();
		if (text == null) {
			List<TopBarButton> b = topBar(hosted(act)).getButtons();
			click(b.get(b.size() - 1));
			return;
		}
		waitFor(() -> find(root, text) != null);
		View v = find(root, text);
		// Climbs the parents until one has a click listener, so tapping a label reaches its row or
		// button.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		click(v);
	}

	/** The list row (a RecyclerView child) that shows the title. */
	private static View rowOf(Activity act, String title) {
		View v = find(act.getWindow().getDecorView(), title);
		// Climbs to the direct child of the RecyclerView, which is the row; returns null if the
		// text is missing or not inside a list.
		while (v != null && !(v.getParent() instanceof RecyclerView)) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		return v;
	}

	/** Company names of the rows of the screen's list. */
	private static List<String> titles(Activity act) {
		// Only bound children are read; the tall screen in @Config lets every row of these lists
		// bind.
		RecyclerView rv = act.findViewById(R.id.rv);
		List<String> l = new ArrayList<>();
		for (int i = 0; i < rv.getChildCount(); i++) {
			// Children without tv_company_name are left out.
			TextView t = rv.getChildAt(i).findViewById(R.id.tv_company_name);
			if (t != null) {
				l.add(t.getText().toString());
			}
		}
		return l;
	}
}
