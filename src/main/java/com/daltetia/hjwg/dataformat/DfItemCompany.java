/*
 * Turns a company list response into a card adapter holding one CardItemCompany per company, and
 * reports whether another page may follow. getCardAdapter stores the page's item count in size and
 * hasNext reads it. hasNext therefore only describes a page after getCardAdapter has built it.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemCompany;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.proto.MCompanyList;

import java.util.ArrayList;
import java.util.List;

public class DfItemCompany extends DataFormat {

	/**
	 * Item count of the most recent page; the starting value of 1 makes hasNext false before any
	 * page is built.
	 */
	int size = 1;

	@Override
	public boolean hasNext() {
		// Only a full page of at least 10 items suggests more: 10 companies give true, 9 give
		// false.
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
        // A build of any other type throws ClassCastException here.
        MCompanyList companyList=(MCompanyList)son.getBuild();
        // An empty list sets size to 0, so the adapter has no cards and hasNext is false.
        size=companyList.list.size();
        for(MCompany company:companyList.list){
            CardItemCompany item = new CardItemCompany(company);
            cards.add(item);
        }
        return new CardAdapter(context, cards);
	}

	/**
	 * Nothing to reset, because size is overwritten on the next getCardAdapter call.
	 */
	@Override
	public void reload() {
	}

}
