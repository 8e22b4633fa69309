/*
 * Wraps an MCompany as a card typed id_itemtongjiluanwu, one more company layout, bound through
 * the ItemTongjiLuanwu holder.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemTongjiLuanwu;
import com.daltetia.hjwg.proto.MCompany;

public class CardItemTongjiLuanwu extends Card<Object> {

    public CardItemTongjiLuanwu(MCompany item) {
        super();
        setItem(item);
        type = R.string.id_itemtongjiluanwu;
    }

    /**
     * Any holder that is not an ItemTongjiLuanwu fails the cast with ClassCastException; after set
     * gets the card and position, lastitem is cleared.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemTongjiLuanwu item = (ItemTongjiLuanwu) holder;
        item.set(position, this);
        lastitem = null;
    }
}
