/*
 * Sets up the framework, restores login state, and configures the image loader before the
 * superclass onCreate.
 */
package com.daltetia.hjwg;

import android.support.multidex.MultiDexApplication;

import com.mdx.framework.Frame;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends MultiDexApplication {
	@Override
	public void onCreate() {
		// Must run before F.init, because F's static fields read Frame.CONTEXT when the class
		// loads.
		Frame.init(getApplicationContext());
		F.init();
		ImageLoader
				.getInstance()
				.init(new ImageLoaderConfiguration.Builder(this).build());
		super.onCreate();
	}
}
