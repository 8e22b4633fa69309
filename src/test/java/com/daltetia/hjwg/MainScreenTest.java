/*
 * Exercises the main screen after login: the role-dependent pager pages, the publish dialog behind
 * the middle bottom tab, the forced password-change dialog, and the "me" tab's profile editing,
 * web pages, update check, cache clearing and logout. Small helpers log in and return the
 * FrgIndex, read pages through the pager adapter, tap bottom tabs, search view trees by class and
 * answer the latest AlertDialog. Server-side effects are checked with raw HttpURLConnections to
 * the local test server on server.port(), either by path or as form POSTs to /api/<method> that
 * carry a verify token and a user id.
 */
package com.daltetia.hjwg;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.daltetia.frameexpansion.act.LoginAct;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.dialog.ChangePwdDialog;
import com.daltetia.hjwg.dialog.FabuDialog;
import com.daltetia.hjwg.frg.FrgAddExamine;
import com.daltetia.hjwg.frg.FrgAddPatrolRecord;
import com.daltetia.hjwg.frg.FrgAddPetition;
import com.daltetia.hjwg.frg.FrgChangePwd;
import com.daltetia.hjwg.frg.FrgCompanyReport3;
import com.daltetia.hjwg.frg.FrgHomeTab2New;
import com.daltetia.hjwg.frg.FrgHomeTab4Newone;
import com.daltetia.hjwg.frg.FrgHomeTab4Newthree;
import com.daltetia.hjwg.frg.FrgHomeTab5;
import com.daltetia.hjwg.frg.FrgIndex;
import com.daltetia.hjwg.frg.FrgPersonalInfo;
import com.daltetia.hjwg.frg.FrgWebView;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.cache.ImageStoreCacheManage;
import com.mdx.framework.utility.Helper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: the main screen, the publish dialog and the "me" tab. */
public class MainScreenTest extends AppTestBase {

	/** Logs in and returns the main screen's fragment. */
	private FrgIndex main(String account) throws Exception {
		Activity act = login(account, "123456");
		assertTrue(act instanceof IndexAct);
		return hosted(act);
	}

	private static Object page(FrgIndex index, int i) {
		// Reads page i through the adapter's getItem, without showing it; the cast requires the
		// pager's adapter to be a FragmentPagerAdapter.
		return ((FragmentPagerAdapter) index.mViewPager.getAdapter()).getItem(i);
	}

	/** Taps bottom tab i. */
	private static void tab(FrgIndex index, int i) {
		// Child i of rg_bottom_tab is tab i; child 2 is the middle button, which opens the publish
		// dialog instead of a page.
		click(index.rg_bottom_tab.getChildAt(i));
	}

	/** Logs in, opens the "me" tab and waits for the user's name. */
	private FrgHomeTab5 me(String account) throws Exception {
		FrgIndex index = main(account);
		tab(index, 4);
		FrgHomeTab5 me = (FrgHomeTab5) page(index, 4);
		// The name label is filled from a server reply, so the wait needs the fragment's view to
		// exist and the name text to be non-empty before callers read it.
		waitFor(() -> me.getView() != null && me.tv_nickname.getText().length() > 0);
		return me;
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View v, Class<T> cls) {
		// Depth-first search that returns the first view, the root included, that is an instance
		// of cls, or null when there is none.
		if (cls.isInstance(v)) return (T) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), cls);
				if (t != null) return t;
			}
		return null;
	}

	private static Dialog dialog() {
		// Robolectric's ShadowDialog keeps the most recently shown dialog, so this returns
		// whichever dialog the last tap opened.
		return ShadowDialog.getLatestDialog();
	}

	/** Types into the edit box of the latest AlertDialog and taps 确定. */
	private static void answer(String text) {
		AlertDialog d = (AlertDialog) dialog();
		// The edit box is found by class in the dialog's decor view; without an EditText, find
		// returns null and the call throws.
		find(d.getWindow().getDecorView(), EditText.class).setText(text);
		click(d.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void mainScreenPagesByRoleAndPublishDialog() throws Exception {
		FrgIndex index = main("admin");
		// The admin account gets five pages; pages 1 and 3 hold the admin variants that are
		// compared with grid1's later in this test.
		assertEquals(5, index.mViewPager.getAdapter().getCount());
		assertTrue(page(index, 1) instanceof FrgHomeTab2New);
		assertTrue(page(index, 3) instanceof FrgHomeTab4Newone);
		tab(index, 3);
		assertEquals(3, index.mViewPager.getCurrentItem());
		// the middle tab opens the publish dialog, the pager stays
		tab(index, 2);
		FabuDialog fabu = (FabuDialog) dialog();
		assertTrue(fabu.isShowing());
		assertEquals(3, index.mViewPager.getCurrentItem());
		assertEquals(View.VISIBLE, fabu.btn_examine.getVisibility());
		click(fabu.btn_examine);
		assertTrue(hosted(next()) instanceof FrgAddExamine);
		assertFalse(fabu.isShowing());
		// Once the dialog closes, the bottom group re-checks the tab of the current page, 3 here;
		// the test waits for this instead of asserting at once.
		waitFor(() -> index.rg_bottom_tab.getCheckedRadioButtonId() == index.rg_bottom_tab.getChildAt(3).getId());
		assertEquals(3, index.mViewPager.getCurrentItem());
		tab(index, 2);
		click(((FabuDialog) dialog()).btn_patrol);
		assertTrue(hosted(next()) instanceof FrgAddPatrolRecord);
		tab(index, 2);
		click(((FabuDialog) dialog()).iv_close);
		waitFor(() -> index.rg_bottom_tab.getCheckedRadioButtonId() == index.rg_bottom_tab.getChildAt(3).getId());
		// Closing the dialog with its close icon starts no activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		F.logout();
		// A grid account gets different pages at 1 and 3 and no examine button in the publish
		// dialog.
		FrgIndex grid = main("grid1");
		assertTrue(page(grid, 1) instanceof FrgCompanyReport3);
		assertTrue(page(grid, 3) instanceof FrgHomeTab4Newthree);
		tab(grid, 2);
		FabuDialog fabu3 = (FabuDialog) dialog();
		assertEquals(View.GONE, fabu3.btn_examine.getVisibility());
		click(fabu3.btn_petition);
		assertTrue(hosted(next()) instanceof FrgAddPetition);
		// grid1 never left page 0, so after the petition screen opens the checked tab returns to
		// child 0.
		waitFor(() -> grid.rg_bottom_tab.getCheckedRadioButtonId() == grid.rg_bottom_tab.getChildAt(0).getId());
	}

	@Test
	public void unchangedInitialPasswordOnMainScreenAsksForChange() throws Exception {
		// grid6 still has its initial password, so login leads to the change screen; the main
		// screen is then started directly to see its own check.
		assertTrue(hosted(login("grid6", "123456")) instanceof FrgChangePwd);
		Helper.startActivity(RuntimeEnvironment.getApplication(), FrgIndex.class, IndexAct.class);
		next();
		// On the main screen the same account gets a ChangePwdDialog, and committing it opens the
		// change screen with the is_first extra set to true.
		ChangePwdDialog d = (ChangePwdDialog) dialog();
		assertTrue(d.isShowing());
		click(d.btn_commit);
		Activity act = next();
		assertTrue(hosted(act) instanceof FrgChangePwd);
		assertTrue(act.getIntent().getBooleanExtra("is_first", false));
		// it cannot be closed
		assertTrue(d.isShowing());
	}

	@Test
	public void meTabShowsUserFromServer() throws Exception {
		FrgHomeTab5 me = me("area1");
		// The name and position come from the server's user record for area1; the label and the
		// user info object must agree.
		assertEquals("张强", me.tv_nickname.getText().toString());
		assertEquals("u2", F.getUserInfo().id);
		assertEquals("二级网格长", F.getUserInfo().position);
	}

	@Test
	public void editProfileNameContactAndHeadImage() throws Exception {
		FrgHomeTab5 me = me("admin");
		click(me.iv_head);
		Activity act = next();
		FrgPersonalInfo info = hosted(act);
		assertEquals("王明", info.tv_name.getText().toString());
		click(info.ll_name);
		// A name of only spaces is refused just like an empty one.
		answer("  ");
		assertEquals("姓名不能为空", lastToast());
		click(info.ll_name);
		answer("王小明");
		waitFor(() -> "王小明".equals(info.tv_name.getText().toString()));
		// The new name also reaches the me tab that stays open underneath, not only the profile
		// screen.
		waitFor(() -> "王小明".equals(me.tv_nickname.getText().toString()));
		click(info.ll_phone);
		answer("");
		assertEquals("联系方式不能为空", lastToast());
		click(info.ll_phone);
		answer("13911112222");
		waitFor(() -> "13911112222".equals(info.tv_phone.getText().toString()));

		// head image: pick from the gallery -> cropped, uploaded, set, shown on both screens
		click(info.tv_change_head);
		((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
		ShadowActivity sa = shadowOf(act);
		Intent pick = sa.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File jpg = File.createTempFile("head", ".jpg");
		// A 300x200 red JPEG is written to a temp file and returned as the picker's result URI.
		Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		try (OutputStream o = new FileOutputStream(jpg)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
		waitFor(() -> F.getUserInfo().headImg != null && !F.getUserInfo().headImg.isEmpty());
		String id = F.getUserInfo().headImg;
		assertEquals(id, info.iv_head.getObj());
		assertEquals(id, me.iv_head.getObj());
		waitFor(() -> info.iv_head.getDrawable() != null && me.iv_head.getDrawable() != null);
		assertTrue(me.iv_head.isCircle());
		// The stored image is 640x640 although the source was 300x200, so it was cropped to a
		// square and scaled before upload.
		Bitmap stored = BitmapFactory.decodeStream(get("/file/" + id).getInputStream());
		assertEquals(640, stored.getWidth());
		assertEquals(640, stored.getHeight());
		// the server keeps the new values: a new login shows them from MUserInfo
		F.logout();
		FrgHomeTab5 again = me("admin");
		assertEquals("王小明", again.tv_nickname.getText().toString());
		assertEquals(id, again.iv_head.getObj());
		waitFor(() -> again.iv_head.getDrawable() != null);
	}

	@Test
	public void changePasswordFromProfile() throws Exception {
		FrgHomeTab5 me = me("area2");
		click(me.iv_head);
		FrgPersonalInfo info = hosted(next());
		click(info.rl_change_pwd);
		Activity act = next();
		View root = hosted(act).getView();
		// Reached from the profile, the old-password row is visible and an old password is
		// required.
		assertEquals(View.VISIBLE, root.findViewById(R.id.ll_old_pwd).getVisibility());
		click(root, R.id.btn_commit);
		assertEquals("请输入原密码", lastToast());
		type(root, R.id.et_old_pwd, "111111");
		click(root, R.id.btn_commit);
		assertEquals("请输入新密码", lastToast());
		type(root, R.id.et_new_pwd, "abc123");
		type(root, R.id.et_new_pwd_again, "abc12");
		click(root, R.id.btn_commit);
		assertEquals("密码不一致，请重新输入", lastToast());
		type(root, R.id.et_new_pwd_again, "abc123");
		click(root, R.id.btn_commit);
		// Every local check passes here, so the refusal comes from the server: 111111 is not
		// area2's password, while 123456 below is.
		assertToast("原密码错误");
		assertFalse(act.isFinishing());
		type(root, R.id.et_old_pwd, "123456");
		click(root, R.id.btn_commit);
		assertToast("密码修改成功");
		// Success finishes the change screen, and the new password then works for a fresh login.
		assertTrue(act.isFinishing());
		F.logout();
		assertTrue(login("area2", "abc123") instanceof IndexAct);
	}

	@Test
	public void pagesOpenInWebView() throws Exception {
		FrgHomeTab5 me = me("grid2");
		String base = "http://127.0.0.1:" + server.port();
		// Each row pairs a me-tab entry with the title and the URL it must open; the URL is also
		// fetched directly to confirm that the server answers 200.
		Object[][] rows = {{me.rl_notice, "项目须知", base + "/singlePage/item"},
				{me.rl_about, "关于我们", base + "/singlePage/about"},
				{me.rl_intur, "环境网格说明", base + "/singlePage/hjwgExplain"}};
		Activity first = null;
		for (Object[] r : rows) {
			click((View) r[0]);
			Activity act = next();
			// Keeps the first opened screen so that its title can be checked again after the other
			// two have opened.
			first = first == null ? act : first;
			assertTrue(act instanceof TitleAct);
			assertTrue(hosted(act) instanceof FrgWebView);
			View decor = act.getWindow().getDecorView();
			assertEquals(r[1], find(decor, TopBarView.class).getTitle());
			assertEquals(r[2], shadowOf(find(decor, WebView.class)).getLastLoadedUrl());
			assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, find(decor, WebView.class).getSettings().getMixedContentMode());
			assertEquals(200, get(((String) r[2]).substring(base.length())).getResponseCode());
		}
		// each screen's bar keeps its own title
		assertEquals("项目须知", find(first.getWindow().getDecorView(), TopBarView.class).getTitle());
	}

	@Test
	public void updateCheckDownloadsOnlyNewerVersion() throws Exception {
		FrgHomeTab5 me = me("admin");
		PackageInfo pi = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		pi.versionCode = 2; // same as the server's latest: nothing happens
		click(me.rl_check_update);
		pi.versionCode = 1;
		click(me.rl_check_update);
		Intent[] install = new Intent[1];
		// The one-element array lets the lambda keep the started intent; waitFor polls until the
		// download ends and an install activity is started.
		waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		settle();
		// Only one install intent was started; the earlier click with an equal version code
		// started none.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		// The downloaded file's bytes contain the text that marks version 2.
		assertTrue(new String(Files.readAllBytes(apk.toPath())).contains("versionCode 2"));
	}

	@Test
	public void clearCacheEmptiesCachesAndShowsSize() throws Exception {
		// A 2048-byte file in the image store reads as 2.0K (2048 / 1024) once update() has
		// recounted the store.
		try (OutputStream o = new FileOutputStream(ImageStoreCacheManage.FILEMANAGER.getFile("img1"))) {
			o.write(new byte[2048]);
		}
		ImageStoreCacheManage.FILEMANAGER.update();
		FrgHomeTab5 me = me("admin");
		assertEquals("2.0K", me.tv_cache.getText().toString());
		click(me.rl_clean_cache);
		AlertDialog d = (AlertDialog) dialog();
		// The negative button cancels and leaves the file in place; only the positive button
		// clears.
		click(d.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(ImageStoreCacheManage.FILEMANAGER.getFile("img1").exists());
		click(me.rl_clean_cache);
		click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		waitFor(() -> "0B".equals(me.tv_cache.getText().toString()));
		assertFalse(ImageStoreCacheManage.FILEMANAGER.getFile("img1").exists());
		// Clearing also leaves Frame.IMAGECACHE reporting a size of 0.
		assertEquals(0, Frame.IMAGECACHE.getsize());
	}

	@Test
	public void logoutEndsTokenAndOpensLogin() throws Exception {
		FrgHomeTab5 me = me("grid3");
		// The token and user id are kept before logout so that the server can be asked afterwards
		// whether they still work.
		String verify = F.Verify, uid = F.UserId;
		click(me.btn_logout);
		waitFor(() -> me.getActivity().isFinishing());
		assertTrue(next() instanceof LoginAct);
		assertFalse(F.isLogin());
		// A 401 for MUserInfo with the old token shows the logout ended the token on the server,
		// not only in the app.
		assertEquals(401, post("MUserInfo", verify, uid).getResponseCode());
		F.init();
		// After re-initialising, the start still opens login, unlike after a normal login in
		// LoginTest, so no account was left to restore.
		assertTrue(launch() instanceof LoginAct);
	}

	@Test
	public void endedTokenForcesLogout() throws Exception {
		FrgIndex index = main("grid4");
		Activity act = index.getActivity();
		// the token ends elsewhere (another logout of the same token)
		assertEquals(200, post("MLogout", F.Verify, F.UserId).getResponseCode());
		// Opening the me tab makes a request with the ended token; the reply finishes the main
		// activity and opens login.
		tab(index, 4);
		waitFor(act::isFinishing);
		assertTrue(next() instanceof LoginAct);
		assertFalse(F.isLogin());
	}

	private HttpURLConnection get(String path) throws Exception {
		// Opens a connection to the local test server on its current port; nothing is sent until
		// the caller asks for a stream or the response.
		return (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
	}

	private HttpURLConnection post(String method, String verify, String uid) throws Exception {
		HttpURLConnection c = get("/api/" + method);
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream o = c.getOutputStream()) {
			// The body is form-encoded with appid, verify and userid, and the values are
			// concatenated as given, without URL-encoding.
			o.write(("appid=hjwg&verify=" + verify + "&userid=" + uid).getBytes("UTF-8"));
		}
		// The request goes out once the caller reads the response code.
		return c;
	}
}
