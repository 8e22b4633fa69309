/*
 * Shows two child lists, FrgMsgList and FrgNotifyList, as pages of a ViewPager and keeps them in
 * step with a two-button RadioGroup placed in the action bar. create binds the pager and hooks its
 * page listener, then loaddata builds the fragment list and adapter. setActionBar inflates the
 * group; checking a button swaps the group background and moves the pager, while swiping checks
 * the button at the same index. Both directions share rg_top, mViewPager and pageId, so each
 * listener relies on the other view already being set.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.mdx.framework.widget.ActionBar;
import com.daltetia.hjwg.R;

import java.util.ArrayList;

public class FrgNotify extends BaseFrg {

    /**
     * Holds the pages in order; a page index is its position here, and it stays null until
     * loaddata runs.
     */
    private ArrayList<Fragment> fragments;
    private int pageId = 0;
    public ViewPager mViewPager;
    public RadioGroup rg_top;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_notify);
        initView();
        loaddata();
    }

    // 初始化view

    private void initView() {

        findVMethod();


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page position is used as the button's child index, so the group needs at least
                // as many children as there are pages.
                rg_top.check(rg_top.getChildAt(position).getId());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    // 初始化控件
    private void findVMethod() {
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
    }

    // 加载数据
    public void loaddata() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new FrgMsgList());
        fragments.add(new FrgNotifyList());
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        final View topView = getLayoutInflater().inflate(R.layout.view_notify_top,
                null);
        rg_top = (RadioGroup) topView.findViewById(R.id.rg_top);
        rg_top
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {
                        // The checked button's child index becomes the page number, e.g. checking
                        // the second button gives 1, the second background and page 1.
                        pageId = rg_top.indexOfChild(topView.findViewById(checkedId));
                        switch (pageId) {
                            case 0:
                                rg_top.setBackgroundResource(R.mipmap.cjz_bt_topshaoxuansmall1_n);
                                break;
                            case 1:
                                rg_top.setBackgroundResource(R.mipmap.cjz_bt_topshaoxuansmall2_n);
                                break;
                        }
                        mViewPager.setCurrentItem(pageId);
                    }
                });
        // Checking the first button runs the listener above, which calls
        // mViewPager.setCurrentItem, so mViewPager must already be bound here.
        rg_top.check(rg_top.getChildAt(0).getId());
        topBar.setCustomView(topView);
    }

    // ViewPager适配器
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            // Reports zero pages while fragments is still null, before loaddata has filled it.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
