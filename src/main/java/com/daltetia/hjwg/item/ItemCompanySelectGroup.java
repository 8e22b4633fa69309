/*
 * Binds one letter group of the company picker: set shows the group's sort letter and fills a
 * nested MyListView with that group's companies through a CompanyListAdapter. The row itself has
 * no click handling; any per-company interaction comes from that adapter.
 */
package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.adapter.CompanyListAdapter;
import com.daltetia.hjwg.card.CardItemCompanySelectGroup;
import com.daltetia.hjwg.utils.SortModel;
import com.daltetia.hjwg.view.MyListView;

public class ItemCompanySelectGroup extends BaseItem {

	public TextView tv_flag;
	public MyListView lv_companies;

	public ItemCompanySelectGroup(View itemView, Context context) {
		super(itemView);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemCompanySelectGroup getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View itemView = null;
		// Inflates with no root when there is no parent; otherwise the parent's layout params are
		// used without attaching.
		if (parent == null) {
			itemView = flater.inflate(R.layout.item_company_select_group, null);
		} else {
			itemView = flater.inflate(R.layout.item_company_select_group, parent, false);
		}
		return new ItemCompanySelectGroup(itemView, context);
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		tv_flag=(TextView) findViewById(R.id.tv_flag);
		lv_companies=(MyListView) findViewById(R.id.lv_companies);
	}

	// ==================数据绑定========================

	public void set(int posion, CardItemCompanySelectGroup card) {
		this.card = card;
		SortModel sortModel = (SortModel) card.item;
		tv_flag.setText(sortModel.getSortLetters());
		// A new adapter is built on every bind, so a reused row never shows the companies of a
		// group it held before.
		lv_companies.setAdapter(new CompanyListAdapter(context, sortModel.getCompanies()));
	}
}
