/*
 * Binds one reform record to a list row. It shows the supervisor, the requirement, the time and
 * the progress percentage, plus a finished or unfinished badge. set() reads the MReform from the
 * card, picks the badge from the rate, and then decides whether the update button appears. That
 * button opens the update screen with the whole record, and a tap on the row opens the detail
 * screen by id.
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
import com.daltetia.hjwg.card.CardItemReform;
import com.daltetia.hjwg.frg.FrgReformDetail;
import com.daltetia.hjwg.frg.FrgReformUpdate;
import com.daltetia.hjwg.proto.MReform;

public class ItemReform extends BaseItem {
	public ItemReform(View view, Context context) {
		super(view);
		this.context = context;
		initView();
	}

	/**
	 * A null parent inflates without a root; otherwise the parent resolves layout attributes and
	 * the view stays unattached.
	 */
	@SuppressLint("InflateParams")
	public static ItemReform getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_reform, null);
		} else {
			convertView = flater.inflate(R.layout.item_reform, parent, false);
		}
		return new ItemReform(convertView, context);
	}

	private void initView() {
		findVMethod();
	}

	public TextView tv_name;// 监管负责人姓名
	public TextView tv_content;// 整改要求内容
	public TextView tv_time;// 整改时间
	public TextView tv_progress;// 整改进度
	public TextView tv_update;// 更新整改进度
	public TextView tv_state;// 状态

	private void findVMethod() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_progress = (TextView) findViewById(R.id.tv_progress);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_update = (TextView) findViewById(R.id.tv_update);
	}

	public void set(int posion, final CardItemReform card) {
		this.card = card;
		final MReform reform = (MReform) card.item;
		tv_name.setText("监管负责人：" + reform.userName);
		tv_content.setText(reform.question);
		tv_time.setText(reform.createTime);

		// Only a rate of exactly 100 counts as finished; any other value, including one above 100,
		// gets the unfinished badge.
		if (reform.rate == 100) {
			// On a finished row the update button is hidden whatever the account role.
			tv_update.setVisibility(View.GONE);
			tv_state.setText("已完成");
			tv_state.setTextColor(context.getResources().getColor(R.color.Ea));
			tv_state.setBackgroundResource(R.mipmap.cjz_ic_yiwanchengbg);
		} else {
			tv_state.setText("未完成");
			tv_state.setTextColor(context.getResources().getColor(R.color.E8));
			tv_state.setBackgroundResource(R.mipmap.cjz_ic_weiwanchengbg);
			// The role only matters on unfinished rows: role 2 hides the button, and any other
			// role shows it with a fresh listener bound to this record.
			if (F.getAccount().role == 2) {
				tv_update.setVisibility(View.GONE);
			} else {
				tv_update.setVisibility(View.VISIBLE);
				tv_update.setOnClickListener(Helper
						.delayClickLitener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Helper.startActivity(context,
										FrgReformUpdate.class, TitleAct.class,
										"data", reform);
							}
						}));
			}
		}
		// Two spaces separate the label from the number, so a rate of 60 shows as "整改进度  60%".
		tv_progress.setText("整改进度  " + reform.rate + "%");
		itemView.setOnClickListener(Helper
				.delayClickLitener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Helper.startActivity(context, FrgReformDetail.class,
								TitleAct.class, "id", reform.id);
					}
				}));
	}
}
