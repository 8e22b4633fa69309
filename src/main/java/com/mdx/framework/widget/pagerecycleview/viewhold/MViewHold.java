package com.mdx.framework.widget.pagerecycleview.viewhold;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of a Card's view.
 */
public class MViewHold extends RecyclerView.ViewHolder {

	/**
	 * itemView must not be null; RecyclerView.ViewHolder rejects a null view.
	 */
	public MViewHold(View itemView) {
		super(itemView);
	}
}
