/*
 * Carries a single String as a card of type id_itemxslwdetailtop and passes it to an
 * ItemXslwDetailTop holder on bind.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemXslwDetailTop;

public class CardItemXslwDetailTop extends Card<Object> {

    public CardItemXslwDetailTop(String item) {
        super();
        setItem(item);
        type = R.string.id_itemxslwdetailtop;
    }

    /**
     * A holder that is not an ItemXslwDetailTop throws ClassCastException at the cast; lastitem is
     * reset after the holder is filled.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemXslwDetailTop item = (ItemXslwDetailTop) holder;
        item.set(position, this);
        lastitem = null;
    }
}
