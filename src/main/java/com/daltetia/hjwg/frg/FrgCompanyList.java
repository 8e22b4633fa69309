/*
 * Lists either a user's responsible companies or that user's inspection sessions over a time
 * range, read from the intent's "start", "end", "type" and "uid" extras. A missing type counts as
 * 1, the company list; any other value selects the patrol report. The title follows the same
 * choice.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemCompany;
import com.daltetia.hjwg.dataformat.DfItemCompany2;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgCompanyList extends BaseFrg {
    public MRecyclerView rv;
    private String startTime;
    private String endTime;
    private int type;  //1为检查企业，2为检查巡查
    private String uid;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_company_list);
        startTime = getActivity().getIntent().getStringExtra("start");
        endTime = getActivity().getIntent().getStringExtra("end");
        type = getActivity().getIntent().getIntExtra("type",1);
        uid = getActivity().getIntent().getStringExtra("uid");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        rv = (MRecyclerView) findViewById(R.id.rv);
    }

    public void loaddata() {
        // With no uid extra, the logged-in user's id from F.UserId is used.
        if(TextUtils.isEmpty(uid))
            uid=F.UserId;
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Type 1 uses the company report, with its two middle filters null, and DfItemCompany
        // rows. Other types use the user patrol report with DfItemCompany2 rows.
        if(type==1)
            rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCompanyReport().set(uid, null, null, startTime, endTime), new DfItemCompany()));
        else
            rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMUserPatrolReport().set(uid,startTime,endTime), new DfItemCompany2()));

        // Loading starts only after the listener matching the type is installed.
        rv.pullLoad();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        if(type==1)
            topBar.setTitle("负责企业");
        else
            topBar.setTitle("检查场次");
    }

}
