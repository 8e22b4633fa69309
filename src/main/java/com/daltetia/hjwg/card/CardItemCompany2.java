/*
 * Holds an MCompany as a card whose type is id_itemcompany2, so it renders through ItemCompany2
 * rather than the ItemCompany layout.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemCompany2;
import com.daltetia.hjwg.proto.MCompany;

public class CardItemCompany2 extends Card<Object> {

    public CardItemCompany2(MCompany item) {
        super();
        setItem(item);
        type = R.string.id_itemcompany2;
    }

    /**
     * Casts to ItemCompany2, passes this card and its position, then clears lastitem; any other
     * holder type throws ClassCastException.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemCompany2 item = (ItemCompany2) holder;
        item.set(position, this);
        lastitem = null;
    }
}
