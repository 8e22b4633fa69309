/*
 * Builds a CardAdapter of CardItemReform cards, one per MReform in an MReformList response, and
 * records the page's reform count in size. hasNext uses that count to report that another page may
 * follow once a page reaches 10 reforms.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemReform;
import com.daltetia.hjwg.proto.MReform;
import com.daltetia.hjwg.proto.MReformList;

import java.util.ArrayList;
import java.util.List;

public class DfItemReform extends DataFormat{

	/**
	 * Reform count of the most recent page; 1 before any page, which makes hasNext false.
	 */
	int size=1;
	private String id;
	public DfItemReform(String id){
		this.id=id;
	}
	@Override
	public boolean hasNext() {
		// A full page of 10 or more gives true; 9 gives false.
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
		MReformList mlist=(MReformList)son.getBuild();
		// Zero for an empty list, which gives an empty adapter and makes hasNext false.
		size=mlist.list.size();
		for(MReform reform:mlist.list){
			CardItemReform item=new CardItemReform(reform);
			cards.add(item);
		}
		    
		return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {
		
	}

}
