/*
 * Binds one area's spot-check statistics to a list row, showing the area title, the check count,
 * the pass count and the pass rate. Below them, one inflated sub-view per responsible user is
 * stacked into a linear layout. set() clears that layout and rebuilds it on every bind, and myView
 * builds each user line.
 */
package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemTongjiDucha;
import com.daltetia.hjwg.proto.MExamineArea;
import com.daltetia.hjwg.proto.MExamineUser;

public class ItemTongjiDucha extends BaseItem {
	public ItemTongjiDucha(View view, Context context) {
		super(view);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemTongjiDucha getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_tongji_ducha, null);
		} else {
			convertView = flater.inflate(R.layout.item_tongji_ducha, parent,
					false);
		}
		return new ItemTongjiDucha(convertView, context);
	}

	private void initView() {
		findVMethod();
	}

	public TextView tv_zhongxin;// 区域名称
	public TextView tv_fuzeren;// 区域负责人信息
	public TextView tv_choucha;// 抽查次数
	public TextView tc_hegenum;// 合格次数
	public TextView tv_hegelv;// 合格率
	public LinearLayout ll_info;

	private void findVMethod() {
		tv_zhongxin = (TextView) findViewById(R.id.tv_zhongxin);
		tv_fuzeren = (TextView) findViewById(R.id.tv_fuzeren);
		ll_info = (LinearLayout) findViewById(R.id.ll_info);
		tv_choucha = (TextView) findViewById(R.id.tv_choucha);
		tc_hegenum = (TextView) findViewById(R.id.tc_hegenum);
		tv_hegelv = (TextView) findViewById(R.id.tv_hegelv);
	}

	/**
	 * The card must hold an MExamineArea whose users list is not null; an empty list leaves the
	 * user block empty.
	 */
	public void set(int posion, final CardItemTongjiDucha card) {
		this.card = card;
		MExamineArea m = (MExamineArea) card.item;
		tv_zhongxin.setText(m.title);
		tv_choucha.setText(m.cnt + "次");
		tc_hegenum.setText(m.okCnt + "次");
		tv_hegelv.setText(m.rate + "%");
		// Clearing first is needed because rows are reused: without it, users from earlier binds
		// would pile up under the new area.
		ll_info.removeAllViews();
		for (int i = 0; i < m.users.size(); i++) {
			ll_info.addView(myView(m.users.get(i)));
		}
	}

	/**
	 * Inflated with a null root, so the sub-layout's own layout attributes are dropped and the
	 * LinearLayout's defaults apply when it is added. Name, position and contact are joined by two
	 * spaces, so "A", "B", "C" become "A  B  C", and a null field shows as "null".
	 */
	public View myView(MExamineUser user) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_tongji_ducha, null);
		TextView t = (TextView) view.findViewById(R.id.tv_name);
		t.setText(user.name + "  " + user.position + "  " + user.contact);
		return view;
	}
}
