/*
 * Holder for one notice row. The constructor finds the views and hides the read-state frame once,
 * and set fills title, area and time from the card's MNews and binds the click that opens
 * FrgWebView in a TitleAct with the notice's url.
 */
package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.MNews;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemNotify;
import com.daltetia.hjwg.frg.FrgWebView;

/**
 * Notice row (item_msg without the read strip): title, area and time; a tap opens the notice page
 * as the home screen's notice bar does.
 */
public class ItemNotify extends BaseItem {
	public ItemNotify(View view, Context context) {
		super(view);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemNotify getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		// With no parent the row is inflated without a root and gets no layout params from a
		// container; with a parent it takes the parent's params but is not attached.
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_msg, null);
		} else {
			convertView = flater.inflate(R.layout.item_msg, parent, false);
		}
		return new ItemNotify(convertView, context);
	}

	private void initView() {
		findVMethod();
		// Notices have no read state.
		fl_state.setVisibility(View.GONE);
	}

	public TextView tv_title;// 标题
	public TextView tv_content;// 区域
	public TextView tv_time;// 时间
	public FrameLayout fl_state;

	private void findVMethod() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_time = (TextView) findViewById(R.id.tv_time);
		fl_state = (FrameLayout) findViewById(R.id.fl_state);
	}

	public void set(int posion, final CardItemNotify card) {
		this.card = card;
		// The card must carry an MNews, otherwise the cast throws.
		final MNews news = (MNews) card.item;
		tv_title.setText(news.title);
		tv_content.setText(news.areaName);
		tv_time.setText(news.createTime);
		// Rebound on every set, so a recycled row opens the notice it shows now.
		itemView.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgWebView.class,
						TitleAct.class, "title", "公告", "url", news.url);
			}
		}));
	}
}
