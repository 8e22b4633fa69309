package com.daltetia.hjwg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Small helpers: distance between two map points, dp to px, and a blocking image download.
 */
public class BaseUtils {

	/**
	 * Straight-line distance in metres.
	 */
	public static float calculateDistance(LatLng start, LatLng end) {
		return AMapUtils.calculateLineDistance(start, end);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The +0.5f rounds to nearest for positive values. E.g. 10dp at density 1.5 gives 15, and
		// 3dp gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Downloads the image on the calling thread; null when it fails. Must not run on the UI
	 * thread.
	 */
	public static Bitmap getNetWorkBitmap(String urlString) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(urlString).openConnection();
			// 10 s to connect and 10 s per read, so a stalled server ends in null instead of
			// blocking forever.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();
			try {
				// decodeStream gives null for data that is not an image.
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Runs after success and failure alike.
				conn.disconnect();
			}
		}
	}
}
