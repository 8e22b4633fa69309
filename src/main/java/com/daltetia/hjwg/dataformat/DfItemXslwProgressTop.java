/*
 * Always yields an adapter with a single CardItemXslwProgressTop built from an empty string. It
 * reads nothing from the response and never reports another page, since size is left at 1.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemXslwProgressTop;

import java.util.ArrayList;
import java.util.List;

public class DfItemXslwProgressTop extends DataFormat {

	int size=1;
	@Override
	public boolean hasNext() {
		// Holds only for size equal to Integer.MAX_VALUE; size is never changed in this class, so
		// the result is false.
		return size>=Integer.MAX_VALUE;
	}

	@Override
	public String[][] getPageNext() {
		return null;
	}

	@Override
	public CardAdapter getCardAdapter(Context context, Son son,
			int fromPageKey) {
		 List<Card> cards = new ArrayList<Card>();
	     // No setShowType call is made, unlike the same header built in DfItemTongjiLuanwu2.
	     CardItemXslwProgressTop cardItemXslwProgressTop=new CardItemXslwProgressTop("");
	     cards.add(cardItemXslwProgressTop);
         return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {}

}
