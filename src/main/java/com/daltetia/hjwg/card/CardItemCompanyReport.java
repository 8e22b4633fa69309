/*
 * Wraps one MCompany as a card of type id_itemcompanyreport, rendered by the ItemCompanyReport
 * holder, which gets the card and its row position on bind.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemCompanyReport;
import com.daltetia.hjwg.proto.MCompany;

public class CardItemCompanyReport extends Card<Object> {

    public CardItemCompanyReport(MCompany item) {
        super();
        setItem(item);
        type = R.string.id_itemcompanyreport;
    }

    /**
     * A holder that is not an ItemCompanyReport throws ClassCastException at the cast; lastitem is
     * cleared once set returns.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemCompanyReport item = (ItemCompanyReport) holder;
        item.set(position, this);
        lastitem = null;
    }
}
