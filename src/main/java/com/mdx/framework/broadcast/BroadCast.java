package com.mdx.framework.broadcast;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.mdx.framework.utility.Util;

import java.util.ArrayList;

/**
 * In-app broadcasts. A receiver gets the BIntents of its action whose id and target match its own
 * ("" on either side = any), on the UI thread; a receiver registered with an Activity is dropped
 * once that activity is finishing or destroyed.
 */
public class BroadCast {
	private static final ArrayList<Receiver> RECEIVERS = new ArrayList<Receiver>();

	/**
	 * Register with an Activity to have the receiver dropped once it finishes; other contexts stay
	 * until the process ends.
	 */
	public static synchronized void addReceiver(Context context, String action, String id, String to,
			OnReceiverListener listener) {
		RECEIVERS.add(new Receiver(context, action, id, to, listener));
	}

	public static void PostBroad(final BIntent intent) {
		// On the UI thread delivery happens before PostBroad returns; otherwise it happens later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver(intent);
		} else {
			Util.post(new Runnable() {
				public void run() {
					deliver(intent);
				}
			});
		}
	}

	private static void deliver(BIntent intent) {
		ArrayList<Receiver> targets = new ArrayList<Receiver>();
		// Matching runs under the lock and listeners run outside it, so a listener can register
		// receivers while being called.
		synchronized (BroadCast.class) {
			// Walks backwards so remove(i) skips nothing; add(0) restores the registration order.
			for (int i = RECEIVERS.size() - 1; i >= 0; i--) {
				Receiver r = RECEIVERS.get(i);
				if (r.context instanceof Activity
						&& (((Activity) r.context).isFinishing() || ((Activity) r.context).isDestroyed())) {
					RECEIVERS.remove(i);
				} else if (TextUtils.equals(r.action, intent.action) && matches(r.id, intent.id)
						&& matches(r.to, intent.to)) {
					targets.add(0, r);
				}
			}
		}
		for (Receiver r : targets) {
			r.listener.onReceiver(r.context, intent);
		}
	}

	private static boolean matches(String filter, String value) {
		// null and "" are both wildcards, on the receiver side and the intent side.
		return TextUtils.isEmpty(filter) || TextUtils.isEmpty(value) || filter.equals(value);
	}

	private static class Receiver {
		final Context context;
		final String action, id, to;
		final OnReceiverListener listener;

		Receiver(Context context, String action, String id, String to, OnReceiverListener listener) {
			this.context = context;
			this.action = action;
			this.id = id;
			this.to = to;
			this.listener = listener;
		}
	}
}
