/*
 * Gates both of the pager's touch entry points on one flag, so while it is off touches go to the
 * pages' own views instead of paging.
 */
package com.mdx.framework.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off (pages then change only through setCurrentItem).
 */
public class MViewPager extends ViewPager {
	private boolean scrollAble = true;

	public MViewPager(Context context) {
		super(context);
	}

	public MViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollAble(boolean scrollAble) {
		this.scrollAble = scrollAble;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting while off leaves touches to the child views; onTouchEvent then also
		// reports them unconsumed.
		return scrollAble && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollAble && super.onTouchEvent(ev);
	}
}
