/*
 * Builds a CardAdapter with one CardItemExamine per entry of an MExamineList response.
 * getCardAdapter writes the entry count to size, and hasNext compares it with 10. A page of at
 * least 10 entries is read as a sign that more may follow.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemExamine;
import com.daltetia.hjwg.proto.MExamine;
import com.daltetia.hjwg.proto.MExamineList;

import java.util.ArrayList;
import java.util.List;

public class DfItemExamine extends DataFormat {
	
	
	/**
	 * Entry count of the most recent page; 1 until the first page is built.
	 */
	int size=1;
		@Override
		public boolean hasNext() {
			// For example, 10 examine entries give true and 6 give false.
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
			  // A response build of another type throws ClassCastException.
			  MExamineList examineList=(MExamineList)son.getBuild();
			  // An empty list makes this 0 and produces an adapter without cards.
			  size=examineList.list.size();
              for(MExamine examine:examineList.list){
            	  CardItemExamine item = new CardItemExamine(examine);
                  cards.add(item);
              }
              return new CardAdapter(context, cards);
		}

		@Override
		public void reload() {}

}
