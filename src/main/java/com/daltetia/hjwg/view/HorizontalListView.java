package com.daltetia.hjwg.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * List laid out left to right: only the rows on screen are attached (off-screen ones are reused),
 * it scrolls horizontally by drag and fling, and a tap on a row calls the item click listener.
 * Rows get their natural width and the full height of the list.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter;
	/** Adapter position of child 0 and its left edge in content coordinates. */
	private int mFirstPosition, mFirstLeft;
	/** Left edge of the visible part in content coordinates, and its limit once the end is known. */
	private int mScrollX, mMaxScrollX = Integer.MAX_VALUE;
	/**
	 * Set by the observer and setAdapter. The next layout refills from position 0, and the scroll
	 * position is kept.
	 */
	private boolean mDataChanged;
	private Scroller mScroller;
	private GestureDetector mGesture;
	/**
	 * Rows that left the screen, handed back to the adapter as convertView.
	 */
	private LinkedList<View> mRecycled = new LinkedList<>();

	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			mDataChanged = true;
			requestLayout();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops a running fling. Returning true is needed for the detector to
				// report the scroll and fling that follow.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Keeps a scrolling parent from taking the gesture once a drag has started.
				getParent().requestDisallowInterceptTouchEvent(true);
				// distanceX is positive when the finger moves left, so the content moves left.
				// onLayout clamps the value.
				mScrollX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because scrolling runs against the finger. The upper bound
				// stays Integer.MAX_VALUE until the last row has been laid out.
				mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Child i is always adapter position mFirstPosition + i, because rows are
					// attached in order.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						int position = mFirstPosition + i;
						performItemClick(child, position, mAdapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		mRecycled.clear();
		mScroller.forceFinished(true);
		mScrollX = 0;
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// No selection model: a highlighted row is drawn by the adapter (SignUserAdapter).
		return null;
	}

	@Override
	public void setSelection(int position) {
		// No selection model, see getSelectedView.
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector consumes everything from onDown on; super only sees what it declines.
		return mGesture.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			removeAllViewsInLayout();
			return;
		}
		int width = right - left;
		// Rows get the height inside the vertical padding; no horizontal padding is applied.
		int height = bottom - top - getPaddingTop() - getPaddingBottom();
		// All rows go back to the pool, and the scroll limit is forgotten, because the count may
		// have changed.
		if (mDataChanged) {
			for (int i = 0; i < getChildCount(); i++) {
				mRecycled.add(getChildAt(i));
			}
			removeAllViewsInLayout();
			mFirstPosition = 0;
			mFirstLeft = 0;
			mMaxScrollX = Integer.MAX_VALUE;
			mDataChanged = false;
		}
		// Advances a running fling to its position for this frame.
		if (mScroller.computeScrollOffset()) {
			mScrollX = mScroller.getCurrX();
		}
		if (mScrollX < 0) {
			mScrollX = 0;
			mScroller.forceFinished(true);
		}
		// Fill to the right edge; reaching the last row fixes the scroll limit.
		int x = mFirstLeft;
		// x becomes the right edge of the last attached row, in content coordinates.
		for (int i = 0; i < getChildCount(); i++) {
			x += getChildAt(i).getMeasuredWidth();
		}
		int count = mAdapter.getCount();
		int position = mFirstPosition + getChildCount();
		while (x - mScrollX < width && position < count) {
			x += addRow(position++, -1, height);
		}
		// With no rows left, x is the content width. E.g. content 1200 and width 480 give a limit
		// of 720; shorter content gives 0.
		if (position >= count) {
			mMaxScrollX = Math.max(0, x - width);
			if (mScrollX > mMaxScrollX) {
				mScrollX = mMaxScrollX;
				mScroller.forceFinished(true);
			}
		}
		// Fill to the left edge.
		while (mFirstLeft - mScrollX > 0 && mFirstPosition > 0) {
			// Inserted at index 0 so that child 0 stays mFirstPosition.
			mFirstLeft -= addRow(--mFirstPosition, 0, height);
		}
		// Drop rows that are entirely off screen.
		while (getChildCount() > 0 && mFirstLeft + getChildAt(0).getMeasuredWidth() - mScrollX <= 0) {
			View child = getChildAt(0);
			mFirstLeft += child.getMeasuredWidth();
			mFirstPosition++;
			removeViewInLayout(child);
			mRecycled.add(child);
		}
		int childLeft = mFirstLeft - mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// After scrolling back, rows starting past the right edge are detached. i-- because
			// the next child moves into slot i.
			if (childLeft >= width) {
				removeViewInLayout(child);
				mRecycled.add(child);
				i--;
				continue;
			}
			child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(), getPaddingTop() + height);
			childLeft += child.getMeasuredWidth();
		}
		// A fling needs one layout per frame, so this is posted again until the scroller finishes.
		if (!mScroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	/**
	 * Gets the row for position from the adapter (reusing a dropped one), attaches it at index
	 * and measures it; returns its width.
	 */
	private int addRow(int position, int index, int height) {
		// poll gives null when the pool is empty, and then the adapter creates a new row.
		View child = mAdapter.getView(position, mRecycled.poll(), this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			// Without params the row gets its natural width and the full height.
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		// Unspecified width lets the row pick its own width; the height is exactly the list's
		// inner height.
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		return child.getMeasuredWidth();
	}
}
