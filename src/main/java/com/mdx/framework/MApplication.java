/*
 * On startup, after the platform's own setup, hands the application context to Frame.init.
 */
package com.mdx.framework;

import android.app.Application;

/**
 * app应用程序控制
 */
public class MApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Frame.init(getApplicationContext());
    }

}
