package com.daltetia.frameexpansion.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The framework's MViewPager under this library's name (setScrollAble(false) disables swiping).
 */
public class MViewPager extends com.mdx.framework.widget.MViewPager {

	/**
	 * Both constructors are kept, so the pager can be built in code or from layout XML.
	 */
	public MViewPager(Context context) {
		super(context);
	}

	public MViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
