/*
 * Holds a single String as a card typed id_itemxslwprogresstop, shown by an ItemXslwProgressTop
 * holder that receives the card and its position.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemXslwProgressTop;

public class CardItemXslwProgressTop extends Card<Object> {

    public CardItemXslwProgressTop(String item) {
        super();
        setItem(item);
        type = R.string.id_itemxslwprogresstop;
    }

    /**
     * The holder must be an ItemXslwProgressTop or the cast throws ClassCastException; lastitem is
     * cleared after set runs.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemXslwProgressTop item = (ItemXslwProgressTop) holder;
        item.set(position, this);
        lastitem = null;
    }
}
