/*
 * Shows a paged list of one company's patrol records. The company id comes from the fragment
 * arguments rather than the activity intent, so the fragment needs an "id" argument. It first
 * loads with empty begin and end times, and message 100 reloads the current list.
 */
package com.daltetia.hjwg.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemPatrol;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgCompanyPatrolList extends BaseFrg {
    public MRecyclerView rv;
    private String id;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_recyclerview);
        id = getArguments().getString("id");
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
        setList("", "");
    }

    public void setList(String beginTime, String endTime) {
        // The request takes the area code, the time range and the company id, and each call
        // replaces the previous paging listener.
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(),
                ApisFactory.getApiMPatrolList().set(F.AreaCode, beginTime, endTime, id), new DfItemPatrol(id)));
        rv.pullLoad();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        if (what == 100) {
            // reload reuses the installed listener, keeping whatever time range setList last set.
            rv.reload();
        }
    }
}
