/*
 * Shows one user's profile and counters; the user id comes from the hosting activity's intent
 * extra "id". create binds the views, styles the top bar and head image, and then calls loaddata.
 * loaddata passes the callback name "userInfoBack" as a string, so renaming that method means
 * changing the string too. The company-count and check-count rows both open FrgCompanyList for the
 * same uid, with type 1 and type 2 respectively.
 */
package com.daltetia.hjwg.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MUserInfo;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.R;

public class FrgUserInfo extends BaseFrg {
	/**
	 * Null if the intent lacks "id"; it is forwarded unchanged to both the API call and
	 * FrgCompanyList.
	 */
	private String id;
	// title
	public TopBarView topBar;
	// body
	public MImageView iv_head;
	public TextView tv_nickname;
	public TextView tv_region;
	public TextView tv_job;
	public LinearLayout ll_name;
	public TextView tv_name;
	public LinearLayout ll_phone;
	public TextView tv_phone;
	public RelativeLayout rl_company_count;
	public TextView tv_company_count;
	public RelativeLayout rl_check_count;
	public TextView tv_check_count;
	public RelativeLayout rl_reform_rate;
	public TextView tv_reform_rate;
	public RelativeLayout rl_check_rate;
	public TextView tv_check_rate;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_user_info);
		id = getActivity().getIntent().getStringExtra("id");
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
		// Set before any data arrives, so the placeholder and the loaded image are both shown
		// circular.
		iv_head.setCircle(true);

		topBar.setTitle("个人信息");
		topBar.setBackground(0);

		topBar.getBackView().setOnClickListener(
				Helper.delayClickLitener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				}));

		// Only these two rows are clickable; onClick tells them apart by comparing view
		// references.
		rl_company_count.setOnClickListener(Helper.delayClickLitener(this));
		rl_check_count.setOnClickListener(Helper.delayClickLitener(this));
	}

	private void findVMethod() {
		topBar = (TopBarView) findViewById(R.id.topBar);
		iv_head = (MImageView) findViewById(R.id.iv_head);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_region = (TextView) findViewById(R.id.tv_region);
		tv_job = (TextView) findViewById(R.id.tv_job);
		ll_name = (LinearLayout) findViewById(R.id.ll_name);
		tv_name = (TextView) findViewById(R.id.tv_name);
		ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		rl_company_count = (RelativeLayout) findViewById(R.id.rl_company_count);
		tv_company_count = (TextView) findViewById(R.id.tv_company_count);
		rl_check_count = (RelativeLayout) findViewById(R.id.rl_check_count);
		tv_check_count = (TextView) findViewById(R.id.tv_check_count);
		rl_reform_rate = (RelativeLayout) findViewById(R.id.rl_reform_rate);
		tv_reform_rate = (TextView) findViewById(R.id.tv_reform_rate);
		rl_check_rate = (RelativeLayout) findViewById(R.id.rl_check_rate);
		tv_check_rate = (TextView) findViewById(R.id.tv_check_rate);
	};

	public void loaddata() {
		ApisFactory.getApiMUserInfo().load(getContext(), this, "userInfoBack",
				id);
	}

	/**
	 * Fills every text field from one response; tv_nickname and tv_name both show data.name. The
	 * two rates are shown as given, while the patrol count gets a suffix appended.
	 */
	public void userInfoBack(MUserInfo data, Son son) {
		iv_head.setObj(data.headImg);
		tv_region.setText(data.areaName);
		tv_job.setText(data.position);
		tv_name.setText(data.name);
		tv_phone.setText(data.contact);
		tv_nickname.setText(data.name);
		// Concatenating with "" turns the count into text before setText.
		tv_company_count.setText(data.companyCnt + "");
		tv_check_count.setText(data.patrolCnt + "次");
		tv_reform_rate.setText(data.reformRate);
		tv_check_rate.setText(data.jcRate);
	}

	@Override
	public void onClick(View v) {
		// type 1 opens the list for the company count and type 2 for the check count; both pass
		// the same uid.
		if (v == rl_company_count) {
			Helper.startActivity(getContext(), FrgCompanyList.class,
					TitleAct.class, "type", 1, "uid", id);
		} else if (v == rl_check_count) {
			Helper.startActivity(getContext(), FrgCompanyList.class,
					TitleAct.class, "type", 2, "uid", id);
		}
	}
}
