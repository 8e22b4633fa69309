/*
 * Lists child entries with a title and a count in item_rightlist rows. It supplies a new holder,
 * fills tv_1 and tv_2 from the inflated row, and writes each entry's title and count into them.
 */
package com.daltetia.hjwg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MSon;

import java.util.List;

public class RightAdapter extends BaseAdapterTool<MyViewHolder, MSon> {

    public RightAdapter(Context context, List<MSon> list) {
        super(context, list);
    }

    @Override
    public MyViewHolder getViewHolder() {
        return new MyViewHolder();
    }

    @Override
    public void initViewHolder(MyViewHolder holder, View view) {
        holder.tv_1 = (TextView) view.findViewById(R.id.tv_right);
        holder.tv_2 = (TextView) view.findViewById(R.id.tv_num);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rightlist;
    }

    @Override
    public void showView2(MyViewHolder holder, MSon m, int position) {
        holder.tv_1.setText(m.title);
        // Appending "" turns the count into a String, so setText treats it as text rather than as
        // a resource id.
        holder.tv_2.setText(m.cnt + "");
    }
}
