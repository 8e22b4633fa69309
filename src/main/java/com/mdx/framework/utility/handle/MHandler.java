package com.mdx.framework.utility.handle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mdx.framework.activity.IActivity;

/**
 * Main-thread handler of one IActivity: each message becomes disposeMsg(what, obj).
 */
public class MHandler extends Handler {
	private final IActivity activity;

	public MHandler(IActivity activity) {
		// Bound to the main looper, so disposeMsg runs on the main thread whatever thread sends.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.disposeMsg(msg.what, msg.obj);
	}
}
