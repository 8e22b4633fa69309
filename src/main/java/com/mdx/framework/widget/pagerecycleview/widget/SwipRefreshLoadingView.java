/*
 * A footer row for a paged list, built in code rather than from layout: every constructor calls
 * init, which centres the content and adds a small spinner followed by a text. setState makes the
 * row visible, shows the spinner only for state 0 and sets the text.
 */
package com.mdx.framework.widget.pagerecycleview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading footer of a list: a small spinner and a text. State 0 = loading (spinner shown),
 * 1 = everything loaded, other values = failed.
 */
public class SwipRefreshLoadingView extends LinearLayout {

	private ProgressBar progress;

	private TextView text;

	public SwipRefreshLoadingView(Context context) {
		super(context);
		init();
	}

	public SwipRefreshLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipRefreshLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
		// Converts 10dp to pixels, so a density of 2 gives 20 and 1.5 gives 15; the cast drops any
		// fraction.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
		addView(progress);
		text = new TextView(getContext());
		text.setPadding(pad, 0, 0, 0);
		addView(text);
	}

	public void setState(int state, String text) {
		setVisibility(VISIBLE);
		// Any state other than 0 uses GONE rather than INVISIBLE, so the spinner takes no space
		// and the text alone is centred.
		progress.setVisibility(state == 0 ? VISIBLE : GONE);
		this.text.setText(text);
	}
}
