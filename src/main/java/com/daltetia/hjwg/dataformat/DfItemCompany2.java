/*
 * Builds one CardItemCompany2 card per company in a company list response and wraps them in a
 * CardAdapter. getCardAdapter saves the page's company count in size, and hasNext later compares
 * that count with 10 to decide whether another page may follow.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemCompany2;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.proto.MCompanyList;

import java.util.ArrayList;
import java.util.List;

public class DfItemCompany2 extends DataFormat {
	
	
	/**
	 * Count from the last built page; 1 until getCardAdapter runs, which keeps hasNext false.
	 */
	int size=1;
		@Override
		public boolean hasNext() {
			// A page counts as full at 10 or more items: 12 gives true, 3 gives false.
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
			  MCompanyList companyList=(MCompanyList)son.getBuild();
			  // Must be set before the loop so hasNext sees this page even if card creation throws
			  // later; 0 for an empty list.
			  size=companyList.list.size();
              for(MCompany company:companyList.list){
            	  CardItemCompany2 item = new CardItemCompany2(company);
                  cards.add(item);
              }
              return new CardAdapter(context, cards);
		}

		@Override
		public void reload() {}

}
