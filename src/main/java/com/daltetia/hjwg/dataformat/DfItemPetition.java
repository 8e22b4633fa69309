/*
 * Converts each MPetition in an MPetitionList response into a CardItemPetition card inside a
 * CardAdapter. The petition count is kept in size, and hasNext treats a page of at least 10 as
 * possibly followed by another.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemPetition;
import com.daltetia.hjwg.proto.MPetition;
import com.daltetia.hjwg.proto.MPetitionList;

import java.util.ArrayList;
import java.util.List;

public class DfItemPetition extends DataFormat {

	/**
	 * Petition count of the latest page; 1 until a page is built.
	 */
	int size = 1;

	@Override
	public boolean hasNext() {
		// 10 petitions give true and 2 give false.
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
		MPetitionList lsit = (MPetitionList) son.getBuild();
		// An empty list makes this 0 and leaves the adapter without cards.
		size=lsit.list.size();
		for (MPetition petition : lsit.list) {
			CardItemPetition item = new CardItemPetition(petition);
			cards.add(item);
		}
		return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {
	}

}
