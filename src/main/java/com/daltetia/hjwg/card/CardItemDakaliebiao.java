/*
 * Holds one MSignin record as a card typed id_itemdakaliebiao; binding hands the card and its
 * position to an ItemDakaliebiao holder.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemDakaliebiao;
import com.daltetia.hjwg.proto.MSignin;

public class CardItemDakaliebiao extends Card<Object> {

    public CardItemDakaliebiao(MSignin item) {
        super();
        setItem(item);
        type = R.string.id_itemdakaliebiao;
    }

    /**
     * Any holder other than ItemDakaliebiao fails the cast with ClassCastException; lastitem is
     * reset after the holder is filled.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemDakaliebiao item = (ItemDakaliebiao) holder;
        item.set(position, this);
        lastitem = null;
    }
}
