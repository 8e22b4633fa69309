/*
 * Reports the installed versionCode and updates the app: updateSelf downloads the APK to one cache
 * file on a new thread and, only after a full copy, opens the package installer through Util.post;
 * any failure is only logged.
 */
package com.daltetia.hjwg.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mdx.framework.log.MLog;
import com.mdx.framework.utility.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Version of the installed app and self-update: downloads the APK and opens the installer.
 */
public class UpdataUtils {

	public static int getLocalVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			MLog.D("system.run", e);
			// 0 stands for an unknown version when the package lookup fails.
			return 0;
		}
	}

	/** Downloads apkUrl on a worker thread to the (external) cache dir, then starts ACTION_VIEW on the file. */
	public static void updateSelf(final String apkUrl, final Context context) {
		// Falls back to the internal cache when there is no external one; each update overwrites
		// the same file.
		File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
		final File apk = new File(dir, "update.apk");
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					try {
						if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
							// A non-200 reply becomes an exception before anything is written, so
							// the installer is never opened for it.
							throw new IOException("HTTP " + conn.getResponseCode() + " " + apkUrl);
						}
						Util.copy(conn.getInputStream(), new FileOutputStream(apk));
					} finally {
						conn.disconnect();
					}
					Util.post(new Runnable() {
						public void run() {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
							// NEW_TASK lets startActivity work when context is not an activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
							context.startActivity(intent);
						}
					});
				} catch (Exception e) {
					MLog.D("system.run", e);
				}
			}
		}).start();
	}
}
