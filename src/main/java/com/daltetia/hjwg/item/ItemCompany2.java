package com.daltetia.hjwg.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemCompany2;
import com.daltetia.hjwg.card.CardItemCompanyReport;
import com.daltetia.hjwg.proto.MCompany;

/**
 * Row of FrgCompanyList type 2 (a company of MUserPatrolReport): shown and opened as ItemCompanyReport shows and opens a company.
 */
public class ItemCompany2 extends ItemCompanyReport {
	public ItemCompany2(View itemView, Context context) {
		super(itemView, context);
	}

	public static ItemCompany2 getView(Context context, ViewGroup parent) {
		// Uses the same layout as ItemCompanyReport, since the parent binds its views.
		return new ItemCompany2(LayoutInflater.from(context).inflate(R.layout.item_company_report, parent, false), context);
	}

	public void set(int posion, CardItemCompany2 card) {
		// The company is wrapped as a report card so the parent's binding is reused. card is set
		// afterwards so it holds this row's own card.
		super.set(posion, new CardItemCompanyReport((MCompany) card.item));
		this.card = card;
	}
}
