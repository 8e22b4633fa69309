package com.mdx.framework.config;

import com.mdx.framework.Frame;
import com.mdx.framework.R;

/**
 * Server address and app id. The uri comes from the system property "hjwg.uri" when set (tests),
 * else from the string resource frame_uri; it has no trailing slash.
 */
public class BaseConfig {

	public static String getUri() {
		String uri = System.getProperty("hjwg.uri");
		// An empty property counts as unset. A trailing slash would double the one in "/api/".
		return uri != null && uri.length() > 0 ? uri : Frame.CONTEXT.getString(R.string.frame_uri);
	}

	public static String getAppid() {
		return Frame.CONTEXT.getString(R.string.frame_appid);
	}
}
