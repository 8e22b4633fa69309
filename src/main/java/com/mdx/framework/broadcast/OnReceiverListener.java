package com.mdx.framework.broadcast;

import android.content.Context;

/**
 * Receives in-app broadcasts on the UI thread.
 */
public interface OnReceiverListener {

	/**
	 * Called on the UI thread with the context the receiver was registered with.
	 */
	void onReceiver(Context context, BIntent bIntent);
}
