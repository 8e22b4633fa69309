/*
 * Drives the app's start and login screens through Robolectric with the helpers of AppTestBase,
 * checking which activity and hosted fragment appear for each account and password. Each test
 * begins from launch() or login(), types into fields by resource id, taps buttons and reads the
 * latest toast. The first-login test chains a password change, a logout and two more logins to
 * show which password the server accepts afterwards.
 */
package com.daltetia.hjwg;

import android.app.Activity;
import android.view.View;

import com.daltetia.frameexpansion.act.LoginAct;
import com.daltetia.hjwg.frg.FrgChangePwd;
import com.daltetia.hjwg.frg.FrgIndex;
import com.daltetia.hjwg.frg.FrgLogin;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.activity.TitleAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 2: the start, logging in and the first-login password change. */
public class LoginTest extends AppTestBase {
	@Test
	public void startWithoutAccountOpensLogin() throws Exception {
		Activity act = launch();
		assertTrue(act instanceof LoginAct);
		assertTrue(hosted(act) instanceof FrgLogin);
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnyCall() throws Exception {
		Activity act = launch();
		View root = hosted(act).getView();
		// With both fields empty the account check comes first, so the password toast only appears
		// once an account has been typed.
		click(root, R.id.btn_login);
		assertEquals("请输入用户名", lastToast());
		type(root, R.id.et_account, "admin");
		click(root, R.id.btn_login);
		assertEquals("请输入密码", lastToast());
	}

	@Test
	public void wrongPasswordShowsRefusalAndStays() throws Exception {
		Activity act = launch();
		View root = hosted(act).getView();
		type(root, R.id.et_account, "admin");
		type(root, R.id.et_pwd, "654321");
		click(root, R.id.btn_login);
		assertToast("用户名或密码错误");
		assertFalse(act.isFinishing());
		// The refused login queues no new activity, so the login screen stays the current one.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(F.isLogin());
	}

	@Test
	public void loginOpensMainScreenAndRestartKeepsIt() throws Exception {
		Activity main = login("admin", "123456");
		assertTrue(main instanceof IndexAct);
		assertTrue(hosted(main) instanceof FrgIndex);
		assertEquals(1, (int) F.getAccount().role);
		// a new start restores the saved account
		F.init();
		assertTrue(F.isLogin());
		assertTrue(launch() instanceof IndexAct);
	}

	@Test
	public void firstLoginForcesPasswordChange() throws Exception {
		Activity act = login("grid6", "123456");
		assertTrue(act instanceof TitleAct);
		FrgChangePwd frg = hosted(act);
		View root = frg.getView();
		// On the first-login path the old-password row is hidden, unlike the change screen reached
		// from the profile in MainScreenTest.
		assertEquals(View.GONE, root.findViewById(R.id.ll_old_pwd).getVisibility());
		click(root, R.id.btn_commit);
		assertEquals("请输入新密码", lastToast());
		type(root, R.id.et_new_pwd, "abc123");
		click(root, R.id.btn_commit);
		assertEquals("请确认新密码", lastToast());
		type(root, R.id.et_new_pwd_again, "abc124");
		click(root, R.id.btn_commit);
		assertEquals("密码不一致，请重新输入", lastToast());
		type(root, R.id.et_new_pwd_again, "abc123");
		click(root, R.id.btn_commit);
		assertToast("密码修改成功");
		// A successful first change returns to the login screen rather than to the main screen.
		assertTrue(next() instanceof LoginAct);
		// not saved: pwdInit was 0 at login
		F.logout();
		assertTrue(login("grid6", "abc123") instanceof IndexAct);
		F.logout();
		// After the change the initial password is refused, so the new password has replaced it on
		// the server.
		Activity again = launch();
		View loginRoot = hosted(again).getView();
		type(loginRoot, R.id.et_account, "grid6");
		type(loginRoot, R.id.et_pwd, "123456");
		click(loginRoot, R.id.btn_login);
		assertToast("用户名或密码错误");
	}
}
