/*
 * Shows statistics for one responsible person, reached through a chain of selections. loaddata
 * requests the area list; areaBack builds popup p_1 with an area list and a sub-area list, and
 * picking a sub-area, or the left "全部" entry, stores code and requests the user list. pople fills
 * lv_3 in popup p_2; picking a person stores uid and requests the report, which getData(MUser,
 * Son) writes into ll_content and reveals. The date dialog stores startTime and endTime for every
 * later request, and responses arrive through methods named in each load call, so those names must
 * match the methods here.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.adapter.FuZeRenAdapter;
import com.daltetia.hjwg.adapter.LeftAdapter;
import com.daltetia.hjwg.adapter.QuyuAdapter;
import com.daltetia.hjwg.adapter.RightAdapter;
import com.daltetia.hjwg.dialog.TimeScanDialog;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MAreaList;
import com.daltetia.hjwg.proto.MSon;
import com.daltetia.hjwg.proto.MUser;
import com.daltetia.hjwg.proto.MUserList;

import java.util.ArrayList;
import java.util.List;

public class FrgTongjiFuze extends BaseFrg {

    public LinearLayout ll_aaa;
    public LinearLayout ll_quyu;
    public LinearLayout ll_fuzeren;
    public TextView tv_quyu;
    public TextView tv_fuzeren;
    public RelativeLayout rl_company_count;
    public RelativeLayout rl_check_count;
    public RelativeLayout rl_reform_rate;
    public RelativeLayout rl_check_rate;
    public TextView tv_company_count;
    public TextView tv_check_count;
    public TextView tv_reform_rate;
    public TextView tv_check_rate;
    public LinearLayout ll_content;
    public TextView tv_time;
    private ListView lv_1;
    private ListView lv_2;
    private ListView lv_3;
    private TimeScanDialog scanDialog;
    private PopupWindow p_1;
    private PopupWindow p_2;
    private String code;
    private List<MSon> listsons;
    private String uid;
    /**
     * Empty defaults mean a report requested before any range is picked sends empty start and end
     * values.
     */
    private String startTime = "";
    private String endTime = "";

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_tongji_fuze);
        initView();
        loaddata();
    }


    private void initView() {
        findVMethod();
        // The statistics stay hidden until the first successful report makes ll_content visible.
        ll_content.setVisibility(View.INVISIBLE);
    }

    private void findVMethod() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_aaa = (LinearLayout) findViewById(R.id.ll_aaa);
        ll_quyu = (LinearLayout) findViewById(R.id.ll_quyu);
        ll_fuzeren = (LinearLayout) findViewById(R.id.ll_fuzeren);
        rl_company_count = (RelativeLayout) findViewById(R.id.rl_company_count);
        tv_company_count = (TextView) findViewById(R.id.tv_company_count);
        rl_check_count = (RelativeLayout) findViewById(R.id.rl_check_count);
        tv_check_count = (TextView) findViewById(R.id.tv_check_count);
        rl_reform_rate = (RelativeLayout) findViewById(R.id.rl_reform_rate);
        tv_reform_rate = (TextView) findViewById(R.id.tv_reform_rate);
        rl_check_rate = (RelativeLayout) findViewById(R.id.rl_check_rate);
        tv_check_rate = (TextView) findViewById(R.id.tv_check_rate);
        tv_quyu = (TextView) findViewById(R.id.tv_quyu);
        tv_fuzeren = (TextView) findViewById(R.id.tv_fuzeren);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        // Until pople replaces it, this listener routes clicks to onClick, which only warns when
        // no area has been chosen.
        ll_fuzeren.setOnClickListener(Helper.delayClickLitener(this));
        rl_company_count.setOnClickListener(Helper.delayClickLitener(this));
        rl_check_count.setOnClickListener(Helper.delayClickLitener(this));
        scanDialog = new TimeScanDialog(getContext(), new TimeScanDialog.TimeScanResult() {
            @Override
            public void result(String startTime, String endTime) {
                tv_time.setText("<" + startTime + "~" + endTime + ">");
                FrgTongjiFuze.this.startTime = startTime;
                FrgTongjiFuze.this.endTime = endTime;
                // Without a chosen person the range is only stored and used later, when a person
                // is picked.
                if (!TextUtils.isEmpty(uid))
                    getData(startTime, endTime);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_company_count:
                // Both rows open FrgCompanyList with the current person and range, differing only
                // in type, 1 or 2; uid is still null if no person was picked.
                Helper.startActivity(getContext(), FrgCompanyList.class, TitleAct.class, "type", 1, "uid", uid, "start", startTime, "end", endTime);
                break;
            case R.id.rl_check_count:
                Helper.startActivity(getContext(), FrgCompanyList.class, TitleAct.class, "type", 2, "uid", uid, "start", startTime, "end", endTime);
                break;
            case R.id.ll_fuzeren:
                // This branch is reachable only before pople swaps the listener on ll_fuzeren.
                if (TextUtils.isEmpty(code)) {
                    Helper.toast("请先选择区", getContext());
                }
                break;
        }
    }

    public void loaddata() {
        // The area list response is delivered to areaBack by its name.
        ApisFactory.getApiMAreaList().load(getContext(), this, "areaBack", 1.0D);
        // listsons must exist before areaBack runs, because areaBack clears and refills it.
        listsons = new ArrayList<MSon>();

        //负责人
        View fuzerenView = LayoutInflater.from(getContext()).inflate(R.layout.pop_areas, null);
        lv_3 = (ListView) fuzerenView.findViewById(R.id.listview);
        // p_2 and lv_3 are built ahead of time so pople can fill and show them once users arrive.
        p_2 = new PopupWindow(fuzerenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        p_2.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Requires at least one area, since the right-hand list starts with the sons of area 0.
     */
    public void areaBack(final MAreaList areaList, Son son) {
        final LeftAdapter adapter = new LeftAdapter(getContext(), areaList.list);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_shaixuan, null);
        p_1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        p_1.setContentView(view);
        p_1.setBackgroundDrawable(new BitmapDrawable());
        lv_1 = (ListView) view.findViewById(R.id.list_1);
        lv_2 = (ListView) view.findViewById(R.id.list_2);
        lv_1.setAdapter(adapter);
        // listsons mirrors what lv_2 shows, so the sub-area click can index into it by position.
        listsons.clear();
        listsons.addAll(areaList.list.get(0).sons);
        lv_2.setAdapter(new RightAdapter(getContext(), areaList.list.get(0).sons));
        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                adapter.setCheckItem(position);
                // The selection is set in the adapter first so the redraw highlights the chosen
                // area.
                adapter.notifyDataSetInvalidated();
                listsons.clear();
                // Picking "全部" on the left clears code, requests users for all areas and closes
                // the popup, leaving the right list empty; any other area fills the right list and
                // keeps the popup open for a sub-area choice.
                if (areaList.list.get(position).title.equals("全部")) {
                    code = "";
                    tv_quyu.setText(areaList.list.get(position).title);
                    com.daltetia.common.proto.ApisFactory.getApiMUserList().load(getContext(), FrgTongjiFuze.this, "pople", code);
                    p_1.dismiss();
                } else {
                    listsons.addAll(areaList.list.get(position).sons);
                }
                lv_2.setAdapter(new RightAdapter(getContext(), listsons));
            }
        });
        lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen sub-area's code becomes the filter for the user request below.
                code = listsons.get(position).code;
                // A sub-area's "全部" entry stands for the area picked on the left.
                tv_quyu.setText(listsons.get(position).title.equals("全部")
                        ? areaList.list.get(adapter.getCheckItem()).title : listsons.get(position).title);
                // The user list response is delivered to pople by name.
                com.daltetia.common.proto.ApisFactory.getApiMUserList().load(getContext(), FrgTongjiFuze.this, "pople", code);
                p_1.dismiss();
            }
        });
        // The area popup can be opened only from here on, since ll_quyu has no listener before
        // areaBack runs.
        ll_quyu.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p_1.showAsDropDown(ll_aaa);
            }
        }));
    }

    public void getData(String startTime, String endTime) {
        // The report is requested for the stored uid; its response is delivered by the name
        // getData to the overload below that takes MUser and Son.
        com.daltetia.common.proto.ApisFactory.getApiMUserReport().load(getContext(), this, "getData", uid, startTime, endTime);
    }

    public void getData(MUser muser, Son son) {
        // A null or failed response is ignored, leaving earlier values on screen.
        if (muser == null || son.getError() != 0) return;
        ll_content.setVisibility(View.VISIBLE);
        tv_company_count.setText(muser.companyCnt + "");
        tv_check_count.setText(muser.patrolCnt + "次");
        // Rates are shown as the raw value plus a percent sign, so an okRate of 85 reads "85%".
        tv_reform_rate.setText(muser.okRate + "%");
        tv_check_rate.setText(muser.rate + "%");
    }

    /**
     * Each user list replaces lv_3's adapter and click listener, and swaps ll_fuzeren's listener
     * so it now opens p_2 instead of warning.
     */
    public void pople(final MUserList userList, Son son) {
        FuZeRenAdapter fuzerenAdapter = new FuZeRenAdapter(getContext(), userList.list);
        lv_3.setAdapter(fuzerenAdapter);
        lv_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_fuzeren.setText(userList.list.get(position).name);
                p_2.dismiss();
                // uid must be set before getData, because the request reads the field rather than
                // taking the id as an argument.
                uid = userList.list.get(position).id;
                getData(startTime, endTime);
            }
        });

        ll_fuzeren.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p_2.showAsDropDown(ll_aaa);
            }
        }));
    }

    /**
     * Needs lv_1 and p_1, which exist only after areaBack; picking an area sets code and the label
     * directly, without a sub-area step.
     */
    public void areas(final MAreaList areaList, Son son) {
        if (areaList == null || son.getError() != 0) return;
        lv_1.setAdapter(new QuyuAdapter(getContext(), areaList.list));
        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                code = areaList.list.get(position).code;
                tv_quyu.setText(areaList.list.get(position).title);
                p_1.dismiss();
            }
        });
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("负责人统计");
        // The filter button opens the date dialog, whose result refreshes the report only once a
        // person is chosen.
        topBar.addButton(0, "筛选", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanDialog.show();
            }
        });
    }
}
