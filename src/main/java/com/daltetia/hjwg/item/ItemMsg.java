/*
 * Binds one notification to a list row: title, content, time, and a state strip whose color
 * reflects the read flag. Tapping a row whose redirect type is 1 opens its content as a URL in a
 * web view titled "消息". The same tap marks the item read in memory and refreshes the adapter. It
 * then asks the server to mark it read, with setReadBack named as the callback.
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
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MNotify;
import com.daltetia.common.proto.MRet;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemMsg;
import com.daltetia.hjwg.frg.FrgWebView;

public class ItemMsg extends BaseItem {
	public ItemMsg(View view, Context context) {
		super(view);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemMsg getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_msg, null);
		} else {
			convertView = flater.inflate(R.layout.item_msg, parent, false);
		}
		return new ItemMsg(convertView, context);
	}

	private void initView() {
		findVMethod();
	}

	public TextView tv_title;// 标题
	public TextView tv_content;// 内容
	public TextView tv_time;// 时间
	public FrameLayout fl_state;

	private void findVMethod() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_time = (TextView) findViewById(R.id.tv_time);
		fl_state = (FrameLayout) findViewById(R.id.fl_state);
	}

	public void set(int posion, final CardItemMsg card) {
		this.card = card;
		final MNotify notify = (MNotify) card.item;
		tv_title.setText(notify.title);
		tv_content.setText(notify.content);
		tv_time.setText(notify.createTime);
		// Only 0 (color G3) and 1 (color G8) set the strip; any other value leaves whatever
		// background a reused row last had.
		switch (notify.isRead) {
		case 0:
			fl_state.setBackgroundColor(context.getResources().getColor(
					R.color.G3));
			break;
		case 1:
			fl_state.setBackgroundColor(context.getResources().getColor(
					R.color.G8));
			break;
		}
		itemView.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps on notifications of any other redirect type do nothing at all.
				if (notify.redirectType == 1) {
					Helper.startActivity(context, FrgWebView.class,
							TitleAct.class, "title", "消息", "url",
							notify.redirectContent);
					// The flag is changed and the adapter refreshed before the request, so the
					// strip turns to the read color at once and does not depend on the server
					// reply.
					notify.isRead = 1;
					card.getAdapter().notifyDataSetChanged();
					// The callback is named by the string "setReadBack" on this object, so the
					// string must match the method name below.
					ApisFactory.getApiMReadNotify().load(context, ItemMsg.this,
							"setReadBack", notify.id);
				}
			}
		}));
	}

	/**
	 * Renaming this method also means changing the string passed to load in the tap handler.
	 */
	public void setReadBack(MRet mRet, Son son) {

	}
}
