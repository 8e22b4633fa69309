/*
 * Adapts a list of Card items to a FancyCoverFlow. Each card's type doubles as its view type. On
 * first use a holder is created through CardIDS and kept in the view's tag, and on reuse it is
 * taken back from that tag. The card then binds its own data into the holder.
 */
package com.daltetia.frameexpansion.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardIDS;
import com.mdx.framework.widget.pagerecycleview.viewhold.MViewHold;

import java.util.List;

public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter<Card> {
    public FancyCoverFlowSampleAdapter(Context context, List List,
                                       int Resoure) {
        super(context, List, Resoure);
    }

    public FancyCoverFlowSampleAdapter(Context context, List List) {
        super(context, List);
    }

    @Override
    public int getItemViewType(int position) {
        Card item = (Card) getItem(position);
        return item.getCardType();
    }

    @Override
    public int getViewTypeCount() {
        // Returns the largest int rather than a count of card types.
        return Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int state = 0;

    @Override
    public View getCoverFlowItem(int i, View view, ViewGroup viewGroup) {
        Card item = (Card) getItem(i);
        // Gives each card a reference back to this adapter, set only once, the first time the card
        // is shown.
        if (item.oAdapter == null)
            item.oAdapter = FancyCoverFlowSampleAdapter.this;
        MViewHold holder;
        int ViewType = item.getCardType();
        if (view == null) {
            holder = CardIDS.CreateViewHolde(ViewType, getContext(), viewGroup);
            // The holder is kept in the tag so that the reuse branch below can recover it from a
            // recycled view.
            holder.itemView.setTag(holder);
            view = holder.itemView;
        } else
            holder = (MViewHold)view.getTag();
        // Binding is left to the card, which gets both the holder and the position.
        item.dispbind(holder, i);
        // Every item is given a fixed width of 240 and a WRAP_CONTENT height.
        view.setLayoutParams(new FancyCoverFlow.LayoutParams(240, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
