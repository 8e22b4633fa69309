/*
 * Holder for company rows that reuses ItemCompanyReport and its item_company_report layout,
 * wrapping the check card in the report card that class binds.
 */
package com.daltetia.hjwg.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemCompanyCheck;
import com.daltetia.hjwg.card.CardItemCompanyReport;
import com.daltetia.hjwg.proto.MCompany;

/**
 * Row of FrgCompanyCheckList (a company of MUserPatrolReport): shown and opened as ItemCompanyReport shows and opens a company.
 */
public class ItemCompanyCheck extends ItemCompanyReport {
	public ItemCompanyCheck(View itemView, Context context) {
		super(itemView, context);
	}

	public static ItemCompanyCheck getView(Context context, ViewGroup parent) {
		return new ItemCompanyCheck(LayoutInflater.from(context).inflate(R.layout.item_company_report, parent, false), context);
	}

	public void set(int posion, CardItemCompanyCheck card) {
		// card.item must be an MCompany, otherwise the cast throws.
		super.set(posion, new CardItemCompanyReport((MCompany) card.item));
		// Set after super.set, so card ends as the check card passed in, whatever super.set
		// stored.
		this.card = card;
	}
}
