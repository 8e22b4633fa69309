/*
 * Carries a plain String item plus a separate id string, typed id_itemcompanyinfo, and binds into
 * an ItemCompanyInfo holder.
 */
package com.daltetia.hjwg.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.item.ItemCompanyInfo;

public class CardItemCompanyInfo extends Card<Object> {

    public CardItemCompanyInfo(String item,String id) {
        super();
        setItem(item);
        type = R.string.id_itemcompanyinfo;
        // The id is stored exactly as given, so it may be null.
        this.id=id;
    }

    public String id;

    /**
     * The holder receives the card itself and can reach both item and id; lastitem is nulled
     * afterward.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ItemCompanyInfo item = (ItemCompanyInfo) holder;
        item.set(position, this);
        lastitem = null;
    }
}
