package com.daltetia.hjwg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mdx.framework.activity.MFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server in-process on a free port for each test, points the app at it, and
 * drives the app from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take a free port, so tests never depend on a fixed one.
		server = StubServer.start(0);
		System.setProperty("hjwg.uri", "http://127.0.0.1:" + server.port());
		// Every test starts logged out, whatever the previous test left.
		F.logout();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The seed the stub server ships with, as text for a test to edit. */
	protected static String seed() throws Exception {
		return new String(Files.readAllBytes(Paths.get("stubs/server/seed.txt")), StandardCharsets.UTF_8);
	}

	/** Restarts the stub server on the given seed text and points the app at it. */
	protected void restartServer(String seed) throws Exception {
		File f = File.createTempFile("seed", ".txt");
		// The temp seed file lives until the JVM exits, so the restarted server can keep reading
		// it.
		f.deleteOnExit();
		Files.write(f.toPath(), seed.getBytes(StandardCharsets.UTF_8));
		// The new server gets a new port, so hjwg.uri must be set again below.
		server.stop();
		server = StubServer.start(0, f.getPath());
		System.setProperty("hjwg.uri", "http://127.0.0.1:" + server.port());
	}

	/** Points the app at an address where no server answers. */
	protected static void serverOutOfReach() {
		System.setProperty("hjwg.uri", "http://127.0.0.1:1");
	}

	/** Idles the main looper until the condition holds (requests answer on worker threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 1500 rounds with a 20 ms sleep each, about 30 s plus idling time, before failing.
		for (int i = 0; i < 1500; i++) {
			// Idle before each check so callbacks posted from worker threads have run.
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in time");
	}

	/** Lets outstanding requests finish and their callbacks run. */
	protected static void settle() throws Exception {
		// About 300 ms of idling and sleeping. The last idle runs callbacks posted during the
		// final sleep.
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the activity that the app asked to start last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <A extends Activity> A next() throws Exception {
		// getNextStartedActivity consumes the intent, so each call returns the next one started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
		// setup() creates, starts, resumes and shows the activity.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the app from its launcher. */
	protected static <A extends Activity> A launch() throws Exception {
		// The launcher activity starts the next screen itself; next() builds that one.
		Robolectric.buildActivity(ActStart.class).setup();
		return next();
	}

	/** The framework fragment hosted by a TitleAct/NoTitleAct/IndexAct. */
	@SuppressWarnings("unchecked")
	protected static <T extends MFragment> T hosted(Activity activity) {
		// Returns the first MFragment found; any later ones are ignored.
		for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
			if (f instanceof MFragment) {
				return (T) f;
			}
		}
		throw new AssertionError("no MFragment in " + activity);
	}

	/** The title bar of a fragment of the app. */
	protected static com.daltetia.frameexpansion.topbar.TopBarView topBar(Fragment f) throws Exception {
		// topBar is declared on BaseFrg. Reading it from a fragment of another class throws.
		java.lang.reflect.Field t = com.daltetia.hjwg.frg.BaseFrg.class.getDeclaredField("topBar");
		t.setAccessible(true);
		return (com.daltetia.frameexpansion.topbar.TopBarView) t.get(f);
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Taps a view; the clock first moves past the framework's repeat-tap delay. */
	protected static void click(View root, int id) {
		click(root.findViewById(id));
	}

	protected static void click(View view) {
		// After the wait, the trailing idle runs whatever the tap posted before returning.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void assertToast(String expected) throws Exception {
		// Waits because the toast may come from a reply that lands later.
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	/** Logs in from the launcher with the given account and returns the screen that opens. */
	protected static <A extends Activity> A login(String account, String password) throws Exception {
		Activity loginAct = launch();
		View root = hosted(loginAct).getView();
		type(root, R.id.et_account, account);
		type(root, R.id.et_pwd, password);
		click(root, R.id.btn_login);
		// The login screen finishes only after a successful login; a refused login fails here on
		// time-out.
		waitFor(() -> loginAct.isFinishing());
		return next();
	}
}
