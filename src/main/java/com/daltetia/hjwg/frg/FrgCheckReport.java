/*
 * Shows four statistics for the current user (company count, inspection count and two rates),
 * optionally limited to a time range. The first load sends null start and end times; picking a
 * range in TimeScanDialog shows it in tv_time, stores it and loads again. The response callback
 * userReportBack fills the counters. Tapping the company or inspection row opens the company list
 * with type 1 or 2.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dialog.TimeScanDialog;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MUser;

public class FrgCheckReport extends BaseFrg {

    public TextView tv_time;
    public RelativeLayout rl_company_count;
    public TextView tv_company_count;
    public RelativeLayout rl_check_count;
    public TextView tv_check_count;
    public RelativeLayout rl_reform_rate;
    public TextView tv_reform_rate;
    public RelativeLayout rl_check_rate;
    public TextView tv_check_rate;
    private String startTime;
    /**
     * Null until the time dialog returns a range, together with startTime.
     */
    private String eendTime;
    private TimeScanDialog scanDialog;
    private String id;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_check_report);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        rl_company_count.setOnClickListener(Helper.delayClickLitener(this));
        rl_check_count.setOnClickListener(Helper.delayClickLitener(this));
    }

    private void findVMethod() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        rl_company_count = (RelativeLayout) findViewById(R.id.rl_company_count);
        tv_company_count = (TextView) findViewById(R.id.tv_company_count);
        rl_check_count = (RelativeLayout) findViewById(R.id.rl_check_count);
        tv_check_count = (TextView) findViewById(R.id.tv_check_count);
        rl_reform_rate = (RelativeLayout) findViewById(R.id.rl_reform_rate);
        tv_reform_rate = (TextView) findViewById(R.id.tv_reform_rate);
        rl_check_rate = (RelativeLayout) findViewById(R.id.rl_check_rate);
        tv_check_rate = (TextView) findViewById(R.id.tv_check_rate);

        // The dialog is built once here and shown from the "筛选" action bar button.
        scanDialog = new TimeScanDialog(getContext(), new TimeScanDialog.TimeScanResult() {
            @Override
            public void result(String startTimeString, String endTimeString) {
                // For example, a start of "A" and an end of "B" displays as "<A~B>".
                tv_time.setText("<" + startTimeString + "~" + endTimeString + ">");
                startTime = startTimeString;
                eendTime = endTimeString;
                loaddata();
            }
        });
    }

    public void loaddata() {
        // Uses F.UserId and the current range; userReportBack receives the MUser response.
        ApisFactory.getApiMUserReport().load(getContext(), this, "userReportBack", F.UserId, startTime, eendTime);
    }

    public void userReportBack(MUser item, Son son) {
        // Appending an empty string turns the count into text, so a numeric field is not taken as
        // a resource id by setText.
        tv_company_count.setText(item.companyCnt + "");
        // The rates are shown with a percent sign appended and are not scaled here.
        tv_check_count.setText(item.patrolCnt + "次");
        tv_reform_rate.setText(item.okRate + "%");
        tv_check_rate.setText(item.rate + "%");
        // Keeps the report id from the response.
        id = item.id;
    }

    @Override
    public void onClick(View v) {
        if (v == rl_company_count) {
            // Both rows open the same list screen; only the "type" extra (1 or 2) tells the two
            // uses apart.
            Helper.startActivity(getContext(), FrgCompanyList.class, TitleAct.class, "type", 1);
        } else if (v == rl_check_count) {
            Helper.startActivity(getContext(), FrgCompanyList.class, TitleAct.class, "type", 2);
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        this.topBar.setTitle("检查统计");
        this.topBar.addButton(0, "筛选", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanDialog.show();
            }
        });
    }
}
