/*
 * Binds one row of a sign-in list. set reads an MSignin from the card and writes its address and
 * nearby company, each with a label prefix, along with its distance and time as received. The row
 * sets no click listener.
 */
package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemDakaliebiao;
import com.daltetia.hjwg.proto.MSignin;

public class ItemDakaliebiao extends BaseItem {
	public TextView tv_dizhi, tv_qiye, tv_juli, tv_time;

	public ItemDakaliebiao(View itemView, Context context) {
		super(itemView);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemDakaliebiao getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View itemView = null;
		// A null parent inflates with no root; otherwise the parent supplies layout params but the
		// view is not attached here.
		if (parent == null) {
			itemView = flater.inflate(R.layout.item_dakaliebiao, null);
		} else {
			itemView = flater
					.inflate(R.layout.item_dakaliebiao, parent, false);
		}
		return new ItemDakaliebiao(itemView, context);
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
		tv_qiye = (TextView) findViewById(R.id.tv_qiye);
		tv_juli = (TextView) findViewById(R.id.tv_juli);
		tv_time = (TextView) findViewById(R.id.tv_time);
	}

	// ==================数据绑定========================

	public void set(int posion, CardItemDakaliebiao card) {
		this.card = card;
		MSignin item = (MSignin) card.item;

		// Address and company get fixed label prefixes; distance and time are shown unchanged, so
		// any unit or format must already be in those strings.
		tv_dizhi.setText("地址: " + item.address);
		tv_qiye.setText("附近企业: " + item.company);
		tv_juli.setText(item.distance);
		tv_time.setText(item.time);
	}

}
