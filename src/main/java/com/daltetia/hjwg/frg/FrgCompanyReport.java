/*
 * Lists company statistics filtered by a user id and code read from the host activity's intent,
 * plus an optional keyword and time range. A search action on et_search stores the keyword. The
 * time dialog stores the start and end times and shows them; it opens from tv_shaixuan or the
 * action bar button. Both paths then call setList, which rebuilds the paged request from all five
 * fields and reloads. The keyword and times start null, so the first load from loaddata sends no
 * keyword or range.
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

public class FrgCompanyReport extends BaseFrg {

    public EditText et_search;
    public TextView tv_time, tv_shaixuan;
    private RelativeLayout rl_title;
    public MRecyclerView rv;
    private TimeScanDialog scanDialog;

    private int tag;
    /**
     * Current filter values shared by every reload. Each setList call reads all of them, so each
     * filter keeps its last value until it is replaced.
     */
    private String startTime, endTime, keyword, code, userId;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_company_report);
        // Read from the activity's intent extras, not from fragment arguments; a missing extra
        // leaves the field null, and that null is sent in the request.
        code = getActivity().getIntent().getStringExtra("code");
        userId = getActivity().getIntent().getStringExtra("userId");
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
                // Returning false leaves the editor's default handling of the action in place
                // after the list is reloaded.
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
        scanDialog = new TimeScanDialog(getContext(), new TimeScanDialog.TimeScanResult() {
            @Override
            public void result(String _startTime, String _endTime) {
                startTime = _startTime;
                endTime = _endTime;
                // With start "S" and end "E", the label reads "<S~E>". The new times are stored
                // before setList runs so the request includes them.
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
        // The request object is rebuilt from the current fields on every call, and the listener is
        // replaced so the next page loads use the same filters; pullLoad then starts loading.
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCompanyReport().set(userId, code, keyword, startTime, endTime), new DfItemCompanyReport()));
        rv.pullLoad();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("企业统计");
        // This action bar button opens the same time dialog as tv_shaixuan.
        topBar.addButton(0, "筛选", 0,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        scanDialog.show();
                    }
                });
    }
}
