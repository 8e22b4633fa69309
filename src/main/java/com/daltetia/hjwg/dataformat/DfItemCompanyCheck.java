/*
 * Maps each company in a company list response to a CardItemCompanyCheck card inside a new
 * CardAdapter. The page size is kept in size, so hasNext reports a possible next page only when
 * the page just built held at least 10 companies.
 */
package com.daltetia.hjwg.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.hjwg.card.CardItemCompanyCheck;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.proto.MCompanyList;

import java.util.ArrayList;
import java.util.List;

public class DfItemCompanyCheck extends DataFormat {
	
	
	/**
	 * Last page's company count, shared between getCardAdapter (writer) and hasNext (reader); 1
	 * before the first page.
	 */
	int size=1;
		@Override
		public boolean hasNext() {
			// With exactly 10 companies this is true, and with 7 it is false.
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
			  // Expects the response build to be an MCompanyList; any other type fails the cast.
			  MCompanyList companyList=(MCompanyList)son.getBuild();
			  // An empty list gives 0 here and an adapter without cards.
			  size=companyList.list.size();
              for(MCompany company:companyList.list){
            	  CardItemCompanyCheck item = new CardItemCompanyCheck(company);
                  cards.add(item);
              }
              return new CardAdapter(context, cards);
		}

		@Override
		public void reload() {}

}
