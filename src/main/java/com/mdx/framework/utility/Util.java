package com.mdx.framework.utility;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * Small static helpers: number formatting, main-thread posting and URL kinds.
 */
public class Util {
	/**
	 * Bound to the main looper whatever thread first loads Util.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** null stays null; 3.0 gives "3", 31.954177 gives "31.954177" (never an exponent). */
	public static String number2String(Double d) {
		if (d == null) {
			return null;
		}
		// BigDecimal.valueOf throws on NaN or infinity, so these keep Double's own text.
		if (d.isNaN() || d.isInfinite()) {
			return d.toString();
		}
		// valueOf goes through Double.toString, so 0.1 stays "0.1" rather than its binary
		// expansion, and 1000.0 gives "1000".
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}

	/** Runs r on the main thread. */
	public static void post(Runnable r) {
		MAIN.post(r);
	}

	public static boolean isFullUrl(String s) {
		return s != null && (s.startsWith("http://") || s.startsWith("https://"));
	}

	public static boolean isFileUrl(String s) {
		return s != null && s.startsWith("file://");
	}

	public static boolean isJarUrl(String s) {
		return s != null && s.startsWith("jar:");
	}

	/** assets://path */
	public static boolean isAssets(String s) {
		return s != null && s.startsWith("assets://");
	}

	/** content://media/... (also the thumbnails below). */
	public static boolean isMedia(String s) {
		return s != null && s.startsWith("content://media/");
	}

	/** content://media/.../thumbnails/... */
	public static boolean isMinMedia(String s) {
		// Thumbnail URIs also pass isMedia, so test this one first wherever the two must be told
		// apart.
		return isMedia(s) && s.contains("/thumbnails");
	}

	/** Copies in to out, then closes both. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		// Both streams are closed even when copying fails, so callers must not use them
		// afterwards.
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
