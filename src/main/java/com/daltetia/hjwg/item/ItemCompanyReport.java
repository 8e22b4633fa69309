/*
 * Binds one row of the company report list. getView inflates the row, and set writes the company
 * name, supervisor, patrol and reform counts, reform rate and community text into six text views.
 * A tap opens the company detail screen with the company id under the key "id".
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
import com.daltetia.hjwg.card.CardItemCompanyReport;
import com.daltetia.hjwg.frg.FrgCompanyDetail;
import com.daltetia.hjwg.proto.MCompany;

public class ItemCompanyReport extends BaseItem {
	public TextView tv_company_name, tv_people, tv_patrol_count,
			tv_reform_count, tv_reform_rate, tv_shequ;

	public ItemCompanyReport(View itemView, Context context) {
		super(itemView);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemCompanyReport getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View itemView = null;
		// A null parent inflates with no root; otherwise the parent supplies layout params while
		// the list does the attaching.
		if (parent == null) {
			itemView = flater.inflate(R.layout.item_company_report, null);
		} else {
			itemView = flater
					.inflate(R.layout.item_company_report, parent, false);
		}
		return new ItemCompanyReport(itemView, context);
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

	public void set(int posion, CardItemCompanyReport card) {
		this.card = card;
		// The company is held final so the click listener opens the company from this bind;
		// rebinding replaces the listener.
		final MCompany company = (MCompany) card.item;
		tv_company_name.setText(company.title);
		// The supervisor name gets a fixed label prefix. Counts get a unit suffix and the rate a
		// percent sign: a reformCnt of 4 shows as 4次 and a reformRate of 50 as 50%.
		tv_people.setText("监管负责人：" + company.userName);
		tv_patrol_count.setText(company.patrolCnt + "次");
		tv_reform_count.setText(company.reformCnt + "次");
		tv_reform_rate.setText(company.reformRate + "%");
		tv_shequ.setText(company.sq);
		itemView.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row opens FrgCompanyDetail, a different screen from the FrgCompanyInfo
                // opened by the plain company row.
                Helper.startActivity(context, FrgCompanyDetail.class, TitleAct.class, "id", company.id);
            }
        }));
	}

}
