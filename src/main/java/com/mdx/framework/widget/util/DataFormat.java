package com.mdx.framework.widget.util;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;

/**
 * Turns the reply of one page into cards for OnPageSwipListener and says whether a next page
 * exists. Pages are numbered from 1.
 */
public abstract class DataFormat {

	/** Whether another page should be requested after the last one received. */
	public abstract boolean hasNext();

	/** Extra {key, value} pairs for the next page request, or null. */
	public abstract String[][] getPageNext();

	/** The cards of page fromPageKey, built from son.getBuild(). */
	public abstract CardAdapter getCardAdapter(Context context, Son son, int fromPageKey);

	/** Called before page 1 is loaded again. */
	public abstract void reload();
}
