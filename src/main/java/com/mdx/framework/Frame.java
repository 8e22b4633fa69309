package com.mdx.framework;

import android.app.Activity;
import android.content.Context;

import com.mdx.framework.cache.ImageMemoryCache;
import com.mdx.framework.utility.handle.Handles;

import java.util.ArrayList;

/**
 * Framework state: application context, message handlers, image memory cache and the live
 * framework activities.
 */
public class Frame {
	public static Context CONTEXT;

	public static Handles HANDLES;

	public static ImageMemoryCache IMAGECACHE;

	private static final ArrayList<Activity> ACTIVITIES = new ArrayList<Activity>();

	public static void init(Context context) {
		Context app = context.getApplicationContext();
		// Prefers the application context so these statics do not hold an activity.
		CONTEXT = app != null ? app : context;
		// Replaces the handlers and the cache, so anything registered before is lost; call once.
		HANDLES = new Handles();
		IMAGECACHE = new ImageMemoryCache();
	}

	/** Called by SwipeBackActivityActionBar when it is created. */
	public static void addActivity(Activity activity) {
		ACTIVITIES.add(activity);
	}

	/** Called by SwipeBackActivityActionBar when it is destroyed. */
	public static void removeActivity(Activity activity) {
		ACTIVITIES.remove(activity);
	}

	/** Finishes every live framework activity. */
	public static void finish() {
		// Walks a copy, so removeActivity calls during the loop cannot break the iteration.
		for (Activity activity : new ArrayList<Activity>(ACTIVITIES)) {
			activity.finish();
		}
	}
}
