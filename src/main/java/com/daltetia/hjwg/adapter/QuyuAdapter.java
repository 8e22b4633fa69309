/*
 * Shows a list of areas by title in the item_areas row layout. It supplies a new holder, fills
 * only tv_1 from the tv_area view, and writes each area's title into it.
 */
package com.daltetia.hjwg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MArea;

import java.util.List;

public class QuyuAdapter extends BaseAdapterTool<MyViewHolder, MArea> {

    public QuyuAdapter(Context context, List<MArea> list) {
        super(context, list);
    }

    @Override
    public MyViewHolder getViewHolder() {
        return new MyViewHolder();
    }

    @Override
    public void initViewHolder(MyViewHolder holder, View view) {
        // Uses the same id and layout as FuZeRenAdapter.
        holder.tv_1= (TextView) view.findViewById(R.id.tv_area);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_areas;
    }

    @Override
    public void showView2(MyViewHolder holder, MArea m, int position) {
        holder.tv_1.setText(m.title);
    }
}
