/*
 * Turns the notify entries of an MNotifyList response into CardItemMsg cards inside a CardAdapter.
 * The entry count is stored in size, and hasNext signals a possible next page only if that count
 * is at least 10.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MNotify;
import com.daltetia.common.proto.MNotifyList;
import com.daltetia.hjwg.card.CardItemMsg;

import java.util.ArrayList;
import java.util.List;

public class DfItemMsg extends DataFormat {

	/**
	 * Notify count of the last built page; 1 before any page.
	 */
	int size=1;
	@Override
	public boolean hasNext() {
		// 10 entries give true and 5 give false.
		return size >=10;
	}

	@Override
	public String[][] getPageNext() {
		return null;
	}

	@Override
	public CardAdapter getCardAdapter(Context context, Son son,
			int fromPageKey) {
		 List<Card> cards = new ArrayList<Card>();
         MNotifyList mlist=(MNotifyList)son.getBuild();
         // Counted from the notify field rather than a list field; 0 when the response has no
         // entries.
         size=mlist.notify.size();
         for(MNotify notify:mlist.notify){
        	 CardItemMsg item = new CardItemMsg(notify);
             cards.add(item);
         }
         return new CardAdapter(context, cards);
	}

	@Override
	public void reload() {}
	

}
