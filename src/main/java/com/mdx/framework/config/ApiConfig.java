package com.mdx.framework.config;

import com.mdx.framework.server.api.OnApiInitListener;

/**
 * Holds the listener whose pairs ApiManager adds to every request; it is asked anew for each
 * request, so the values may change between calls.
 */
public class ApiConfig {

	private static OnApiInitListener autoApiInitParams;

	public static void setAutoApiInitParams(OnApiInitListener listener) {
		// With null, no extra pairs are sent. ApiManager.Load reads it on each call.
		autoApiInitParams = listener;
	}

	public static OnApiInitListener getAutoApiInitParams() {
		return autoApiInitParams;
	}
}
