package com.mdx.framework.widget.swipback.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mdx.framework.Frame;

/**
 * Base of the framework activities: registers itself for Frame.finish() and builds its content in
 * initcreate.
 */
public abstract class SwipeBackActivityActionBar extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is registered before initcreate runs, so Frame knows it while its content
		// is built.
		Frame.addActivity(this);
		initcreate(savedInstanceState);
	}

	protected abstract void initcreate(Bundle savedInstanceState);

	@Override
	protected void onDestroy() {
		// It is removed before the superclass tears down, so Frame does not keep it past
		// destruction.
		Frame.removeActivity(this);
		super.onDestroy();
	}
}
