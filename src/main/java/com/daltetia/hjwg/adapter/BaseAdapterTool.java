/*
 * Base for list adapters: getView inflates a row only when no recycled view is given, builds its
 * holder once and stores it in the row tag, then every bind passes the holder and list element to
 * showView2. Subclasses supply the layout, the holder and the binding.
 */
package com.daltetia.hjwg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter base: inflates getLayoutId(), keeps the holder from getViewHolder/initViewHolder
 * in the row's tag and lets showView2 fill it for each element of the list.
 */
public abstract class BaseAdapterTool<H, T> extends BaseAdapter implements ViewHolder<H> {
    protected Context context;
    protected List<T> list;

    public BaseAdapterTool(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getLayoutId();

    public abstract void showView2(H holder, T item, int position);

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getItem and getView, which read the list directly, are not
        // asked for any row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = getViewHolder();
            initViewHolder(holder, convertView);
            convertView.setTag(holder);
        } else {
            // Unchecked cast that relies on the recycled view coming from this adapter, whose
            // getView always puts an H in the tag.
            holder = (H) convertView.getTag();
        }
        showView2(holder, list.get(position), position);
        return convertView;
    }
}
