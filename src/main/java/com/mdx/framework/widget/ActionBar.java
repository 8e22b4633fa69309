package com.mdx.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Title bar area of TitleAct, above the fragment; fragments add their bar view in setActionBar.
 */
public class ActionBar extends FrameLayout {

	public ActionBar(Context context) {
		super(context);
	}

	/**
	 * This constructor is the one used when the bar is inflated from XML.
	 */
	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
