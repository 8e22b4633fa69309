package com.daltetia.hjwg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.Helper;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MCompany;

import java.util.List;

/**
 * Company rows of the company picker (item_areas). A tap sends the company to FrgCompanySelect
 * as message 1001, which returns it to the caller.
 */
public class CompanyListAdapter extends BaseAdapterTool<MyViewHolder, MCompany> {

    public CompanyListAdapter(Context context, List<MCompany> list) {
        super(context, list);
    }

    @Override
    public MyViewHolder getViewHolder() {
        return new MyViewHolder();
    }

    @Override
    public void initViewHolder(MyViewHolder holder, View view) {
        holder.tv_1 = (TextView) view.findViewById(R.id.tv_area);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_areas;
    }

    @Override
    public void showView2(MyViewHolder holder, MCompany m, int position) {
        holder.tv_1.setText(m.title);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or recycles the row and binds the title before the click is
        // attached.
        View view = super.getView(position, convertView, parent);
        // The company is captured in a final local, so the listener keeps this row's company.
        final MCompany company = list.get(position);
        // Set on every bind, so a recycled row sends the company it shows now.
        view.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1001 must match the message FrgCompanySelect handles to return the picked
                // company.
                Frame.HANDLES.sentAll("FrgCompanySelect", 1001, company);
            }
        }));
        return view;
    }
}
