package com.mdx.framework.widget.pagerecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;

/**
 * Paged card list: its OnPageSwipListener loads page 1 on reload/pullLoad, and the next page when
 * the list is scrolled to its end while the DataFormat has more. Page 1 replaces the shown cards,
 * later pages are appended.
 */
public class MRecyclerView extends RecyclerView {

	private OnPageSwipListener listener;

	public MRecyclerView(Context context) {
		super(context);
		init();
	}

	public MRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Checked on every scroll callback at the bottom, so loadNext may be called
				// repeatedly while canLoadNext holds.
				if (listener != null && listener.canLoadNext() && !canScrollVertically(1))
					listener.loadNext();
			}
		});
	}

	/** Replaces the listener; replies to the previous one are no longer shown here. */
	public void setOnSwipLoadListener(OnPageSwipListener listener) {
		// The old listener is detached so its late replies do not reach this list.
		if (this.listener != null)
			this.listener.setList(null);
		this.listener = listener;
		// A null listener throws here.
		listener.setList(this);
	}

	/** Loads from page 1 again. */
	public void pullLoad() {
		reload();
	}

	/** Loads page 1 again with the current listener. */
	public void reload() {
		if (listener != null)
			listener.reload();
	}

	/** Shows the cards of a page: page 1 replaces the list, later pages are appended. */
	public void show(CardAdapter cards, int page) {
		// Until a CardAdapter is set, any page replaces the list.
		if (page == 1 || !(getAdapter() instanceof CardAdapter))
			setAdapter(cards);
		else
			((CardAdapter) getAdapter()).addAll(cards);
	}
}
