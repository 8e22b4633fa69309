/*
 * Wraps one MExamineArea record as a card of type id_itemtongjiducha and gives it, with its
 * position, to an ItemTongjiDucha holder.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemTongjiDucha;
import com.daltetia.hjwg.proto.MExamineArea;

public class CardItemTongjiDucha extends Card<Object> {

    public CardItemTongjiDucha(MExamineArea item) {
        super();
        setItem(item);
        type = R.string.id_itemtongjiducha;
    }

    /**
     * Requires an ItemTongjiDucha holder or the cast throws ClassCastException; lastitem is nulled
     * after the holder reads this card.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemTongjiDucha item = (ItemTongjiDucha) holder;
        item.set(position, this);
        lastitem = null;
    }
}
