/*
 * Returns an identifier for the device: the system ANDROID_ID when it is non-empty, otherwise a
 * random id made on first need and stored under frame_device_id, so later calls give the same
 * value.
 */
package com.mdx.framework.utility;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.mdx.framework.Frame;

import java.util.UUID;

/**
 * Device identity.
 */
public class Device {

	/** ANDROID_ID, or else a random id generated once and kept in the preferences. */
	public static String getId() {
		String id = Settings.Secure.getString(Frame.CONTEXT.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(id)) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT);
			id = sp.getString("frame_device_id", null);
			if (id == null) {
				// A UUID string has 36 characters including four hyphens, so the stored id is 32
				// hex characters.
				id = UUID.randomUUID().toString().replace("-", "");
				sp.edit().putString("frame_device_id", id).apply();
			}
		}
		return id;
	}
}
