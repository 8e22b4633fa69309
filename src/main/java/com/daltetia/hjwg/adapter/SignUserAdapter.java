/*
 * Lists users as strip rows; the single index in selected marks the highlighted row, and
 * setSelected moves it and redraws.
 */
package com.daltetia.hjwg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MUser;

import java.util.List;

/**
 * User strip of the check-in map (item_leftlist): shows each MUser's name, the selected one on
 * the lighter background as in LeftAdapter.
 */
public class SignUserAdapter extends BaseAdapterTool<MyViewHolder, MUser> {
    /**
     * Starts at 0, so the first user is highlighted until setSelected runs; there is no range
     * check, so an index past the list highlights nothing.
     */
    private int selected;

    public SignUserAdapter(Context context, List<MUser> list) {
        super(context, list);
    }

    public void setSelected(int selected) {
        this.selected = selected;
        // Rebinds the visible rows so the old row loses the lighter color and the new one gets it.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder getViewHolder() {
        return new MyViewHolder();
    }

    @Override
    public void initViewHolder(MyViewHolder holder, View view) {
        holder.tv_1 = (TextView) view.findViewById(R.id.tv_left);
        holder.tv_2 = (TextView) view.findViewById(R.id.tv_num);
        holder.ll_1 = (LinearLayout) view.findViewById(R.id.ll_bg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_leftlist;
    }

    @Override
    public void showView2(MyViewHolder holder, MUser m, int position) {
        holder.tv_1.setText(m.name);
        // The shared layout's count view is hidden on every bind.
        holder.tv_2.setVisibility(View.GONE);
        holder.ll_1.setBackgroundColor(Color.parseColor(selected == position ? "#f9f9f9" : "#f2f2f2"));
    }
}
