/*
 * Binds each PoiItem of the list to Android's two-line list row through BaseAdapterTool, which
 * inflates the layout and keeps the holder.
 */
package com.daltetia.hjwg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Search result list of the address picker: each PoiItem shows its title above its snippet.
 */
public class AdaSearch extends BaseAdapterTool<MyViewHolder, PoiItem> {

    public AdaSearch(Context context, List<PoiItem> list) {
        super(context, list);
    }

    @Override
    public MyViewHolder getViewHolder() {
        // A fresh holder for each inflated row; BaseAdapterTool stores it in the row's tag.
        return new MyViewHolder();
    }

    @Override
    public void initViewHolder(MyViewHolder holder, View view) {
        // text1 and text2 are the two TextViews of simple_list_item_2, the layout that getLayoutId
        // returns.
        holder.tv_1 = (TextView) view.findViewById(android.R.id.text1);
        holder.tv_2 = (TextView) view.findViewById(android.R.id.text2);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public void showView2(MyViewHolder holder, PoiItem m, int position) {
        holder.tv_1.setText(m.getTitle());
        holder.tv_2.setText(m.getSnippet());
    }
}
