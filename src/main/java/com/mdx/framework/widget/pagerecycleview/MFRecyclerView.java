package com.mdx.framework.widget.pagerecycleview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Paged card list whose page 1 starts with a header card (show type 1); the header is shown as the
 * list's first row and scrolls with it.
 */
public class MFRecyclerView extends MRecyclerView {

	/**
	 * Behaves as MRecyclerView. The header card is one of the cards that page 1 shows.
	 */
	public MFRecyclerView(Context context) {
		super(context);
	}

	public MFRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
