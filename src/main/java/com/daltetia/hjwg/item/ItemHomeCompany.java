/*
 * Binds one company record to a home-list row: its name, last update time, address, patrol and
 * reform counts and rates. When the record carries coordinates, set() also shows its distance from
 * the position held in F.location. getView inflates the layout and the constructor caches the
 * child views, so set() only writes to them. Taps either open a dialog for adding a record for
 * this company or open the company detail screen by id. The add button is hidden for role 2.
 */
package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemHomeCompany;
import com.daltetia.hjwg.dialog.AddRecordDialog;
import com.daltetia.hjwg.frg.FrgCompanyDetail;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.utils.BaseUtils;

import java.text.DecimalFormat;

public class ItemHomeCompany extends BaseItem {
	public ItemHomeCompany(View view, Context context) {
		super(view);
		this.context = context;
		initView();
	}

	/**
	 * A null parent inflates without a root (the lint warning is suppressed); otherwise the parent
	 * resolves the layout attributes but the view is left unattached.
	 */
	@SuppressLint("InflateParams")
	public static ItemHomeCompany getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_home_company, null);
		} else {
			convertView = flater.inflate(R.layout.item_home_company, parent,
					false);
		}
		return new ItemHomeCompany(convertView, context);
	}

	private void initView() {
		findVMethod();
	}

	public TextView tv_company_name;// 企业名称
	public TextView tv_update_time;// 更新时间
	public TextView tv_address;// 地址
	public TextView tv_patrol_count;// 巡查次数
	public TextView tv_reform_count;// 整改次数
	public TextView tv_reform_rate;// 整改率
	public TextView tv_rate;// 整改完成率
	public TextView tv_distance;// 距离我的距离
	public TextView tv_add;// 添加巡查记录或抽查任务
	public LinearLayout ll_distance;// 距离块

	private void findVMethod() {
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_update_time = (TextView) findViewById(R.id.tv_update_time);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_patrol_count = (TextView) findViewById(R.id.tv_patrol_count);
		tv_reform_count = (TextView) findViewById(R.id.tv_reform_count);
		tv_reform_rate = (TextView) findViewById(R.id.tv_reform_rate);
		tv_rate = (TextView) findViewById(R.id.tv_rate);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_add = (TextView) findViewById(R.id.tv_add);
		ll_distance = (LinearLayout) findViewById(R.id.ll_distance);
	}

	public void set(int posion, final CardItemHomeCompany card) {
		this.card = card;
		final MCompany company = (MCompany) card.item;
		tv_company_name.setText(company.title);
		tv_update_time.setText(company.lastTime);
		tv_address.setText(company.address);
		// Only emptiness is checked: a non-empty value is parsed by Double.valueOf, which throws
		// NumberFormatException if it is not a number. Rows without both coordinates hide the
		// whole distance block.
		if (!TextUtils.isEmpty(company.lat) && !TextUtils.isEmpty(company.lng)) {
			ll_distance.setVisibility(View.VISIBLE);
			// The first point is the company and the second is F.location, which must already hold
			// a position when a row with coordinates is bound.
			float distance = BaseUtils.calculateDistance(new LatLng(
					Double.valueOf(company.lat), Double
							.valueOf(company.lng)), new LatLng(
					F.location.getLatitude(), F.location.getLongitude()));
			// The distance is taken as meters and shown in kilometers with one decimal: 1234
			// becomes 1.234, shown as "1.2km".
			DecimalFormat format = new DecimalFormat("#0.0");
			tv_distance.setText(format.format(distance / 1000.0f) + "km");
		} else {
			ll_distance.setVisibility(View.GONE);
		}
		// Counts get the unit 次 and rates a percent sign, appended as they come with no rounding.
		tv_patrol_count.setText(company.patrolCnt + "次");
		tv_reform_count.setText(company.reformCnt + "次");
		tv_reform_rate.setText(company.reformRate + "%");
		tv_rate.setText(company.rate + "%");
		// For role 2 the button is hidden and no listener is set. Otherwise each bind makes the
		// button visible again and replaces its listener, so a reused row points at its current
		// company.
		if (F.getAccount().role == 2) {
			tv_add.setVisibility(View.GONE);
		} else {
			tv_add.setVisibility(View.VISIBLE);
			tv_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AddRecordDialog addRecordDialog = new AddRecordDialog(
							context, company);
					addRecordDialog.show();
				}
			});
		}
		// The detail screen receives only the company id, under the key "id".
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgCompanyDetail.class,
						TitleAct.class, "id", company.id);

			}
		});

	}
}
