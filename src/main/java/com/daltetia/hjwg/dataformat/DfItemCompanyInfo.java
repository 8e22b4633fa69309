/*
 * Yields an adapter with no cards, whatever the response, and never reports a further page because
 * size stays at 1.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;

import java.util.ArrayList;
import java.util.List;

public class DfItemCompanyInfo extends DataFormat {

	int size=1;
	@Override
	public boolean hasNext() {
		// True only when size equals Integer.MAX_VALUE; size is never reassigned in this class, so
		// this is false.
		return size>=Integer.MAX_VALUE;
	}

	@Override
	public String[][] getPageNext() {
		return null;
	}

	@Override
	public CardAdapter getCardAdapter(Context context, Son son,
			int fromPageKey) {
		 // The response and page key are not read; the list stays empty.
		 List<Card> cards = new ArrayList<Card>();
         return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {
		
	}

}
