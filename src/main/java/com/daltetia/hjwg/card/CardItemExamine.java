/*
 * Wraps one MExamine record as a card typed id_itemexamine and passes it, with its position, to an
 * ItemExamine holder on bind.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemExamine;
import com.daltetia.hjwg.proto.MExamine;

public class CardItemExamine extends Card<Object> {

    public CardItemExamine(MExamine item) {
        super();
        setItem(item);
        type = R.string.id_itemexamine;
    }

    /**
     * The cast throws ClassCastException for a holder that is not an ItemExamine; lastitem is
     * cleared after set.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemExamine item = (ItemExamine) holder;
        item.set(position, this);
        lastitem = null;
    }
}
