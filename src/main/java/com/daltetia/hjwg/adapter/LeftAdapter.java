/*
 * Lists areas with their counts in item_leftlist rows. The row at checkItem gets a lighter
 * background than the others. Callers change the highlight through setCheckItem.
 */
package com.daltetia.hjwg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MArea;

import java.util.List;

public class LeftAdapter extends BaseAdapterTool<MyViewHolder, MArea> {
    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    private int checkItem ;
    public LeftAdapter(Context context, List<MArea> list) {
        super(context, list);
    }

    public int getCheckItem() {
        return checkItem;
    }

    /**
     * Only stores the index; nothing here redraws the rows.
     */
    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
    }

    @Override
    public MyViewHolder getViewHolder() {
        return new MyViewHolder();
    }

    @Override
    public void initViewHolder(MyViewHolder holder, View view) {
        holder.tv_1= (TextView) view.findViewById(R.id.tv_left);
        holder.tv_2= (TextView) view.findViewById(R.id.tv_num);
        holder.ll_1= (LinearLayout) view.findViewById(R.id.ll_bg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_leftlist;
    }

    @Override
    public void showView2(MyViewHolder holder, MArea m, int position) {
        holder.tv_1.setText(m.title);
        // Appending "" turns the count into a String, so setText treats it as text rather than as
        // a resource id.
        holder.tv_2.setText(m.cnt+"");
        // Both branches set a color, so a reused row never keeps an earlier highlight.
        if (checkItem==position){
            holder.ll_1.setBackgroundColor(Color.parseColor("#f9f9f9"));
        }else {
            holder.ll_1.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }
    }
}
