package com.mdx.framework.server.api;

/**
 * Gives the {key, value} pairs sent with every request.
 */
public interface OnApiInitListener {

	/**
	 * Called with the UpdateOne on the thread calling Load. Null pairs or values are skipped.
	 */
	String[][] onApiInitListener(Object... objects);
}
