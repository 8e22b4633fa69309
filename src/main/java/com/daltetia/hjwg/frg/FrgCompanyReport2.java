/*
 * Company statistics screen with a two-level area filter in a popup, a search box and a time
 * range. loaddata starts an unfiltered load at once and fetches the area list asynchronously; the
 * popup and its lists are built only when that list arrives. In the popup, choosing a left-list
 * area fills the right list with its sub-areas, and choosing a sub-area sets code and reloads. The
 * search action and the time dialog pass the current code, search text and t1/t2 to setList, so
 * each filter survives changes to the others. tv_quxiao and ll_sousuo switch between the search
 * box and the header row.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.adapter.LeftAdapter;
import com.daltetia.hjwg.adapter.RightAdapter;
import com.daltetia.hjwg.dataformat.DfItemCompanyReport;
import com.daltetia.hjwg.dialog.TimeScanDialog;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MAreaList;
import com.daltetia.hjwg.proto.MSon;
import com.daltetia.hjwg.utils.ApiData;

import java.util.ArrayList;
import java.util.List;

public class FrgCompanyReport2 extends BaseFrg {

    public LinearLayout ll_sousuokuang, ll_aaa, ll_sousuo, ll_shaixuan;
    private EditText et_key;
    public TextView tv_time, tv_quxiao, tv_quyu, tv_fuzeren;
    public MRecyclerView rv;
    private PopupWindow p_1;
    private ListView lv_1, lv_2;
    /**
     * code holds the selected area code, and t1/t2 hold the selected time range. Every reload path
     * reads them, so each keeps its last value until replaced.
     */
    private String code, t1, t2, key;
    private TimeScanDialog scanDialog;
    /**
     * Sub-areas of the area picked in the left list. The right-list adapter is built over this
     * same list, so it is cleared and refilled in place, and the right-list click reads positions
     * from it.
     */
    private List<MSon> listsons;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_company_report2);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The area and time filters pass through unchanged, so a search narrows within
                    // the current area and range.
                    setList(code, et_key.getText().toString(), t1, t2);
                }
                return false;
            }
        });
    }

    private void findVMethod() {
        et_key = (EditText) findViewById(R.id.et_key);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_sousuokuang = (LinearLayout) findViewById(R.id.ll_sousuokuang);
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        ll_aaa = (LinearLayout) findViewById(R.id.ll_aaa);
        ll_sousuo = (LinearLayout) findViewById(R.id.ll_sousuo);
        tv_quyu = (TextView) findViewById(R.id.tv_quyu);
        ll_shaixuan = (LinearLayout) findViewById(R.id.ll_shaixuan);
        tv_fuzeren = (TextView) findViewById(R.id.tv_fuzeren);
        rv = (MRecyclerView) findViewById(R.id.rv);
        // Both views send clicks to this fragment's onClick below, which switches on the view id.
        ll_sousuo.setOnClickListener(Helper.delayClickLitener(this));
        tv_quxiao.setOnClickListener(Helper.delayClickLitener(this));
        scanDialog = new TimeScanDialog(getContext(), new TimeScanDialog.TimeScanResult() {
            @Override
            public void result(String _startTime, String _endTime) {
                tv_time.setText("<" + _startTime + "~" + _endTime + ">");
                t1 = _startTime;
                t2 = _endTime;
                // t1/t2 are stored so that later searches and area picks keep this range. This
                // call passes the new times directly.
                setList(code, et_key.getText().toString(), _startTime, _endTime);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tv_quxiao hides the search box and brings back the header row ll_aaa; ll_sousuo does the
        // reverse; clicks with any other id are ignored.
        switch (v.getId()) {
            case R.id.tv_quxiao:
                ll_sousuokuang.setVisibility(View.GONE);
                ll_aaa.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_sousuo:
                ll_sousuokuang.setVisibility(View.VISIBLE);
                ll_aaa.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void loaddata() {
        listsons = new ArrayList<>();
        // Until this callback runs, p_1, lv_1 and lv_2 are null and ll_shaixuan has no click
        // listener, so the area popup cannot be opened before the area list arrives.
        ApiData.getInstance().getMAreaList(getContext(), new ApiData.ApiResultListener() {
            @Override
            public void apiDataBack(Object data) {
                final MAreaList list_1 = (MAreaList) data;
                final LeftAdapter adapter = new LeftAdapter(getContext(),
                        list_1.list);
                View p_view = LayoutInflater.from(getContext()).inflate(
                        R.layout.pop_shaixuan, null);
                // The popup spans the full width and wraps its height, and the last argument makes
                // it focusable.
                p_1 = new PopupWindow(p_view, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                p_1.setContentView(p_view);
                p_1.setBackgroundDrawable(new BitmapDrawable());
                lv_1 = (ListView) p_view.findViewById(R.id.list_1);
                lv_2 = (ListView) p_view.findViewById(R.id.list_2);
                lv_1.setAdapter(adapter);
                lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Marks the tapped row as checked and invalidates the list so the
                        // highlight is redrawn.
                        adapter.setCheckItem(position);
                        adapter.notifyDataSetInvalidated();
                        // Cleared before refilling so the right list shows only the newly picked
                        // area's sub-areas; for the "全部" entry it stays empty.
                        listsons.clear();
                        // The "全部" entry clears the area filter: code becomes "", the list reloads
                        // at once and the popup closes. Any other area only fills the right list
                        // and waits for a sub-area pick.
                        if (list_1.list.get(position).title.equals("全部")) {
                            code = "";
                            setList(code, et_key.getText().toString(), t1, t2);
                            p_1.dismiss();
                        } else {
                            listsons.addAll(list_1.list.get(position).sons);
                        }
                        lv_2.setAdapter(new RightAdapter(getContext(), listsons));
                    }
                });
                lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The code is stored so that later searches and time changes keep this
                        // sub-area.
                        code = listsons.get(position).code;
                        setList(listsons.get(position).code, et_key.getText().toString(), t1, t2);
                        p_1.dismiss();
                    }
                });
                ll_shaixuan.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup opens anchored below the header row ll_aaa.
                        p_1.showAsDropDown(ll_aaa);
                    }
                }));
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first load calls set() with no arguments. Later loads go through setList, which
        // passes null user id, code, key and t1/t2. Before any pick, code is null; after "全部" it
        // is "".
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCompanyReport().set(), new DfItemCompanyReport()));
        rv.pullLoad();
    }

    public void setList(String code, String key, String t1, String t2) {
        // The user id is always passed as null here. The filter values come from the parameters,
        // not from the fields.
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCompanyReport().set(null, code, key, t1, t2), new DfItemCompanyReport()));
        rv.pullLoad();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("企业统计");
        // This button opens only the time dialog; the area popup opens from ll_shaixuan.
        topBar.addButton(0, "筛选", 0,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        scanDialog.show();
                    }
                });
    }
}
