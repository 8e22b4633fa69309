/*
 * Holds one MNotify from the common proto package as a card typed id_itemmsg, displayed by an
 * ItemMsg holder.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MNotify;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemMsg;

public class CardItemMsg extends Card<Object> {

    public CardItemMsg(MNotify item) {
        super();
        setItem(item);
        type = R.string.id_itemmsg;
    }

    /**
     * A holder that is not an ItemMsg fails the cast with ClassCastException; lastitem is cleared
     * after the holder's set call.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemMsg item = (ItemMsg) holder;
        item.set(position, this);
        lastitem = null;
    }
}
