/*
 * Loads one patrol record by the "id" intent extra and shows its fields plus one tappable photo
 * row per image. create reads the id and binds the views before loaddata asks the API, whose reply
 * is handed to patrolBack by that method's name. patrolBack fills the text views and rebuilds the
 * photo list from a comma-separated string. delPatrolBack shows a toast, sends message 100 to
 * FrgCompanyPatrolList handlers and closes the screen.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MPatrol;

public class FrgPatrolDetail extends BaseFrg {
	public TextView tv_company_name;
	public TextView tv_progress;
	public TextView tv_state;
	public TextView tv_people;
	public TextView tv_time;
	public TextView tv_description;
	public TextView tv_question;
	public TextView tv_demand;
	public LinearLayout ll_imgs;

	private String id;

	private MPatrol patrol;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_patrol_detail);
		id = getActivity().getIntent().getStringExtra("id");
		initView();
		loaddata();
	}

	// 初始化view
	private void initView() {
		findVMethod();

	}

	// 初始化控件
	private void findVMethod() {
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_progress = (TextView) findViewById(R.id.tv_progress);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_people = (TextView) findViewById(R.id.tv_people);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_description = (TextView) findViewById(R.id.tv_description);
		tv_question = (TextView) findViewById(R.id.tv_question);
		tv_demand = (TextView) findViewById(R.id.tv_demand);
		ll_imgs = (LinearLayout) findViewById(R.id.ll_imgs);
	}

	// 加载数据
	public void loaddata() {
		// The string names the handler that receives the reply, so it must match the public method
		// patrolBack below.
		ApisFactory.getApiMPatrol().load(getContext(), this, "patrolBack", id);
	}

	public void patrolBack(final MPatrol data, Son son) {
		patrol = data;
		tv_company_name.setText(data.company);
		tv_people.setText("监管负责人：" + data.userName);
		tv_time.setText(data.createTime);
		tv_description.setText(data.description);
		tv_question.setText(data.question);
		tv_demand.setText(data.demand);
		// Clears old rows first, so a repeated callback does not stack duplicate photos.
		ll_imgs.removeAllViews();
		if (!TextUtils.isEmpty(data.imgs)) {

			// Image ids come comma-separated, e.g. "a,b" gives two rows; null or empty strings
			// skip the loop, and split drops trailing empty entries.
			for (final String img : data.imgs.split(",")) {
				View view = LayoutInflater.from(getContext()).inflate(
						R.layout.view_detail_photo, null);
				// The row was inflated with no parent, so it gets full-width, wrap-height params
				// here before being added.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				MImageView photo = (MImageView) view.findViewById(R.id.iv_photo);
				photo.setObj(img);
				photo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each listener captures its own img, so a tap opens the viewer on that
						// row's image.
						PhotoShow photoShow = new PhotoShow(getContext(), img);
						photoShow.show();
					}
				});
				ll_imgs.addView(view);
			}
		}

	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		topBar.setTitle("巡查详情");
	}

	public void delPatrolBack(MRet data, Son son) {
		Helper.toast("删除成功", getContext());
		// Message 100 goes to handlers registered as FrgCompanyPatrolList before finish closes
		// this screen.
		Frame.HANDLES.sentAll("FrgCompanyPatrolList", 100, null);
		finish();
	}
}
