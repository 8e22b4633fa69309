/*
 * Holds one MReform record as a card typed id_itemreform, shown through an ItemReform holder that
 * receives the card on bind.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemReform;
import com.daltetia.hjwg.proto.MReform;

public class CardItemReform extends Card<Object> {

    public CardItemReform(MReform item) {
        super();
        setItem(item);
        type = R.string.id_itemreform;
    }

    /**
     * The cast throws ClassCastException unless the holder is an ItemReform; lastitem is set to
     * null after the holder is filled.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemReform item = (ItemReform) holder;
        item.set(position, this);
        lastitem = null;
    }
}
