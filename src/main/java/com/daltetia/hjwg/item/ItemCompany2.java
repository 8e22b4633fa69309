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
import com.daltetia.hjwg.card.CardItemCompany2;
import com.daltetia.hjwg.frg.FrgCompanyDetail;
import com.daltetia.hjwg.proto.MCompany;

/**
 * Inspected-company row (item_company_report, as ItemCompanyReport): name, responsible person,
 * patrol and reform counts, reform rate and community; a tap opens the company detail.
 */
public class ItemCompany2 extends BaseItem {
	public TextView tv_company_name, tv_people, tv_patrol_count,
			tv_reform_count, tv_reform_rate, tv_shequ;

	public ItemCompany2(View itemView, Context context) {
		super(itemView);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemCompany2 getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View itemView;
		if (parent == null) {
			itemView = flater.inflate(R.layout.item_company_report, null);
		} else {
			itemView = flater.inflate(R.layout.item_company_report, parent, false);
		}
		return new ItemCompany2(itemView, context);
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_people = (TextView) findViewById(R.id.tv_people);
		tv_patrol_count = (TextView) findViewById(R.id.tv_patrol_count);
		tv_reform_count = (TextView) findViewById(R.id.tv_reform_count);
		tv_reform_rate = (TextView) findViewById(R.id.tv_reform_rate);
		tv_shequ = (TextView) findViewById(R.id.tv_shequ);
	}

	// ==================数据绑定========================

	public void set(int posion, CardItemCompany2 card) {
		this.card = card;
		final MCompany company = (MCompany) card.item;
		tv_company_name.setText(company.title);
		tv_people.setText("监管负责人：" + company.userName);
		tv_patrol_count.setText(company.patrolCnt + "次");
		tv_reform_count.setText(company.reformCnt + "次");
		tv_reform_rate.setText(company.reformRate + "%");
		tv_shequ.setText(company.sq);
		itemView.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgCompanyDetail.class, TitleAct.class, "id", company.id);
			}
		}));
	}
}
