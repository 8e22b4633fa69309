/*
 * Base adapter that feeds a list to a cover-flow view: getCount and getItem read the list, and
 * getView hands every row to the subclass's getCoverFlowItem.
 */
package com.daltetia.frameexpansion.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter base for FancyCoverFlow over a list; subclasses build each item in getCoverFlowItem.
 */
public abstract class FancyCoverFlowAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;
    /** Optional item layout resource given by the subclass. */
    protected int resource;

    public FancyCoverFlowAdapter(Context context, List<T> list) {
        this(context, list, 0);
    }

    public FancyCoverFlowAdapter(Context context, List<T> list, int resource) {
        this.context = context;
        this.list = list;
        this.resource = resource;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is asked for; getItem itself has no null check.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    /**
     * Gets the recycled view, which may be null, and must return the row; getItemId is also left
     * to subclasses.
     */
    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
