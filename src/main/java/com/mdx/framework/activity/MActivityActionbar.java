/*
 * Abstract swipe-back action-bar activity base whose subclasses supply navigation-bar and
 * status-bar tinting; setTintColor applies one color to both, and initcreate does nothing here.
 */
package com.mdx.framework.activity;

import android.os.Bundle;

import com.mdx.framework.widget.swipback.app.SwipeBackActivityActionBar;

/**
 * 带ActionBar的Activity基类
 */
public abstract class MActivityActionbar extends SwipeBackActivityActionBar {

	/**
	 * 同时设置底部和状态栏颜色
	 * 
	 * @param color
	 */
	public void setTintColor(final int color) {
		// The navigation bar is tinted before the status bar, and both get the same color.
		setNavTintColor(color);
		setStaTintColor(color);
	}

	/**
	 * 修改底部颜色
	 * 
	 * @param color
	 */
	public abstract void setNavTintColor(final int color);

	/**
	 * 修改状态栏颜色
	 * 
	 * @param color
	 */
	public abstract void setStaTintColor(final int color);

	@Override
	protected void initcreate(Bundle savedInstanceState) {

	}

}
