/*
 * Builds reform statistics pages: each MReform becomes a CardItemTongjiLuanwu2 card, and the page
 * keyed 1 starts with a CardItemXslwProgressTop header set to show type 1. Only the reform entries
 * are counted in size, which hasNext compares with 10, so the header is left out of the paging
 * decision.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemTongjiLuanwu2;
import com.daltetia.hjwg.card.CardItemXslwProgressTop;
import com.daltetia.hjwg.proto.MReform;
import com.daltetia.hjwg.proto.MReformList;

import java.util.ArrayList;
import java.util.List;

public class DfItemTongjiLuanwu2 extends DataFormat {

	/**
	 * Reform count of the last page, not counting the header; 1 before any page.
	 */
	int size = 1;

	@Override
	public boolean hasNext() {
		// 10 reforms give true and 9 give false.
		return size >= 10;
	}

	@Override
	public String[][] getPageNext() {
		return null;
	}

	@Override
	public CardAdapter getCardAdapter(Context context, Son son,
			int fromPageKey) {
		List<Card> cards = new ArrayList<Card>();
		MReformList lsit = (MReformList) son.getBuild();
		size = lsit.list.size();
		// Only page key 1 gets the header. With 10 reforms on page 1 there are 11 cards, while
		// size is 10 and hasNext is true.
		if (fromPageKey == 1) {
			CardItemXslwProgressTop cardItemXslwProgressTop = new CardItemXslwProgressTop("");
			cardItemXslwProgressTop.setShowType(1);
			cards.add(cardItemXslwProgressTop);
		}
		for (MReform reform : lsit.list) {
			CardItemTongjiLuanwu2 item = new CardItemTongjiLuanwu2(reform);
			cards.add(item);
		}
		return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {
	}

}
