package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemXslwProgressTop;

/**
 * Header row with the fixed column titles of the reform table of the "小散乱污"
 * statistics (the columns of ItemTongjiLuanwu2); nothing to bind.
 */
public class ItemXslwProgressTop extends BaseItem {
	public ItemXslwProgressTop(View view, Context context) {
		super(view);
		this.context = context;
	}

	/**
	 * Lint flags the null root; it is used only without a parent, which drops the XML root's
	 * layout params.
	 */
	@SuppressLint("InflateParams")
	public static ItemXslwProgressTop getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_xslw_progress_top, null);
		} else {
			// attachToRoot false: the parent supplies layout params, and the list attaches the row
			// itself.
			convertView = flater.inflate(R.layout.item_xslw_progress_top, parent, false);
		}
		return new ItemXslwProgressTop(convertView, context);
	}

	/**
	 * Only keeps the card; the titles come from the layout, and posion is ignored.
	 */
	public void set(int posion, CardItemXslwProgressTop card) {
		this.card = card;
	}
}
