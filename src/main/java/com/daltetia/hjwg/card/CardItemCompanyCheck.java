/*
 * Pairs an MCompany with the id_itemcompanycheck type so an ItemCompanyCheck holder can show it.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemCompanyCheck;
import com.daltetia.hjwg.proto.MCompany;

public class CardItemCompanyCheck extends Card<Object> {

    public CardItemCompanyCheck(MCompany item) {
        super();
        setItem(item);
        type = R.string.id_itemcompanycheck;
    }

    /**
     * Binding fails with ClassCastException unless the holder is an ItemCompanyCheck; after the
     * holder reads this card, lastitem is set to null.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemCompanyCheck item = (ItemCompanyCheck) holder;
        item.set(position, this);
        lastitem = null;
    }
}
