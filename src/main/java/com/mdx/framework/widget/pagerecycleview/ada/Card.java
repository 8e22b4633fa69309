package com.mdx.framework.widget.pagerecycleview.ada;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.viewhold.MViewHold;

/**
 * One row of a CardAdapter: type is the string resource whose value names the view holder class
 * (see CardIDS), item the data the holder shows.
 */
public abstract class Card<T> {

	/**
	 * Also the RecyclerView view type, so cards of one type share holders.
	 */
	public int type;

	public T item;

	public Object lastitem;

	/** Adapter other than a CardAdapter that shows this card (cover flow). */
	public Object oAdapter;

	private int showType;

	/**
	 * Set by the CardAdapter that takes the card. A card belongs to the last adapter that took it.
	 */
	CardAdapter adapter;

	public void setItem(T item) {
		this.item = item;
	}

	public abstract void bind(RecyclerView.ViewHolder holder, int position);

	public void dispbind(MViewHold holder, int position) {
		bind(holder, position);
	}

	public int getCardType() {
		return type;
	}

	/** The CardAdapter showing this card. */
	public CardAdapter getAdapter() {
		return adapter;
	}

	/** 1 = header card of the list. */
	public Card<T> setShowType(int showType) {
		this.showType = showType;
		return this;
	}

	public int getShowType() {
		return showType;
	}
}
