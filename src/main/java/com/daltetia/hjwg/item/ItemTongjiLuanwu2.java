/*
 * Holder for one reform row. The constructor finds five text views, and set copies the card's
 * MReform into them and binds a click that opens FrgReformDetail in a TitleAct with the reform's
 * id.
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
import com.daltetia.hjwg.card.CardItemTongjiLuanwu2;
import com.daltetia.hjwg.frg.FrgReformDetail;
import com.daltetia.hjwg.proto.MReform;

/**
 * Row of the reform table of the "小散乱污" statistics: company, question, person, time and
 * progress; a tap opens the reform detail as ItemReform does.
 */
public class ItemTongjiLuanwu2 extends BaseItem {
	public ItemTongjiLuanwu2(View view, Context context) {
		super(view);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemTongjiLuanwu2 getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		// Without a parent the row is inflated with no root and gets no layout params from a
		// container; with one it takes the parent's params without being attached.
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_tongji_luanwu2, null);
		} else {
			convertView = flater.inflate(R.layout.item_tongji_luanwu2, parent, false);
		}
		return new ItemTongjiLuanwu2(convertView, context);
	}

	private void initView() {
		findVMethod();
	}

	public TextView tv_company;// 公司名称
	public TextView tv_question;// 整改问题
	public TextView tv_user_name;// 监管负责人
	public TextView tv_time;// 整改时间
	public TextView tv_rate;// 整改进度

	private void findVMethod() {
		tv_company = (TextView) findViewById(R.id.tv_company);
		tv_question = (TextView) findViewById(R.id.tv_question);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_rate = (TextView) findViewById(R.id.tv_rate);
	}

	public void set(int posion, final CardItemTongjiLuanwu2 card) {
		this.card = card;
		// The card must carry an MReform, otherwise the cast throws.
		final MReform reform = (MReform) card.item;
		tv_company.setText(reform.company);
		tv_question.setText(reform.question);
		tv_user_name.setText(reform.userName);
		tv_time.setText(reform.createTime);
		// Progress shows as a percentage, so rate 60 gives "60%".
		tv_rate.setText(reform.rate + "%");
		// Rebound on each set, so a recycled row opens the reform it now shows; reform is final so
		// the listener can capture it.
		itemView.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgReformDetail.class, TitleAct.class, "id", reform.id);
			}
		}));
	}
}
