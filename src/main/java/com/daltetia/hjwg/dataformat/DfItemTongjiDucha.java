/*
 * Takes an MExamineReport response and makes one CardItemTongjiDucha card per MExamineArea in its
 * list, returned in a CardAdapter. The area count is stored in size, and hasNext reports another
 * page only when that count is at least 10.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemTongjiDucha;
import com.daltetia.hjwg.proto.MExamineArea;
import com.daltetia.hjwg.proto.MExamineReport;

import java.util.ArrayList;
import java.util.List;

public class DfItemTongjiDucha extends DataFormat {

	/**
	 * Area count of the last built page; 1 until getCardAdapter runs.
	 */
	int size = 1;

	@Override
	public boolean hasNext() {
		// 10 areas give true and 3 give false.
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
         // The build must be an MExamineReport; any other type fails the cast.
         MExamineReport mlist=(MExamineReport)son.getBuild();
         // An empty area list makes this 0 and gives an adapter with no cards.
         size=mlist.list.size();
         for(MExamineArea area:mlist.list){
        	 CardItemTongjiDucha item = new CardItemTongjiDucha(area);
             cards.add(item);
         }
         return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {}
	

}
