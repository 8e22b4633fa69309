/*
 * Shows a paged list of companies for the area id taken from the hosting activity's "areaid"
 * intent extra, filtered by a sort choice, a progress range and category from a dialog, and a
 * typed keyword. initView wires each control so that it stores its part of the filter in a field
 * and then calls setList. setList builds a new company-list request from all current fields plus
 * the device location and installs it as the recycler view's page loader before pulling. create
 * runs initView before loaddata because loaddata uses the views found there. disposeMsg reloads
 * with the last installed filter.
 */
package com.daltetia.hjwg.frg;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemHomeCompany;
import com.daltetia.hjwg.dialog.CompanyScanDialog;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgHomeTab2 extends BaseFrg {

    /**
     * Area code from the intent; it is null if the extra is absent and empty when FrgHomeTab2New
     * opens the "全部" group.
     */
    private String aid;
    public TextView tv_scan_1, tv_scan_2, tv_search;
    public FrameLayout fl_scan_1, fl_scan_2;
    public EditText et_keyword;
    private PopupWindow sortPop;
    private CompanyScanDialog scanDialog;
    private String beginProgress, endProgress, keyword;
    private String sorts[] = {"首字母", "完成度"};
    /**
     * 1 for the first sort option and 2 for the second, sent as the API sort value; starts at 1 to
     * match the preselected first radio button.
     */
    private double sortType = 1;
    /**
     * Starts as an empty string, while the progress bounds and keyword start as null.
     */
    private String cate = "";
    private ImageView imageView;
    public MRecyclerView rv;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_tab2);
        initView();
        loaddata();
    }

    private void initView() {
        Intent it = getActivity().getIntent();
        aid = it.getStringExtra("areaid");

        findVMethod();
        // The dialog callback stores all three values and reloads with the current sort and
        // keyword, so the dialog filter combines with the other filters instead of replacing them.
        scanDialog = new CompanyScanDialog(getContext(), new CompanyScanDialog.ScanResult() {
            @Override
            public void result(String begin, String end, String cat) {
                cate = cat;
                beginProgress = begin;
                endProgress = end;
                setList(sortType, beginProgress, endProgress, cat, keyword);
            }
        });

        View sortView = LayoutInflater.from(getContext()).inflate(R.layout.pop_sort_select, null);
        RadioGroup rg_sort = (RadioGroup) sortView.findViewById(R.id.rg_sort);
        rg_sort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton buttonSelected = (RadioButton) group.findViewById(checkedId);
                // The child index, not the view id, picks the sort, so the mapping follows the
                // button order in pop_sort_select. Any other index keeps sortType unchanged but
                // still reloads.
                int index = rg_sort.indexOfChild(buttonSelected);
                switch (index) {
                    case 0:
                        sortType = 1;
                        tv_scan_1.setText("首字母");
                        break;
                    case 1:
                        sortType = 2;
                        tv_scan_1.setText("完成度");
                        break;
                }
                setList(sortType, beginProgress, endProgress, cate, keyword);
                sortPop.dismiss();
            }
        });
        // A background drawable is set so a touch outside the popup dismisses it.
        sortPop = new PopupWindow(sortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPop.setBackgroundDrawable(new BitmapDrawable());
        // If this changes the checked button, the listener runs and calls sortPop.dismiss(), so
        // sortPop must be created before this line.
        rg_sort.check(rg_sort.getChildAt(0).getId());

        fl_scan_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPop.showAsDropDown(fl_scan_1);
            }
        });

        fl_scan_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scanDialog.show();
            }
        });

        tv_search.setOnClickListener(Helper.delayClickLitener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.closeSoftKey(getActivity(), v);
                // A keyword made only of spaces becomes "" and is sent as is.
                keyword = et_keyword.getText().toString().trim();
                setList(sortType, beginProgress, endProgress, cate, keyword);
            }
        }));
    }

    private void findVMethod() {
        et_keyword = (EditText)findViewById( R.id.et_keyword );
        tv_search = (TextView)findViewById( R.id.tv_search );
        tv_scan_1 = (TextView)findViewById( R.id.tv_scan_1 );
        fl_scan_1 = (FrameLayout)findViewById( R.id.fl_scan_1 );
        tv_scan_2 = (TextView)findViewById( R.id.tv_scan_2 );
        fl_scan_2 = (FrameLayout)findViewById( R.id.fl_scan_2 );
       imageView= (ImageView)findViewById(R.id.imageView);
        rv = (MRecyclerView)findViewById( R.id.rv );
        // The back image closes the screen.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void loaddata() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        setList(sortType, beginProgress, endProgress, cate, keyword);
    }

    /**
     * The progress bounds are used only when both are non-empty. With one missing, both go as
     * null, so a single bound is ignored. For example, "20" and "80" become 20.0 and 80.0. A text
     * that is not a number makes parseDouble throw.
     */
    private void setList(double sort, String beginProgress, String endProgress, String cate, String keyword) {
        if (!TextUtils.isEmpty(beginProgress) && !TextUtils.isEmpty(endProgress))
            rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCompanyList().set(sort, F.location.getLatitude(), F.location.getLongitude(), Double.parseDouble(beginProgress), Double.parseDouble(endProgress), cate, keyword, aid), new DfItemHomeCompany()));
        else
            rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCompanyList().set(sort, F.location.getLatitude(), F.location.getLongitude(), null, null, cate, keyword, aid), new DfItemHomeCompany()));
        // Starts loading from the new listener, so each filter change refetches from the start.
        rv.pullLoad();
    }

    @Override
    public void disposeMsg(int Stype, Object object) {
        // Only message type 100 is handled. It reloads with the listener from the last setList
        // call.
        if (Stype == 100) {
            rv.reload();    //刷新
        }
    }

}
