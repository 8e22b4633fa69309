/*
 * Converts a company list response into CardItemCompanyReport cards held by a CardAdapter.
 * getCardAdapter records how many companies the page had, and hasNext uses that count, with 10 or
 * more meaning another page may follow.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemCompanyReport;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.proto.MCompanyList;

import java.util.ArrayList;
import java.util.List;

public class DfItemCompanyReport extends DataFormat {
	
	
	/**
	 * Company count of the latest page; starts at 1 so hasNext is false until a page is built.
	 */
	int size=1;
		@Override
		public boolean hasNext() {
			// A full page is 10 or more items: 10 gives true, 9 gives false.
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
			  // The count is taken from the raw list, and one card is built per entry, so it also
			  // equals the number of cards.
			  size=companyList.list.size();
              for(MCompany company:companyList.list){
            	  CardItemCompanyReport item = new CardItemCompanyReport(company);
                  cards.add(item);
              }
              return new CardAdapter(context, cards);
		}

		@Override
		public void reload() {}

}
