/*
 * Binds one patrol record to a list row with the supervisor's name, the patrol content and the
 * time. getView inflates the layout, the constructor caches the child views, and set() fills them
 * from the MPatrol in the card. A tap on the row opens the patrol detail screen with the record
 * id. The problem button is shown to every role except role 2.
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
import com.daltetia.hjwg.card.CardItemPatrol;
import com.daltetia.hjwg.frg.FrgPatrolDetail;
import com.daltetia.hjwg.proto.MPatrol;

public class ItemPatrol extends BaseItem {
	public ItemPatrol(View view, Context context) {
		super(view);
		this.context = context;
		initView();
	}

	/**
	 * A null parent inflates without a root, so the layout's own attributes are dropped; a
	 * non-null parent resolves them without attaching the view.
	 */
	@SuppressLint("InflateParams")
	public static ItemPatrol getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_patrol, null);
		} else {
			convertView = flater.inflate(R.layout.item_patrol, parent, false);
		}
		return new ItemPatrol(convertView, context);
	}

	private void initView() {
		findVMethod();
	}

	public TextView tv_name;// 监管负责人名字
	public TextView tv_content;// 巡查内容
	public TextView tv_time;// 巡查时间
	public TextView tv_problem_operate;// 查看问题并处理

	private void findVMethod() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_problem_operate = (TextView) findViewById(R.id.tv_problem_operate);
	}

	/**
	 * Only the name gets a label prefix; the content and time are shown as they come.
	 */
	public void set(int posion, final CardItemPatrol card) {
		this.card = card;
		final MPatrol patrol = (MPatrol)card.item;
		tv_name.setText("监管负责人："+patrol.userName);
		tv_content.setText(patrol.question);
		tv_time.setText(patrol.createTime);
		// INVISIBLE, not GONE, keeps the button's space in the layout for role 2, so rows keep the
		// same shape for every role.
		if (F.getAccount().role == 2) {
			tv_problem_operate.setVisibility(View.INVISIBLE);
		} else {
			tv_problem_operate.setVisibility(View.VISIBLE);
			tv_problem_operate.setOnClickListener(Helper
					.delayClickLitener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					}));
		}
		// The detail screen receives only the patrol id under the key "id".
		itemView.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgPatrolDetail.class, TitleAct.class, "id", patrol.id);
			}}));
	}
}
