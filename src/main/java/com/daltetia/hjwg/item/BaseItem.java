package com.daltetia.hjwg.item;

import android.content.Context;
import android.view.View;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.viewhold.MViewHold;

/**
 * Base of the list rows: keeps the context and the bound card, and looks views up in the row.
 */
public class BaseItem extends MViewHold implements View.OnClickListener {
	/**
	 * Left null by this constructor; subclasses set the context and the bound card.
	 */
	public Context context;
	public Card card;

	public BaseItem(View itemView) {
		super(itemView);
	}

	/**
	 * Looks only within this row's view.
	 */
	public View findViewById(int id) {
		return itemView.findViewById(id);
	}

	/**
	 * Empty by default; subclasses that need clicks override it.
	 */
	@Override
	public void onClick(View v) {
	}
}
