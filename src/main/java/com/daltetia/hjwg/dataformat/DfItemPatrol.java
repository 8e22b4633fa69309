/*
 * Builds patrol-list pages: each MPatrol becomes a CardItemPatrol, and the page keyed 1 also gets
 * a CardItemCompanyInfo header made from the constructor's id. size counts only patrol entries, so
 * the header does not affect whether hasNext reports another page.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemCompanyInfo;
import com.daltetia.hjwg.card.CardItemPatrol;
import com.daltetia.hjwg.proto.MPatrol;
import com.daltetia.hjwg.proto.MPatrolList;

import java.util.ArrayList;
import java.util.List;

public class DfItemPatrol extends DataFormat {

	/**
	 * Patrol count of the last page, excluding any header; 1 before the first page.
	 */
	int size = 1;
	/**
	 * Id given to the header card on page 1; fixed at construction.
	 */
	private String id;
	public DfItemPatrol(String id){
		this.id=id;
	}
	@Override
	public boolean hasNext() {
		
		// For example, 10 patrols give true and 9 give false.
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
		MPatrolList list = (MPatrolList) son.getBuild();
		size=list.list.size();
		// Only page key 1 gets the header ahead of the patrol cards. With 10 patrols on page 1 the
		// adapter holds 11 cards, while size stays 10, so hasNext is true.
		if(fromPageKey==1){
			CardItemCompanyInfo cardItemCompanyInfo=new CardItemCompanyInfo("",id);
			cards.add(cardItemCompanyInfo);
		}
		for (MPatrol patrol : list.list) {
			CardItemPatrol item = new CardItemPatrol(patrol);
			cards.add(item);
		}
		return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {
	}

}
