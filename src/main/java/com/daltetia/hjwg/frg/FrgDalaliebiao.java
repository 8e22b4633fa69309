/*
 * Shows a paged, swipe-loaded list from the sign-in list API for one uid and time window, which
 * arrive as extras on the launching Activity's Intent. create reads the extras and binds the
 * recycler view, then calls loaddata, which hands the request and the row format to the pager and
 * starts the first load.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemDakaliebiao;

public class FrgDalaliebiao extends BaseFrg {

    public MRecyclerView mRecyclerView;
    private String uid;
    private String startTime;
    private String endTime;
    
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_dalaliebiao);
        // The three extras must be read before loaddata, because the request there is built from
        // them; a missing extra leaves its field null.
        startTime=getActivity().getIntent().getStringExtra("start");
        endTime=getActivity().getIntent().getStringExtra("end");
        uid=getActivity().getIntent().getStringExtra("uid");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }
    private void findVMethod() {
        mRecyclerView = (MRecyclerView) findViewById(R.id.mRecyclerView);
    }

    public void loaddata() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMSigninList().set(uid, startTime, endTime),new DfItemDakaliebiao()));
        mRecyclerView.reload();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("监管列表");
    }
}
