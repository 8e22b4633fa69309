/*
 * Shows a paged list of company inspection records for the current user between the "start" and
 * "end" intent extras. It reuses the company list layout. A page-swipe listener pairs the report
 * API, set with F.UserId and the range, with DfItemCompanyCheck to build each row.
 */
package com.daltetia.hjwg.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemCompanyCheck;
import com.daltetia.hjwg.proto.ApisFactory;

/**
 * 按时间段加载的企业检查列表
 */
public class FrgCompanyCheckList extends BaseFrg {
    public MRecyclerView rv;
    private String startTime;
    private String endTime;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_company_list);
        // Missing extras give null here, and the nulls are passed to the API unchanged.
        startTime = getActivity().getIntent().getStringExtra("start");
        endTime = getActivity().getIntent().getStringExtra("end");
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
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener owns paging: it calls the preset API for each page and formats the items
        // with DfItemCompanyCheck.
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMUserPatrolReport().set(F.UserId, startTime, endTime), new DfItemCompanyCheck()));
        // Starts the first load; without it the list stays empty until the user pulls.
        rv.pullLoad();
    }
}
