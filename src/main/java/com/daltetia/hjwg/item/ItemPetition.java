/*
 * Holder for one petition row on item_patrol. The constructor finds the views and hides the
 * operate button once, and set writes the title, the tag with its remark, and the time from the
 * card's MPetition. No click handler is bound here.
 */
package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemPetition;
import com.daltetia.hjwg.proto.MPetition;

/**
 * Petition row (item_patrol without the operate button): title, tag with remark, and time.
 */
public class ItemPetition extends BaseItem {
	public ItemPetition(View view, Context context) {
		super(view);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemPetition getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		// Without a parent the row is inflated with no root and gets no container layout params;
		// with one it takes the parent's params but is left unattached.
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_patrol, null);
		} else {
			convertView = flater.inflate(R.layout.item_patrol, parent, false);
		}
		return new ItemPetition(convertView, context);
	}

	private void initView() {
		findVMethod();
		tv_problem_operate.setVisibility(View.GONE);
	}

	public TextView tv_name;// 信访标题
	public TextView tv_content;// 类型和说明
	public TextView tv_time;// 时间
	public TextView tv_problem_operate;

	private void findVMethod() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_problem_operate = (TextView) findViewById(R.id.tv_problem_operate);
	}

	public void set(int posion, final CardItemPetition card) {
		this.card = card;
		MPetition petition = (MPetition) card.item;
		tv_name.setText(petition.title);
		// e.g. tag "噪音" and remark "夜间施工" show "噪音：夜间施工".
		String remark = petition.remark == null ? "" : petition.remark;
		// An empty or null tag shows the remark alone, and a null remark shows as empty, so tag
		// "噪音" with no remark shows "噪音：".
		tv_content.setText(TextUtils.isEmpty(petition.tag) ? remark : petition.tag + "：" + remark);
		tv_time.setText(petition.createTime);
	}
}
