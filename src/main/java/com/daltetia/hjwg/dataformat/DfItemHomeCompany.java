/*
 * Produces a CardAdapter of CardItemHomeCompany cards, one per company in an MCompanyList
 * response. It keeps the page's company count so that hasNext can report another page when that
 * count reaches 10.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemHomeCompany;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.proto.MCompanyList;

import java.util.ArrayList;
import java.util.List;

public class DfItemHomeCompany extends DataFormat {

	/**
	 * Last page's company count, written by getCardAdapter and read by hasNext; 1 initially.
	 */
	int size=1;
	@Override
	public boolean hasNext() {
		// A full page of 10 or more gives true; 8 gives false.
		return size>=10;
	}

	@Override
	public String[][] getPageNext() {
		return null;
	}

	@Override
	public CardAdapter getCardAdapter(Context context, Son son,
			int fromPageKey) {
		List<Card> cards = new ArrayList<Card>();
        MCompanyList companyList=(MCompanyList)son.getBuild();
        // Set from the list size before cards are built; 0 for an empty list.
        size=companyList.list.size();
        for(MCompany company:companyList.list){
        	CardItemHomeCompany item = new CardItemHomeCompany(company);
        	cards.add(item);
        }
        return new CardAdapter(context, cards);
	}

	/**
	 * Nothing to reset: size is replaced by the next page's count.
	 */
	@Override
	public void reload() {
		
	}

}
