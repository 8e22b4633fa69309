/*
 * Runs API calls off the UI thread and hands the results back to the caller's callbacks. Load asks
 * for the auto pairs on the calling thread, then queues each UpdateOne on a four-thread daemon
 * pool. There request() posts it and fills a Son with the decoded reply or an error code. The Son
 * is posted to the main looper, where deliver() shows any error and calls the parent's methods by
 * reflection. The shared static state is responses, filled lazily under the class lock, and
 * promptShownAt, which is touched only on the main thread.
 */
package com.mdx.framework.server.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mdx.framework.Frame;
import com.mdx.framework.R;
import com.mdx.framework.config.ApiConfig;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.prompt.ErrorPrompt;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.utility.Util;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends requests on a worker pool: POST {uri}/api/{id} with the auto params, the request's pairs
 * and page/pageSize for paged requests (null values dropped), form-encoded, or in the query string
 * when the request carries a message body. A 200 reply body is the Wire bytes of the class named for
 * the id in string-array api_responses. On the UI thread the parent's public {@code name(Msg, Son)}
 * is called on success and {@code name(Son)} always; a 401 shows the ErrorPrompt named by
 * frame_error_login, other failures a toast.
 */
public class ApiManager {

	private static final String TAG = "ApiManager";

	/**
	 * The threads are daemons, so queued requests don't keep the process alive. A fifth concurrent
	 * request waits in the pool's queue.
	 */
	private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "api");
			t.setDaemon(true);
			return t;
		}
	});

	/**
	 * Maps a method id to a response class name, read from api_responses on first use.
	 */
	private static Map<String, String> responses;

	/** Time the last login prompt was shown; older requests of the same session don't show it again. */
	private static long promptShownAt;

	/**
	 * Each UpdateOne becomes its own task, so replies may arrive in any order.
	 */
	public static void Load(Context context, final Object parent, UpdateOne... ones) {
		final Context ctx = context != null ? context : Frame.CONTEXT;
		OnApiInitListener listener = ApiConfig.getAutoApiInitParams();
		for (final UpdateOne one : ones) {
			// Asked per request, before the task is queued, so the pairs reflect the state at the
			// time of the call.
			final String[][] auto = listener == null ? null : listener.onApiInitListener(one);
			POOL.execute(new Runnable() {
				public void run() {
					final Son son = request(one, auto);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							deliver(ctx, parent, one, son);
						}
					});
				}
			});
		}
	}

	private static Son request(UpdateOne one, String[][] auto) {
		Son son = new Son(one);
		// Compared with promptShownAt in deliver. Both are nanoTime values, which only mean
		// something relative to each other.
		son.sent = System.nanoTime();
		HttpURLConnection conn = null;
		try {
			StringBuilder query = new StringBuilder();
			// Pairs go in this order: auto, then the request's own, then paging. With hasPage,
			// page 2 and size 10, the query ends with "page=2&pageSize=10".
			append(query, auto);
			append(query, one.params);
			if (one.hasPage)
				append(query, new String[][] { { "page", String.valueOf(one.page) }, { "pageSize", String.valueOf(one.pageSize) } });
			String url = BaseConfig.getUri() + "/api/" + one.id;
			byte[] out;
			String type;
			if (one.getBody() != null) {
				if (query.length() > 0)
					url += "?" + query;
				out = one.getBody().toByteArray();
				type = "application/octet-stream";
			} else {
				out = query.toString().getBytes("UTF-8");
				type = "application/x-www-form-urlencoded; charset=UTF-8";
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", type);
			OutputStream os = conn.getOutputStream();
			os.write(out);
			os.close();
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				byte[] data = read(conn.getInputStream());
				// a page with no rows comes as an empty body: an empty message, not "no message"
				if (data.length > 0 || one.hasPage)
					son.build = new Wire().parseFrom(data, responseClass(one.id));
			} else {
				// A non-200 status becomes the error code, and the error stream's text, if any,
				// becomes errorText. build stays null.
				son.error = code;
				InputStream es = conn.getErrorStream();
				son.errorText = es == null ? "" : new String(read(es), "UTF-8");
			}
		} catch (IOException e) {
			Log.e(TAG, one.id, e);
			// -1 marks a failure without a status. Other failures, such as an id with no response
			// class, keep their own message.
			son.error = -1;
			son.errorText = "网络连接失败";
		} catch (Throwable e) {
			Log.e(TAG, one.id, e);
			son.error = -1;
			son.errorText = String.valueOf(e.getMessage());
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return son;
	}

	/**
	 * Skips null pairs, pairs shorter than two, and null keys or values, so optional values can be
	 * passed as null. For example, {{"a","1"},{"b",null}} adds only a=1.
	 */
	private static void append(StringBuilder query, String[][] pairs) throws IOException {
		if (pairs == null)
			return;
		for (String[] pair : pairs) {
			if (pair == null || pair.length < 2 || pair[0] == null || pair[1] == null)
				continue;
			if (query.length() > 0)
				query.append('&');
			query.append(URLEncoder.encode(pair[0], "UTF-8")).append('=').append(URLEncoder.encode(pair[1], "UTF-8"));
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Util.copy(in, bytes);
		return bytes.toByteArray();
	}

	/**
	 * Synchronized because the pool threads call it concurrently. Each entry is split at its first
	 * '=' and trimmed, so "MUpdate = a.b.Msg_Update" maps MUpdate to that class.
	 */
	private static synchronized Class<? extends Message> responseClass(String id) throws ClassNotFoundException {
		if (responses == null) {
			Map<String, String> map = new HashMap<String, String>();
			for (String item : Frame.CONTEXT.getResources().getStringArray(R.array.api_responses)) {
				int i = item.indexOf('=');
				map.put(item.substring(0, i).trim(), item.substring(i + 1).trim());
			}
			responses = map;
		}
		String name = responses.get(id);
		if (name == null)
			throw new IllegalStateException("no response class for " + id);
		return Class.forName(name).asSubclass(Message.class);
	}

	/**
	 * Runs on the main thread. Errors are shown even when there is no callback to call.
	 */
	private static void deliver(Context context, Object parent, UpdateOne one, Son son) {
		if (son.error == HttpURLConnection.HTTP_UNAUTHORIZED) {
			// A 401 prompts only if the request was sent after the last prompt was shown, so a
			// burst of failing requests from one session yields a single prompt.
			if (son.sent > promptShownAt) {
				promptShownAt = System.nanoTime();
				showPrompt(context, son);
			}
		} else if (son.error != 0) {
			Helper.toast(son.errorText != null && son.errorText.length() > 0 ? son.errorText : "请求失败(" + son.error + ")", context);
		}
		if (parent == null || one.method == null)
			return;
		Method withBuild = null, withSon = null;
		// getMethods lists only public methods, inherited ones included. The last one-argument Son
		// method found is kept. The first two-argument match is kept when its first parameter is a
		// reference type accepting build; any such type matches when build is null.
		for (Method m : parent.getClass().getMethods()) {
			if (!m.getName().equals(one.method))
				continue;
			Class<?>[] p = m.getParameterTypes();
			if (p.length == 1 && p[0] == Son.class)
				withSon = m;
			else if (withBuild == null && p.length == 2 && p[1] == Son.class && !p[0].isPrimitive()
					&& (son.build == null || p[0].isInstance(son.build)))
				withBuild = m;
		}
		// The success callback needs error 0, not a non-null build. It runs before the Son
		// callback.
		if (son.error == 0 && withBuild != null)
			invoke(withBuild, parent, son.build, son);
		if (withSon != null)
			invoke(withSon, parent, son);
	}

	private static void showPrompt(Context context, Son son) {
		try {
			ErrorPrompt prompt = (ErrorPrompt) Class.forName(context.getString(R.string.frame_error_login))
					.getConstructor(Context.class).newInstance(context);
			prompt.setMsg(new ErrorMsg(son.error, son.errorText));
			prompt.show();
		} catch (Exception e) {
			Log.e(TAG, "error prompt", e);
		}
	}

	/**
	 * A callback's exception is logged by its cause and not rethrown, so the other callback still
	 * runs.
	 */
	private static void invoke(Method m, Object parent, Object... args) {
		try {
			m.setAccessible(true);
			m.invoke(parent, args);
		} catch (InvocationTargetException e) {
			Log.e(TAG, "callback " + m.getName(), e.getCause());
		} catch (Exception e) {
			Log.e(TAG, "callback " + m.getName(), e);
		}
	}
}
