/*
 * Shows a paged statistics list that switches between two report queries (the company report and
 * the reform report), filtered by area code and time range. reportType picks whether setList or
 * setList2 builds the query. code, tiem1 and time2 hold the current area and time filter, and
 * every filter or report change reuses them. create runs findVMethod before loaddata, because
 * loaddata uses the recycler view and ll_quyu found there. ll_quyu gets its click listener only
 * when getMAreaList calls back, so the area popup cannot open before that.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.adapter.LeftAdapter;
import com.daltetia.hjwg.adapter.RightAdapter;
import com.daltetia.hjwg.dataformat.DfItemTongjiLuanwu;
import com.daltetia.hjwg.dataformat.DfItemTongjiLuanwu2;
import com.daltetia.hjwg.dialog.TimeScanDialog;
import com.daltetia.hjwg.proto.MAreaList;
import com.daltetia.hjwg.proto.MSon;
import com.daltetia.hjwg.utils.ApiData;
import com.daltetia.hjwg.utils.ApiData.ApiResultListener;

import java.util.ArrayList;
import java.util.List;

public class FrgTongjiLuanwu extends BaseFrg {
	public LinearLayout ll_quyu;
	private TimeScanDialog scanDialog;
	public LinearLayout ll_paicha;
	public LinearLayout ll_zhengzhi;
	public MFRecyclerView mRecyclerView;
	/**
	 * "1" routes every reload through setList (company report); any other value routes it through
	 * setList2 (reform report). onClick is the only place that changes it.
	 */
	private String reportType="1";
	private PopupWindow p_1;
	/**
	 * Both start null, so a type switch or area pick made before any time range is chosen passes
	 * null times to the query.
	 */
	private String tiem1,time2;
	public TextView tv_time;
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_tongji_luanwu);
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();

	}

	private void findVMethod() {
		tv_time = (TextView) findViewById(R.id.tv_time);
		ll_quyu = (LinearLayout) findViewById(R.id.ll_quyu);
		ll_paicha = (LinearLayout) findViewById(R.id.ll_paicha);
		ll_zhengzhi = (LinearLayout) findViewById(R.id.ll_zhengzhi);
		mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
		ll_paicha.setOnClickListener(Helper.delayClickLitener(this));
		ll_zhengzhi.setOnClickListener(Helper.delayClickLitener(this));
		// Reloads the active report with the new range and the current code, then stores the range
		// so later area or type changes keep it.
		scanDialog = new TimeScanDialog(getContext(),
				new TimeScanDialog.TimeScanResult() {

					@Override
					public void result(String beginTime, String endTime) {
						if(reportType.equals("1")){
							setList(code,beginTime,endTime);
						}else{
							setList2(code,beginTime,endTime);
						}
						tv_time.setText("<"+beginTime + "~" + endTime+">");
						tiem1=beginTime;
						time2=endTime;
					}
				});
	}

	
	private ListView lv_1,lv_2;
	private List<MSon> listsons;
	/**
	 * Null until an area is picked; the 全部 entry sets it to the empty string.
	 */
	private String code;
	public void loaddata(){
		listsons=new ArrayList<>();
		ApiData.getInstance().getMAreaList(getContext(), new ApiResultListener() {
			
			@Override
			public void apiDataBack(Object obj) {
				final MAreaList areaList=(MAreaList)obj;
				final LeftAdapter adapter=new LeftAdapter(getContext(),areaList.list);
				View view=LayoutInflater.from(getContext()).inflate(R.layout.pop_shaixuan, null);
				p_1=new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
				p_1.setContentView(view);
				p_1.setBackgroundDrawable(new BitmapDrawable());
				lv_1=(ListView)view.findViewById(R.id.list_1);
				lv_2=(ListView)view.findViewById(R.id.list_2);
				lv_1.setAdapter(adapter);
				lv_1.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						adapter.setCheckItem(position);
						adapter.notifyDataSetInvalidated();
						// listsons is cleared and refilled in place, and lv_2 gets a new adapter
						// over it. lv_2's click handler indexes listsons by position, so the two
						// must stay in step.
						listsons.clear();
						// The 全部 entry drops the area filter, reloads at once and closes the
						// popup. lv_2 is then left showing an empty list.
						if(areaList.list.get(position).title.equals("全部")){
							code="";
							if(reportType.equals("1")){
								setList(code, tiem1, time2);
							}else{
								setList2(code, tiem1, time2);
							}
							p_1.dismiss();
						}else{
							listsons.addAll(areaList.list.get(position).sons);
						}
						lv_2.setAdapter(new RightAdapter(getContext(), listsons));
					}
				});
				lv_2.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position,
							long id) {
						// A sub-area's code applies to whichever report is active and persists for
						// later time or type changes.
						code=listsons.get(position).code;
						if(reportType.equals("1")){
							setList(code, tiem1, time2);
						}else{
							setList2(code, tiem1, time2);
						}
						p_1.dismiss();
					}
				});
				ll_quyu.setOnClickListener(Helper.delayClickLitener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						p_1.showAsDropDown(ll_quyu);
					}
				}));
			}
		});
		// The first load calls set() with no filter arguments and always uses the company report,
		// matching the default reportType of "1".
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView
				.setOnSwipLoadListener(new OnPageSwipListener(
						getContext(), ApisFactory
								.getApiMXslwCompanyReport().set(),
						new DfItemTongjiLuanwu()));
		mRecyclerView.reload();
	}
	/**
	 * Replaces the swipe-load listener with a new company-report query, then reload fetches with
	 * it. Passing null times or code leaves those arguments unset in the same way.
	 */
	public void setList(String code,String startTime,String endTime){
		mRecyclerView
				.setOnSwipLoadListener(new OnPageSwipListener(
						getContext(), ApisFactory
								.getApiMXslwCompanyReport().set(code,startTime,endTime),
						new DfItemTongjiLuanwu()));
		mRecyclerView.reload();
	}
	/**
	 * Same as setList but for the reform report with DfItemTongjiLuanwu2 rows. The fourth set
	 * argument is always null here.
	 */
	public void setList2(String code,String startTime,String endTime){
		mRecyclerView
				.setOnSwipLoadListener(new OnPageSwipListener(
						getContext(), ApisFactory
								.getApiMXslwReformReport().set(code,startTime,endTime,null),
						new DfItemTongjiLuanwu2()));
		mRecyclerView.reload();
	}

	@Override
	public void onClick(View v) {
		// Switching report type keeps the current area and time filters.
		switch (v.getId()) {
		case R.id.ll_paicha:
			reportType="1";
			setList(code,tiem1,time2);
			break;
		case R.id.ll_zhengzhi:
			reportType="2";
			setList2(code,tiem1,time2);
			break;
		}
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		topBar.setTitle("小散乱污");
		// The added top-bar button opens the time range dialog built in findVMethod.
		topBar.addButton(0, "筛选", 0, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				scanDialog.show();
			}
		});
	}

}
