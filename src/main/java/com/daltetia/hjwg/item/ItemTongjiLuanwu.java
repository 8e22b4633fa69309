/*
 * Shows one company's registration details in a statistics list row: name, address, owner, phone,
 * area, products and category. getView inflates the layout, the constructor caches the child views
 * once, and set() copies each MCompany field into its view as it comes, with no label, unit or
 * formatting. The row sets no click handler, so tapping it does nothing here.
 */
package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemTongjiLuanwu;
import com.daltetia.hjwg.proto.MCompany;

public class ItemTongjiLuanwu extends BaseItem {
	public ItemTongjiLuanwu(View view, Context context) {
		super(view);
		this.context = context;
		initView();
	}

	/**
	 * A null parent inflates without a root, dropping the layout's own attributes; a non-null
	 * parent resolves them while leaving the view unattached.
	 */
	@SuppressLint("InflateParams")
	public static ItemTongjiLuanwu getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_tongji_luanwu, null);
		} else {
			convertView = flater
					.inflate(R.layout.item_tongji_luanwu, parent, false);
		}
		return new ItemTongjiLuanwu(convertView, context);
	}

	private void initView() {
		findVMethod();
	}

	public TextView tv_mc;// 公司名称
	public TextView tv_dizhi;// 地址
	public TextView tv_yezhu;// 业主名称
	public TextView tv_phone;// 电话
	public TextView tv_area;// 占地面积
	public TextView tv_products;// 产品名称
	public TextView tv_cate;// 分类

	private void findVMethod() {
		tv_mc = (TextView) findViewById(R.id.tv_mc);
		tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
		tv_yezhu = (TextView) findViewById(R.id.tv_yezhu);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_products = (TextView) findViewById(R.id.tv_products);
		tv_cate = (TextView) findViewById(R.id.tv_cate);
	}

	/**
	 * Every field is overwritten on each bind, so a reused row shows nothing from the company it
	 * held before.
	 */
	public void set(int posion, final CardItemTongjiLuanwu card) {
		this.card = card;
		MCompany company = (MCompany) card.item;
		tv_mc.setText(company.title);
		tv_dizhi.setText(company.address);
		tv_yezhu.setText(company.person);
		tv_phone.setText(company.contact);
		tv_area.setText(company.size);
		tv_products.setText(company.product);
		tv_cate.setText(company.cate);
	}
}
