/*
 * Wraps each news entry of an MNewsList response in a CardItemNotify card and returns them in a
 * CardAdapter. The news count becomes size, so hasNext reports more only after a page of at least
 * 10 entries.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MNews;
import com.daltetia.common.proto.MNewsList;
import com.daltetia.hjwg.card.CardItemNotify;

import java.util.ArrayList;
import java.util.List;

public class DfItemNotify extends DataFormat {

	/**
	 * News count of the most recent page; starts at 1, so hasNext is false before any page.
	 */
	int size = 1;

	@Override
	public boolean hasNext() {
		// 10 news entries give true and 9 give false.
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
		MNewsList lsit = (MNewsList) son.getBuild();
		// Taken from the news field; an empty response gives 0 and no cards.
		size=lsit.news.size();
		for (MNews news : lsit.news) {
			CardItemNotify item = new CardItemNotify(news);
			cards.add(item);
		}
		return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {
	}

}
