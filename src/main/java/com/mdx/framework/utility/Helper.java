/*
 * Static helpers used from screens: a click wrapper that drops quick repeat taps, a toast callable
 * from any thread, intents for an activity that hosts a fragment named in the className extra,
 * soft keyboard hiding, pass-through to PopUpdataPhoto, and Wire messages kept in the default
 * preferences as Base64 strings, where saveBuilder, readBuilder and deleteBuilder share one key.
 */
package com.mdx.framework.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mdx.framework.Frame;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.Serializable;

/**
 * Static helpers: click debounce, toasts, starting framework screens, soft keyboard, photo picking
 * and Wire messages kept in the default preferences.
 */
public class Helper {
	/** Taps on the same view closer than this are ignored. */
	private static final long CLICK_DELAY = 500;

	/**
	 * Each returned listener keeps its own time of the last tap let through: taps at 1000 and 1300
	 * ms pass only the first, and one at 1600 ms passes again since 600 is not below 500.
	 */
	public static View.OnClickListener delayClickLitener(final View.OnClickListener l) {
		return new View.OnClickListener() {
			private long last = Long.MIN_VALUE;

			@Override
			public void onClick(View v) {
				long now = SystemClock.elapsedRealtime();
				// The sentinel test lets the first tap through; now minus Long.MIN_VALUE would
				// overflow to a negative number and block it.
				if (last != Long.MIN_VALUE && now - last < CLICK_DELAY) {
					return;
				}
				last = now;
				l.onClick(v);
			}
		};
	}

	public static void toast(final String text, final Context context) {
		// Off the main thread the toast is posted to the main looper through Util.post.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} else {
			Util.post(new Runnable() {
				public void run() {
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Starts activity hosting fragment; kv are key/value pairs put as intent extras.
	 */
	public static void startActivity(Context context, Class<?> fragment, Class<?> activity, Object... kv) {
		Intent intent = createIntent(context, fragment, activity, kv);
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void startActivityForResult(Activity context, int requestCode, Class<?> fragment, Class<?> activity,
			Object... kv) {
		context.startActivityForResult(createIntent(context, fragment, activity, kv), requestCode);
	}

	/**
	 * kv is read in pairs; an odd trailing key is dropped and a null key becomes the string
	 * "null", so kv {"id", 5, "tag"} gives the extras className and id = 5 as an int.
	 */
	private static Intent createIntent(Context context, Class<?> fragment, Class<?> activity, Object[] kv) {
		Intent intent = new Intent(context, activity);
		intent.putExtra("className", fragment.getName());
		for (int i = 0; kv != null && i + 1 < kv.length; i += 2) {
			String key = String.valueOf(kv[i]);
			Object v = kv[i + 1];
			// A null value is stored as a null String extra; types not matched below fall back to
			// Serializable, then to toString.
			if (v == null || v instanceof String) {
				intent.putExtra(key, (String) v);
			} else if (v instanceof Integer) {
				intent.putExtra(key, ((Integer) v).intValue());
			} else if (v instanceof Boolean) {
				intent.putExtra(key, ((Boolean) v).booleanValue());
			} else if (v instanceof Long) {
				intent.putExtra(key, ((Long) v).longValue());
			} else if (v instanceof Double) {
				intent.putExtra(key, ((Double) v).doubleValue());
			} else if (v instanceof Serializable) {
				intent.putExtra(key, (Serializable) v);
			} else {
				intent.putExtra(key, v.toString());
			}
		}
		return intent;
	}

	public static void closeSoftKey(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && v != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public static void getPhotos(Context context, PopUpdataPhoto.OnReceiverPhotos l, int max) {
		PopUpdataPhoto.getPhotos(context, l, max);
	}

	public static void getPhoto(Context context, PopUpdataPhoto.OnReceiverPhoto l, int aspectX, int aspectY, int outW,
			int outH) {
		PopUpdataPhoto.getPhoto(context, l, aspectX, aspectY, outW, outH);
	}

	/** The message stored under key (of defaultValue's class), or defaultValue if none. */
	@SuppressWarnings("unchecked")
	public static <T extends Message> T readBuilder(String key, T defaultValue) {
		// The stored form is the NO_WRAP Base64 written by saveBuilder; a value that fails to
		// decode or parse gives defaultValue, whose class picks the message type, so it must not
		// be null when a value exists.
		String s = PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT).getString(key, null);
		if (s == null) {
			return defaultValue;
		}
		try {
			return (T) new Wire().parseFrom(Base64.decode(s, Base64.NO_WRAP), defaultValue.getClass());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static void saveBuilder(String key, Message message) {
		PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT).edit()
				.putString(key, Base64.encodeToString(message.toByteArray(), Base64.NO_WRAP)).apply();
	}

	public static void deleteBuilder(String key) {
		PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT).edit().remove(key).apply();
	}
}
