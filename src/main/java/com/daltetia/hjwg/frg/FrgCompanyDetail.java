/*
 * Shows one company's summary, whose id comes from the launching intent's "id" extra, above a
 * paged list of that company's patrol records. create sets the layout, binds the views, then
 * starts the detail request and the list. The detail reply fills the header and caches the
 * MCompany that the add button passes on. The action-bar filter button opens a time-range dialog,
 * and its result rebuilds the list for that range. Message 100 re-requests the detail.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemPatrol;
import com.daltetia.hjwg.dialog.TimeScanDialog;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.utils.BaseUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 企业详情
 */
public class FrgCompanyDetail extends BaseFrg {
    public MFRecyclerView rv;
    public TextView tv_company_name, tv_company_detail, tv_update_time, tv_distance, tv_address;
    public TextView tv_patrol_count, tv_reform_count, tv_reform_rate, tv_rate;
    public LinearLayout fl_add, ll_distance;
    public RadioGroup rg_top;
    private String id;
    private TimeScanDialog scanDialog;

    private MCompany company;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_company_detail);
        // The id is read before loaddata because both the detail request and the patrol list are
        // keyed on it.
        id = getActivity().getIntent().getStringExtra("id");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        // Accounts with role 2 get no add button; every other role gets one that opens an
        // add-record screen for this company.
        if (F.getAccount().role == 2) {
            fl_add.setVisibility(View.GONE);
        } else {
            fl_add.setVisibility(View.VISIBLE);
            fl_add.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pageId starts at 1 and nothing in this class reassigns it, so a tap takes
                    // case 1 and opens FrgAddPatrolRecord. company is passed as it stands, so it
                    // is null if the detail reply has not arrived yet.
                    switch (pageId) {
                        case 0:
                            Helper.startActivity(getContext(), FrgAddReformRecord.class, TitleAct.class, "data", company);
                            break;
                        case 1:
                            Helper.startActivity(getContext(), FrgAddPatrolRecord.class, TitleAct.class, "data", company);
                            break;
                    }
                }
            }));
        }
        tv_company_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgCompanyInfo.class, TitleAct.class, "id", id);
            }
        });
    }

    private void findVMethod() {
        rv = (MFRecyclerView) findViewById(R.id.rv);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_company_detail = (TextView) findViewById(R.id.tv_company_detail);
        tv_update_time = (TextView) findViewById(R.id.tv_update_time);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_patrol_count = (TextView) findViewById(R.id.tv_patrol_count);
        tv_reform_count = (TextView) findViewById(R.id.tv_reform_count);
        tv_reform_rate = (TextView) findViewById(R.id.tv_reform_rate);
        tv_rate = (TextView) findViewById(R.id.tv_rate);
        fl_add = (LinearLayout) findViewById(R.id.fl_add);
        ll_distance = (LinearLayout) findViewById(R.id.ll_distance);
    }

    public void loaddata() {
        // The detail request is asynchronous and names its callback by the string
        // "companyDetailBack", so that method's name and parameters must match it; the header
        // stays empty until the reply comes.
        ApisFactory.getApiMCompanyDetail().load(getContext(), this, "companyDetailBack", id);

        // The layout manager is set before setList, which starts loading rows into rv.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first load passes empty begin and end times; a real range is only supplied later,
        // from the dialog.
        setList("", "");
        // The dialog is built once here and reused by the action-bar button; each confirmed range
        // calls setList again.
        scanDialog = new TimeScanDialog(getContext(), new TimeScanDialog.TimeScanResult() {
            @Override
            public void result(String beginTime, String endTime) {
                setList(beginTime, endTime);
            }
        });
    }

    public void setList(String beginTime, String endTime) {
        // Each call installs a fresh paging listener, replacing the previous one, whose request
        // carries the area code, the time range and the company id; pullLoad then starts loading
        // with it.
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(),
                ApisFactory.getApiMPatrolList().set(F.AreaCode, beginTime, endTime, id), new DfItemPatrol(id)));
        rv.pullLoad();
    }

    public void companyDetailBack(MCompany data, Son son) {
        // Cached so the add button can hand the full record to the add-record screen.
        company = data;
        tv_company_name.setText(data.title);
        tv_update_time.setText(data.lastTime);
        // The distance row is shown only when both coordinates are non-empty; otherwise it is made
        // INVISIBLE, which, unlike GONE, keeps its space in the layout.
        if (!TextUtils.isEmpty(data.lat) && !TextUtils.isEmpty(data.lng)) {
            ll_distance.setVisibility(View.VISIBLE);
            float mi = BaseUtils.calculateDistance(new LatLng(Double.valueOf(data.lat), Double.valueOf(data.lng)), new LatLng(F.location.getLatitude(), F.location.getLongitude()));
            // The distance is divided by 1000 and printed with one decimal, e.g. 2360 becomes 2.36
            // and shows as "2.4km".
            DecimalFormat df = new DecimalFormat("#0.0");
            tv_distance.setText(df.format(mi / 1000) + "km");
        } else {
            ll_distance.setVisibility(View.INVISIBLE);
        }
        tv_address.setText(data.address);
        tv_patrol_count.setText(data.patrolCnt + "次");
        tv_reform_count.setText(data.reformCnt + "次");
        tv_reform_rate.setText(data.reformRate + "%");
        tv_rate.setText(data.rate + "%");
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.addButton(0, "筛选", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanDialog.show();
            }
        });
        topBar.setTitle("企业详情");
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        // Message 100 re-requests only the detail, so the header counts and rates refresh while
        // the list is left as it is.
        if (what == 100) {
            ApisFactory.getApiMCompanyDetail().load(getContext(), this, "companyDetailBack", id);
        }
    }

    private ArrayList<Fragment> fragments;

    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null fragments list counts as zero pages instead of throwing.
            return fragments == null ? 0 : fragments.size();
        }
    }

    private FrgCompanyPatrolList frgCompanyPatrolList;
    private FrgCompanyReformList frgCompanyReformList;

    private int pageId = 1;

}
