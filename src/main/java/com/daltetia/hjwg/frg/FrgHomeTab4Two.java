/*
 * Looks up the views of a five-tab report screen with a top bar and a pager. It wires no
 * listeners, adapter or data, so the screen shows only what its layout declares.
 */
package com.daltetia.hjwg.frg;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mdx.framework.widget.MViewPager;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.R;

public class FrgHomeTab4Two extends BaseFrg {
    /**
     * This field hides the topBar that BaseFrg subclasses such as FrgHomeTab4One assign without
     * declaring, so findVMethod fills this class's own field.
     */
    public TopBarView topBar;
    public FrameLayout fl_company_report;
    public TextView tv_company_report;
    public FrameLayout fl_people_report;
    public TextView tv_people_report;
    public FrameLayout fl_sign_report;
    public TextView tv_sign_report;
    public FrameLayout fl_examine_report;
    public TextView tv_examine_report;
    public FrameLayout fl_other;
    public TextView tv_other;
    public MViewPager mViewPager;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_tab4_two);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    /**
     * Each id must exist in frg_home_tab4_two with a matching view type, or the cast fails on
     * create.
     */
    private void findVMethod() {
        topBar = (TopBarView) findViewById(R.id.topBar);
        fl_company_report = (FrameLayout) findViewById(R.id.fl_company_report);
        tv_company_report = (TextView) findViewById(R.id.tv_company_report);
        fl_people_report = (FrameLayout) findViewById(R.id.fl_people_report);
        tv_people_report = (TextView) findViewById(R.id.tv_people_report);
        fl_sign_report = (FrameLayout) findViewById(R.id.fl_sign_report);
        tv_sign_report = (TextView) findViewById(R.id.tv_sign_report);
        fl_examine_report = (FrameLayout) findViewById(R.id.fl_examine_report);
        tv_examine_report = (TextView) findViewById(R.id.tv_examine_report);
        fl_other = (FrameLayout) findViewById(R.id.fl_other);
        tv_other = (TextView) findViewById(R.id.tv_other);
        mViewPager = (MViewPager) findViewById(R.id.mViewPager);
    }

    public void loaddata() {

    }

}
