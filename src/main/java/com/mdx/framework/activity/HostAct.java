package com.mdx.framework.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mdx.framework.widget.ActionBar;

/**
 * Shared body of TitleAct/NoTitleAct/IndexAct: hosts the fragment named by the intent extra
 * "className" (its arguments are the intent extras), with or without the framework ActionBar.
 */
abstract class HostAct extends MActivityActionbar {
	/** Id of the fragment container, outside the aapt (0x7f...) and android (0x01...) id ranges. */
	static final int CONTENT_ID = 0x00ff0001;

	/**
	 * Whether the ActionBar is added above the content.
	 */
	private final boolean title;

	private ActionBar actionBar;

	HostAct(boolean title) {
		this.title = title;
	}

	@Override
	protected void initcreate(Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		if (title) {
			actionBar = new ActionBar(this);
			root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		FrameLayout content = new FrameLayout(this);
		content.setId(CONTENT_ID);
		// Height 0 with weight 1 gives the content all the space below the bar.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		// After a re-creation the fragment manager restores the hosted fragment itself.
		if (savedInstanceState == null) {
			// A copy of the extras, so changes made by the fragment leave the intent alone; an
			// empty bundle when there are none.
			Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
			// "className" must name a Fragment class; instantiate throws when it cannot be
			// created.
			Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("className"), args);
			getSupportFragmentManager().beginTransaction().add(CONTENT_ID, fragment).commit();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The fragment's view (and so its create) is built in onStart, which has run by now.
		getSupportFragmentManager().executePendingTransactions();
		Fragment fragment = getHostedFragment();
		// The bar is handed over only once the fragment has built its view.
		if (title && fragment instanceof MFragment && fragment.getView() != null) {
			((MFragment) fragment).setActionBar(actionBar, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests started by a fragment carry its index in the high 16 bits and were delivered
		// by super; the others were started on this activity for the hosted fragment.
		Fragment fragment = getHostedFragment();
		if ((requestCode >> 16) == 0 && fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	private Fragment getHostedFragment() {
		return getSupportFragmentManager().findFragmentById(CONTENT_ID);
	}

	@Override
	public void setNavTintColor(int color) {
		// Bar colours need API 21; on older versions the call is ignored.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setNavigationBarColor(color);
		}
	}

	@Override
	public void setStaTintColor(int color) {
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(color);
		}
	}
}
