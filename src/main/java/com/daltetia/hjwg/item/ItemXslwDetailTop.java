package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemXslwDetailTop;

/**
 * Header row with the fixed column titles of the companies table of the "小散乱污"
 * statistics (the columns of ItemTongjiLuanwu); nothing to bind.
 */
public class ItemXslwDetailTop extends BaseItem {
	public ItemXslwDetailTop(View view, Context context) {
		super(view);
		this.context = context;
	}

	/**
	 * Lint flags inflating with a null root; that branch runs only when there is no parent, and
	 * then the layout params of the XML root are lost.
	 */
	@SuppressLint("InflateParams")
	public static ItemXslwDetailTop getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_xslw_detail_top, null);
		} else {
			// With a parent the XML root keeps its layout params, and attachToRoot false leaves
			// attaching to the list.
			convertView = flater.inflate(R.layout.item_xslw_detail_top, parent, false);
		}
		return new ItemXslwDetailTop(convertView, context);
	}

	/**
	 * posion is unused and nothing is bound, because the column titles are fixed in the layout.
	 */
	public void set(int posion, CardItemXslwDetailTop card) {
		this.card = card;
	}
}
