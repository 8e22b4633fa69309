/*
 * Always returns an adapter holding exactly one CardItemXslwDetailTop built with an empty string.
 * It ignores the response and never reports a further page, because size stays at 1.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemXslwDetailTop;

import java.util.ArrayList;
import java.util.List;

public class DfItemXslwDetailTop extends DataFormat {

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
		 List<Card> cards = new ArrayList<Card>();
	     // The response is not read. Unlike the header in DfItemTongjiLuanwu, no setShowType call
	     // is made here.
	     CardItemXslwDetailTop cardItemXslwDetailTop=new CardItemXslwDetailTop("");
	     cards.add(cardItemXslwDetailTop);
         return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {}

}
