/*
 * Returns an empty card adapter for any response and never reports a further page, since size is
 * left at 1.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;

import java.util.ArrayList;
import java.util.List;

public class DfItemCompanySelectGroup extends DataFormat {

	int size=1;
	@Override
	public boolean hasNext() {
		// Holds only when size is Integer.MAX_VALUE; size is never changed in this class, so the
		// result is false.
		return size>=Integer.MAX_VALUE;
	}

	@Override
	public String[][] getPageNext() {
		return null;
	}

	@Override
	public CardAdapter getCardAdapter(Context context, Son son,
			int fromPageKey) {
		 // Neither son nor fromPageKey is used; no cards are added.
		 List<Card> cards = new ArrayList<Card>();
         return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {
		
	}

}
