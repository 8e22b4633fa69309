/*
 * Wraps an MCompany as a card of type id_itemhomecompany, which binds through the ItemHomeCompany
 * holder instead of the other company item layouts.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemHomeCompany;
import com.daltetia.hjwg.proto.MCompany;

public class CardItemHomeCompany extends Card<Object> {

    public CardItemHomeCompany(MCompany item) {
        super();
        setItem(item);
        type = R.string.id_itemhomecompany;
    }

    /**
     * Requires an ItemHomeCompany holder or the cast throws ClassCastException; the card and
     * position go to set, then lastitem is nulled.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemHomeCompany item = (ItemHomeCompany) holder;
        item.set(position, this);
        lastitem = null;
    }
}
