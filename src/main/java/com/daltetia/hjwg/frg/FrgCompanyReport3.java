/*
 * Lists company statistics filtered by a search keyword and a time range. userId and code are
 * never assigned in this class, so every request sends them as null. The search action on
 * et_search stores the keyword, and the time dialog stores the times and shows them in tv_time.
 * Both then call setList, which rebuilds the paged request from the current fields and reloads.
 * The first load from loaddata runs with every filter still null.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemCompanyReport;
import com.daltetia.hjwg.dialog.TimeScanDialog;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgCompanyReport3 extends BaseFrg {

    public EditText et_search;
    public TextView tv_time, tv_shaixuan;
    private RelativeLayout rl_title;
    public MRecyclerView rv;
    private TimeScanDialog scanDialog;

    private int tag;
    /**
     * Current filter values read by setList on every reload; keyword, startTime and endTime keep
     * their last values until replaced.
     */
    private String startTime, endTime, keyword, code, userId;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_company_report);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_search.getText().toString();
                    setList();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    private void findVMethod() {
        et_search = (EditText) findViewById(R.id.et_search);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_shaixuan = (TextView) findViewById(R.id.tv_shaixuan);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        rv = (MRecyclerView) findViewById(R.id.rv);
        // The title row is made visible here regardless of its visibility in the shared layout.
        rl_title.setVisibility(View.VISIBLE);
        scanDialog = new TimeScanDialog(getContext(), new TimeScanDialog.TimeScanResult() {
            @Override
            public void result(String time_1, String time_2) {
                startTime = time_1;
                endTime = time_2;
                // With times "S" and "E" the label reads "<S~E>". The fields are set first so that
                // setList sends the new range.
                tv_time.setText("<" + startTime + "~" + endTime + ">");
                setList();
            }
        });
        tv_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanDialog.show();
            }
        });
    }

    public void loaddata() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        setList();
    }

    public void setList() {
        // Replaces the swipe-load listener so that later page loads keep these filters, then
        // pullLoad starts loading.
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCompanyReport().set(userId, code, keyword, startTime, endTime), new DfItemCompanyReport()));
        rv.pullLoad();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("企业统计");
        topBar.addButton(0, "筛选", 0,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the same time dialog as tv_shaixuan.
                        scanDialog.show();
                    }
                });
    }
}
