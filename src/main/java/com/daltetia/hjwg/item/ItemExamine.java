/*
 * Binds one spot-check (examine) record to a list row and turns taps into screen launches. A row
 * is built with getView, which inflates the layout and lets the constructor look up each child
 * view once. set() is then called for each record and fills the text fields from the MExamine in
 * the card. It decides the finished or unfinished badge and whether the operate button shows. It
 * also attaches the handlers that open the update screen (whole record) or the detail screen (id
 * only).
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
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemExamine;
import com.daltetia.hjwg.frg.FrgExamineDetail;
import com.daltetia.hjwg.frg.FrgExamineUpdate;
import com.daltetia.hjwg.proto.MExamine;

public class ItemExamine extends BaseItem {
	public ItemExamine(View view, Context context) {
		super(view);
		this.context = context;
		initView();
	}

	/**
	 * With no parent the layout is inflated without a root, so its own layout attributes are
	 * ignored, and the annotation silences the lint warning for that; with a parent the attributes
	 * are resolved against it but the view is not attached, leaving that to the list.
	 */
	@SuppressLint("InflateParams")
	public static ItemExamine getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_examine, null);
		} else {
			convertView = flater
					.inflate(R.layout.item_examine, parent, false);
		}
		return new ItemExamine(convertView, context);
	}

	private void initView() {
		findVMethod();
	}

	public TextView tv_company_name;// 公司名称
	public TextView tv_state;// 状态
	public TextView tv_region;// 区域
	public TextView tv_content;// 抽查内容
	public TextView tv_result;
	public TextView tv_name;// 监管负责人姓名
	public TextView tv_time;// 抽查时间
	public TextView tv_problem_operate;// 操作

	private void findVMethod() {
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_region = (TextView) findViewById(R.id.tv_region);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_problem_operate = (TextView) findViewById(R.id.tv_problem_operate);
	}

	/**
	 * Both branches of the state check set the badge text, color, background and button
	 * visibility, so a row reused for another record keeps nothing from the last one.
	 */
	public void set(int posion, final CardItemExamine card) {
		this.card = card;
		final MExamine examine = (MExamine) card.item;
		tv_company_name.setText(examine.company);
		tv_name.setText("监管负责人：" + examine.userName);
		tv_content.setText(examine.question);
		tv_time.setText("抽查时间：" + examine.createTime);
		tv_region.setText("区域：" + examine.areaName);
		// 0 and 1 name the result; any other value shows the label alone.
		if (examine.result == 0) {
			tv_result.setText("抽查结果：不合格");
		} else if (examine.result == 1) {
			tv_result.setText("抽查结果：合格");
		} else {
			tv_result.setText("抽查结果：");
		}
		// A row is unfinished only when the rate is below 100 and the result is not 1: rate 40
		// with result 0 is unfinished; rate 40 with result 1, or rate 100 with result 0, counts as
		// finished.
		if (examine.rate < 100 && examine.result != 1) {
			// 未完成
			tv_problem_operate.setVisibility(View.VISIBLE);
			tv_state.setText("未完成");
			tv_state.setTextColor(context.getResources().getColor(R.color.E8));
			tv_state.setBackgroundResource(R.mipmap.cjz_ic_weiwanchengbg);
		} else {
			tv_problem_operate.setVisibility(View.GONE);
			tv_state.setText("已完成");
			tv_state.setTextColor(context.getResources().getColor(R.color.Ea));
			tv_state.setBackgroundResource(R.mipmap.cjz_ic_yiwanchengbg);
		}
		// This check runs after the state check so it can override it: for role 2 the operate
		// button stays hidden even on an unfinished row.
		if (F.getAccount().role == 2) {
			tv_problem_operate.setVisibility(View.GONE);
		} else {
			tv_problem_operate.setOnClickListener(Helper
					.delayClickLitener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The update screen gets the whole record under "data", while the row
							// tap below passes only the id under "id".
							Helper.startActivity(context,
									FrgExamineUpdate.class, TitleAct.class,
									"data", examine);
						}
					}));
		}
		itemView.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgExamineDetail.class,
						TitleAct.class, "id", examine.id);

			}
		}));
	}

}
