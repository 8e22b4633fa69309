/*
 * Wraps a SortModel, not a proto record, as a card of type id_itemcompanyselectgroup for the
 * ItemCompanySelectGroup holder.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemCompanySelectGroup;
import com.daltetia.hjwg.utils.SortModel;

public class CardItemCompanySelectGroup extends Card<Object> {

    public CardItemCompanySelectGroup(SortModel item) {
        super();
        setItem(item);
        type = R.string.id_itemcompanyselectgroup;
    }

    /**
     * The cast requires an ItemCompanySelectGroup holder, otherwise ClassCastException; the holder
     * gets this card and the position, then lastitem becomes null.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemCompanySelectGroup item = (ItemCompanySelectGroup) holder;
        item.set(position, this);
        lastitem = null;
    }
}
