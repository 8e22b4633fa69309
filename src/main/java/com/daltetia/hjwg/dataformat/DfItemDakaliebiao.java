/*
 * Wraps each sign-in record of an MSigninList response in a CardItemDakaliebiao card and hands the
 * cards to a CardAdapter. The record count is saved in size so that hasNext can report another
 * page once a page held at least 10 records.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemDakaliebiao;
import com.daltetia.hjwg.proto.MSignin;
import com.daltetia.hjwg.proto.MSigninList;

import java.util.ArrayList;
import java.util.List;

public class DfItemDakaliebiao extends DataFormat {
	/**
	 * Sign-in count of the last page built; 1 before any page, which makes hasNext false.
	 */
	int size = 1;

	@Override
	public boolean hasNext() {
		// 10 records give true and 4 give false.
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
		MSigninList mSigninList=(MSigninList)son.getBuild();
		// Zero for an empty list, which leaves the adapter empty and hasNext false.
		size = mSigninList.list.size();
         for(MSignin sigin:mSigninList.list){
			CardItemDakaliebiao item = new CardItemDakaliebiao(sigin);
        	cards.add(item);
         }
		return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {
	}

}
