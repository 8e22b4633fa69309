package com.mdx.framework.widget.pagerecycleview.ada;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mdx.framework.widget.pagerecycleview.viewhold.MViewHold;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over cards: the view type is the card type, holders come from CardIDS and
 * each card binds its own holder.
 */
public class CardAdapter extends RecyclerView.Adapter<MViewHold> {

	private final Context context;

	private final List<Card> cards;

	public CardAdapter(Context context, List<Card> cards) {
		this.context = context;
		// Copies the list, so later changes to the caller's list are not seen.
		this.cards = new ArrayList<Card>(cards);
		// Each card points back to this adapter. Taking a card from another adapter moves it here.
		for (Card card : this.cards)
			card.adapter = this;
	}

	/** Appends the cards of another adapter (a later page). */
	public void addAll(CardAdapter more) {
		int start = cards.size();
		for (Card card : more.cards) {
			card.adapter = this;
			cards.add(card);
		}
		// Only the new range is announced, so rows already shown are not rebound.
		notifyItemRangeInserted(start, more.cards.size());
	}

	@Override
	public int getItemViewType(int position) {
		return cards.get(position).getCardType();
	}

	@Override
	public MViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
		return CardIDS.CreateViewHolde(viewType, context, parent);
	}

	@Override
	public void onBindViewHolder(MViewHold holder, int position) {
		cards.get(position).dispbind(holder, position);
	}

	@Override
	public int getItemCount() {
		return cards.size();
	}
}
