/*
 * Wraps one MPetition record as a card tagged id_itempetition; bind passes the card and its list
 * position to an ItemPetition holder.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemPetition;
import com.daltetia.hjwg.proto.MPetition;

public class CardItemPetition extends Card<Object> {

    public CardItemPetition(MPetition item) {
        super();
        setItem(item);
        type = R.string.id_itempetition;
    }

    /**
     * A holder of another type fails the cast with ClassCastException; once set returns, lastitem
     * is cleared.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemPetition item = (ItemPetition) holder;
        item.set(position, this);
        lastitem = null;
    }
}
