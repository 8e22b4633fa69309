/*
 * Shows the notification list in a vertically scrolling recycler view. Pages come from the
 * notify-list API, and each item is formatted by DfItemMsg.
 */
package com.daltetia.hjwg.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemMsg;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgMsgList extends BaseFrg {
    public MRecyclerView rv;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_msg_list);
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
        // The listener pairs the configured API call with the DfItemMsg item format for paged
        // loading.
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMNotifyList().set(1d,2d), new DfItemMsg()));
        // Starts the first load right away; without it the list stays empty until the user pulls.
        rv.pullLoad();
    }
}
