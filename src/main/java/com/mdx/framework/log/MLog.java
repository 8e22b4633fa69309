/*
 * Debug logging of caught exceptions; a message-less exception logs as "null".
 */
package com.mdx.framework.log;

import android.util.Log;

/**
 * Framework log.
 */
public class MLog {

	public static void D(String tag, Exception e) {
		Log.d(tag, String.valueOf(e.getMessage()), e);
	}
}
