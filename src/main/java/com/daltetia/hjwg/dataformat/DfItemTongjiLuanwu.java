/*
 * Builds company statistics pages: each MCompany becomes a CardItemTongjiLuanwu card, and the page
 * keyed 1 is led by a CardItemXslwDetailTop header set to show type 1. size counts only companies,
 * so the header never pushes a page over the threshold of 10 that hasNext checks.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemTongjiLuanwu;
import com.daltetia.hjwg.card.CardItemXslwDetailTop;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.proto.MCompanyList;

import java.util.ArrayList;
import java.util.List;

public class DfItemTongjiLuanwu extends DataFormat {

	/**
	 * Company count of the latest page, excluding the header; starts at 1.
	 */
	int size = 1;

	@Override
	public boolean hasNext() {
		// 10 companies give true and 9 give false, whether or not a header was added.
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
		MCompanyList lsit = (MCompanyList) son.getBuild();
		size = lsit.list.size();
		// The header is added only for page key 1. For example, 9 companies on page 1 give 10
		// cards, but size is 9, so hasNext is false.
		if (fromPageKey == 1) {
			CardItemXslwDetailTop cardsXslwDetailTop = new CardItemXslwDetailTop("");
			cardsXslwDetailTop.setShowType(1);
			cards.add(cardsXslwDetailTop);
		}
		for (MCompany company : lsit.list) {
			CardItemTongjiLuanwu item = new CardItemTongjiLuanwu(company);
			cards.add(item);
		}
		return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {
	}

}
