/*
 * Shows a list of users in the item_areas row layout. It supplies a new holder, fills tv_1 from
 * the inflated row, and binds each user's name into it. The holder's other fields stay unused.
 */
package com.daltetia.hjwg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MUser;

import java.util.List;

public class FuZeRenAdapter extends BaseAdapterTool<MyViewHolder, MUser> {

    public FuZeRenAdapter(Context context, List<MUser> list) {
        super(context, list);
    }

    @Override
    public MyViewHolder getViewHolder() {
        return new MyViewHolder();
    }

    @Override
    public void initViewHolder(MyViewHolder holder, View view) {
        // Uses the same tv_area id that QuyuAdapter looks up in the shared layout.
        holder.tv_1= (TextView) view.findViewById(R.id.tv_area);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_areas;
    }

    @Override
    public void showView2(MyViewHolder holder, MUser m, int position) {
        holder.tv_1.setText(m.name);
    }
}
