/*
 * Wraps one MCompany record as a list card tagged with the id_itemcompany string resource, and
 * hands itself to an ItemCompany holder for display.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemCompany;
import com.daltetia.hjwg.proto.MCompany;

public class CardItemCompany extends Card<Object> {

    public CardItemCompany(MCompany item) {
        super();
        setItem(item);
        type = R.string.id_itemcompany;
    }

    /**
     * The holder must be an ItemCompany or the cast throws ClassCastException; lastitem is reset
     * after each bind.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemCompany item = (ItemCompany) holder;
        item.set(position, this);
        lastitem = null;
    }
}
