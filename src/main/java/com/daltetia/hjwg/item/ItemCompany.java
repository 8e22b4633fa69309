/*
 * Binds one company list row: getView inflates the row layout, and set puts the company title in
 * the single text view. A tap on the row opens the company info screen, passing the company id
 * under the key "id".
 */
package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemCompany;
import com.daltetia.hjwg.frg.FrgCompanyInfo;
import com.daltetia.hjwg.proto.MCompany;

public class ItemCompany extends BaseItem {
	public TextView tv_name;

	public ItemCompany(View itemView, Context context) {
		super(itemView);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemCompany getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View itemView = null;
		// Without a parent the layout inflates with no root. With a parent, the parent's layout
		// params are used but attachToRoot is false, so the list itself still adds the view.
		if (parent == null) {
			itemView = flater.inflate(R.layout.item_company, null);
		} else {
			itemView = flater
					.inflate(R.layout.item_company, parent, false);
		}
		return new ItemCompany(itemView, context);
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		tv_name = (TextView) findViewById(R.id.tv_name);
	}

	// ==================数据绑定========================

	public void set(int posion, CardItemCompany card) {
		this.card = card;
        // The company is captured as final so the click listener below opens the company bound
        // now; each bind replaces the previous listener.
        final MCompany company = (MCompany) card.item;
        tv_name.setText(company.title);
        itemView.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(context, FrgCompanyInfo.class, TitleAct.class, "id", company.id);
            }
        }));
	}

}
