/*
 * Tests the framework's API loads against the stub server, using a Parent that records what each
 * callback receives. The tests check which overload of a named callback is invoked, and that a
 * refused request runs only the Son overload and shows a toast. They also check that an
 * unreachable server reports -1. Each test logs in first.
 */
package com.daltetia.hjwg;

import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MRet;
import com.daltetia.hjwg.proto.MUser;
import com.mdx.framework.server.api.Son;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 2: the API pipeline's callback dispatch and error path. */
public class ApiManagerTest extends AppTestBase {
	/** A parent with the shapes the app uses: an overload without Son, a (Msg, Son) and a (Son) callback. */
	public static class Parent {
		/**
		 * Each callback adds exactly one entry, so the tests can count calls and inspect what each
		 * one received.
		 */
		final List<Object> calls = new ArrayList<Object>();

		public void getData(String a, String b) {
			calls.add("plain");
		}

		public void getData(MUser user, Son son) {
			calls.add(user);
		}

		public void loginBack(MAccount account, Son son) {
			calls.add(account);
		}

		public void changPwdBack(MRet ret, Son son) {
			calls.add(ret);
		}

		public void changPwdBack(Son son) {
			calls.add(son.getError());
		}
	}

	/**
	 * Logs in through the login API and passes the returned MAccount to F.setAccount. It removes
	 * that entry from calls, so each test starts counting from an empty list.
	 */
	private Parent loggedIn() throws Exception {
		Parent p = new Parent();
		ApisFactory.getApiMLogin().load(RuntimeEnvironment.getApplication(), p, "loginBack", "grid1",
				com.mdx.framework.commons.verify.Md5.md5("123456"), "android");
		waitFor(() -> p.calls.size() == 1);
		F.setAccount((MAccount) p.calls.remove(0));
		return p;
	}

	@Test
	public void callbackTakesTheOverloadWithSon() throws Exception {
		Parent p = loggedIn();
		// getData has two overloads, and only the (MUser, Son) one records an MUser, so the
		// assertions show which overload was chosen.
		com.daltetia.hjwg.proto.ApisFactory.getApiMUserReport().load(RuntimeEnvironment.getApplication(), p, "getData", F.UserId, "", "");
		waitFor(() -> p.calls.size() == 1);
		assertTrue(p.calls.get(0) instanceof MUser);
		assertEquals(F.UserId, ((MUser) p.calls.get(0)).id);
	}

	@Test
	public void refusalIsToastedAndOnlyTheSonCallbackRuns() throws Exception {
		Parent p = loggedIn();
		ApisFactory.getApiMChangePassword().load(RuntimeEnvironment.getApplication(), p, "changPwdBack", "x", "y");
		waitFor(() -> p.calls.size() == 1);
		// settle gives a second callback time to arrive; a count still at 1 shows that the (MRet,
		// Son) overload did not run as well.
		settle();
		assertEquals(1, p.calls.size());
		// The 400 is the error code recorded by changPwdBack(Son).
		assertEquals(400, p.calls.get(0));
		assertEquals("原密码错误", lastToast());
	}

	@Test
	public void unreachableServerGivesMinusOne() throws Exception {
		Parent p = loggedIn();
		// With the server stopped, the connection fails and the Son overload records -1 as the
		// error.
		server.stop();
		ApisFactory.getApiMChangePassword().load(RuntimeEnvironment.getApplication(), p, "changPwdBack", "x", "y");
		waitFor(() -> p.calls.size() == 1);
		assertEquals(-1, p.calls.get(0));
		settle();
		assertEquals(1, p.calls.size());
	}
}
