/*
 * Wraps one MNews record, despite the notify naming, as a card typed id_itemnotify for the
 * ItemNotify holder.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MNews;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemNotify;

public class CardItemNotify extends Card<Object> {

    public CardItemNotify(MNews item) {
        super();
        setItem(item);
        type = R.string.id_itemnotify;
    }

    /**
     * Casts to ItemNotify, so any other holder throws ClassCastException; after set receives the
     * card and position, lastitem is nulled.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemNotify item = (ItemNotify) holder;
        item.set(position, this);
        lastitem = null;
    }
}
