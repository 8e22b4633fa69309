/*
 * Shows a paged list of examine-report entries, each rendered by DfItemTongjiDucha in an
 * MRecyclerView. On create, the list loads with no date range; the action bar's filter button
 * opens a TimeScanDialog. The dialog's result swaps in a page listener built for that start and
 * end, reloads, and shows the range in tv_time.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemTongjiDucha;
import com.daltetia.hjwg.dialog.TimeScanDialog;

public class FrgTongjiDucha extends BaseFrg {

    public MRecyclerView mRecyclerView;
    public TextView tv_time;
    private TimeScanDialog scanDialog;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_tongji_ducha);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        mRecyclerView = (MRecyclerView) findViewById(R.id.mRecyclerView);
        // The dialog is built once here and reused; its result callback, not the filter button, is
        // what triggers reloading.
        scanDialog = new TimeScanDialog(getContext(), new TimeScanDialog.TimeScanResult() {
            @Override
            public void result(String startTime, String endTime) {
                setList(startTime, endTime);
                tv_time.setText("<" + startTime + "~" + endTime + ">");
            }
        });
    }

    public void loaddata() {
        // The layout manager is set before reload so the first page has somewhere to be laid out.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(),
                ApisFactory.getApiMExamineReport().set(), new DfItemTongjiDucha()));
        mRecyclerView.reload();
    }

    public void setList(String start, String end) {
        // Replacing the listener discards the previous range, so this and every later page is
        // requested with start and end.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(),
                ApisFactory.getApiMExamineReport().set(start, end), new DfItemTongjiDucha()));
        mRecyclerView.reload();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("督查统计");
        // The filter button only shows the dialog built in findVMethod.
        topBar.addButton(0, "筛选", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanDialog.show();
            }
        });
    }
}
