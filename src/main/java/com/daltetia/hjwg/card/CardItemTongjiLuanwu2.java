/*
 * Pairs an MReform, not an MCompany like its sibling card, with type id_itemtongjiluanwu2 so an
 * ItemTongjiLuanwu2 holder renders it.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemTongjiLuanwu2;
import com.daltetia.hjwg.proto.MReform;

public class CardItemTongjiLuanwu2 extends Card<Object> {

    public CardItemTongjiLuanwu2(MReform item) {
        super();
        setItem(item);
        type = R.string.id_itemtongjiluanwu2;
    }

    /**
     * The cast throws ClassCastException for any holder other than ItemTongjiLuanwu2; lastitem
     * becomes null once set returns.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemTongjiLuanwu2 item = (ItemTongjiLuanwu2) holder;
        item.set(position, this);
        lastitem = null;
    }
}
