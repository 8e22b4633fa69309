/*
 * Hosts three report pages in a pager with swiping turned off, switched by three tab frames above
 * it. A tab click and a page change both go through setTab, which keeps exactly one tab label
 * selected, so the highlight and the shown page stay in step. The three child fragments are
 * created once in loaddata and handed out by position from a nested adapter. The list order must
 * match the indices 0–2 used by setTab and onClick.
 */
package com.daltetia.hjwg.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MViewPager;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.R;

import java.util.ArrayList;

public class FrgHomeTab4One extends BaseFrg {
    public MViewPager mViewPager;
    public TextView tv_company_report;
    public FrameLayout fl_company_report;
    public TextView tv_check_report;
    public FrameLayout fl_check_report;
    public TextView tv_sign_report;
    public FrameLayout fl_sign_report;
    private FrgCompanyReport frgCompanyReport;
    private FrgCheckReport frgCheckReport;
    private FrgSignReport frgSignReport;
    private ArrayList<Fragment> fragments;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_tab4_one);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        // Swiping is off, so pages change only through setCurrentItem in onClick. The page
        // listener is still needed for those programmatic changes.
        mViewPager.setScrollAble(false);
        // Passes 0 as the back drawable resource id, so no real resource is given for the back
        // button on this top-level tab.
        topBar.setBackDrawableResourceId(0);
        topBar.setTitle("统计");
        topBar.addButton(0, "筛选", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Keeps the tab highlight correct for any page change, not only those started by a tab
        // click.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                setTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Each tab frame reports to this fragment's onClick through Helper's delayed-click
        // wrapper.
        fl_company_report.setOnClickListener(Helper.delayClickLitener(this));
        fl_check_report.setOnClickListener(Helper.delayClickLitener(this));
        fl_sign_report.setOnClickListener(Helper.delayClickLitener(this));

    }

    private void findVMethod() {
        // topBar is not declared in this class; it is the inherited field that initView
        // configures.
        topBar = (TopBarView) findViewById(R.id.topBar);
        mViewPager = (MViewPager) findViewById(R.id.mViewPager);
        tv_company_report = (TextView) findViewById(R.id.tv_company_report);
        fl_company_report = (FrameLayout) findViewById(R.id.fl_company_report);
        tv_check_report = (TextView) findViewById(R.id.tv_check_report);
        fl_check_report = (FrameLayout) findViewById(R.id.fl_check_report);
        tv_sign_report = (TextView) findViewById(R.id.tv_sign_report);
        fl_sign_report = (FrameLayout) findViewById(R.id.fl_sign_report);
    }

    public void loaddata() {
        fragments = new ArrayList<>();
        frgCompanyReport = new FrgCompanyReport();
        frgCheckReport = new FrgCheckReport();
        frgSignReport = new FrgSignReport();
        fragments.add(frgCompanyReport);
        fragments.add(frgCheckReport);
        fragments.add(frgSignReport);
        // Must run after the list is filled, because the adapter reads the fragments field on
        // demand. The child fragment manager is used because these pages live inside another
        // fragment.
        mViewPager.setAdapter(new MyPageAdapter(getChildFragmentManager()));
        // Sets the initial highlight directly, because attaching an adapter at page 0 does not
        // call onPageSelected.
        setTab(0);
    }

    /**
     * Selects one label and clears the other two. An id outside 0–2 matches no case and leaves the
     * labels unchanged.
     */
    private void setTab(int id) {
        switch (id) {
            case 0:
                tv_company_report.setSelected(true);
                tv_check_report.setSelected(false);
                tv_sign_report.setSelected(false);
                break;
            case 1:
                tv_company_report.setSelected(false);
                tv_check_report.setSelected(true);
                tv_sign_report.setSelected(false);
                break;
            case 2:
                tv_company_report.setSelected(false);
                tv_check_report.setSelected(false);
                tv_sign_report.setSelected(true);
                break;
        }

    }

    /**
     * Updates the highlight first and then moves the pager. Going to a different page also fires
     * onPageSelected, which calls setTab again with the same index, so the result does not change.
     */
    @Override
    public void onClick(View v) {
        if (v == fl_company_report) {
            setTab(0);
            mViewPager.setCurrentItem(0);
        } else if (v == fl_check_report) {
            setTab(1);
            mViewPager.setCurrentItem(1);
        } else if (v == fl_sign_report) {
            setTab(2);
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Positions map to list indices: 0 company, 1 check, 2 sign, the same indices setTab expects.
     */
    class MyPageAdapter extends FragmentPagerAdapter {
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the same pre-built instance each time. FragmentPagerAdapter calls getItem
            // only when that position has no fragment attached yet.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
