/*
 * Generic contract for creating a holder object and filling it from an inflated view.
 */
package com.daltetia.hjwg.adapter;

import android.view.View;

public interface ViewHolder<T> {
	public T getViewHolder();

	public void initViewHolder(T item, View view);

}
