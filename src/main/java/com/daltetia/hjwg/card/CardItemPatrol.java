/*
 * Holds one MPatrol record as a card of type id_itempatrol and hands it to an ItemPatrol holder
 * when bound.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemPatrol;
import com.daltetia.hjwg.proto.MPatrol;

public class CardItemPatrol extends Card<Object> {

    public CardItemPatrol(MPatrol item) {
        super();
        setItem(item);
        type = R.string.id_itempatrol;
    }

    /**
     * The holder must be an ItemPatrol or the cast throws ClassCastException; lastitem is reset to
     * null after set runs.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemPatrol item = (ItemPatrol) holder;
        item.set(position, this);
        lastitem = null;
    }
}
