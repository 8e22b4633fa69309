/*
 * Shows a paged list of inspection records that the user can narrow by keyword, area or company,
 * result and time range. Each filter control writes one of the fields keyword, area, result,
 * beginTime or endTime. setList rebuilds the list's page loader from all five, so filters combine
 * and stay set until changed. The choices for the first filter come from a server call in
 * loaddata: companies as radio buttons for role 3, and a two-level area list for other roles.
 * onClick opens the filter popups below ll_scan, and message 100 reloads the list with the current
 * filters.
 */
package com.daltetia.hjwg.frg;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.frameexpansion.topbar.TopBarButton;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.adapter.LeftAdapter;
import com.daltetia.hjwg.adapter.RightAdapter;
import com.daltetia.hjwg.dataformat.DfItemExamine;
import com.daltetia.hjwg.dialog.TimeScanDialog;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MAreaList;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.proto.MCompanyList;
import com.daltetia.hjwg.proto.MSon;
import com.daltetia.hjwg.utils.ApiData;
import com.daltetia.hjwg.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class FrgHomeTab3 extends BaseFrg {

    public MRecyclerView rv;
    private TopBarView mtopBar;
    /**
     * True while the search field is shown in the top bar; the search button uses it to choose
     * between opening the field and running the search.
     */
    private boolean isShowSearch = false;
    public TextView tv_scan_1;
    public FrameLayout fl_scan_1, fl_scan_2, fl_scan_3;
    public LinearLayout ll_scan;
    /**
     * Filter values that setList passes to the list request. area holds a company id for role 3
     * and a sub-area code for other roles, and is reset to null when 全部 is picked.
     */
    private String keyword, area, beginTime, endTime;
    private TimeScanDialog timeScanDialog;
    /**
     * Result filter set by the result popup: null for the first option, 1.0 for the second and 0.0
     * for the third.
     */
    private Double result;
    private PopupWindow resultPop;
    private PopupWindow companyPop;
    private ListView lv_1, lv_2;
    /**
     * Sub-areas of the area last tapped in the popup's left list; the right list shows them, and a
     * tap there uses its position to index this list.
     */
    private List<MSon> listsons;
    /**
     * Two-level area popup, created only after the area list has arrived.
     */
    private PopupWindow p_1;


    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_tab3);
        // initView must run before loaddata, which uses rv and fl_scan_1 as found by findVMethod.
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        mtopBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mtopBar.setTitle("督查列表");
        // The search field is inflated once and kept, so its text survives while the top bar hides
        // and shows it.
        View viewSearch = getLayoutInflater().inflate(R.layout.view_search, null);
        final EditText et_keyword = (EditText) viewSearch.findViewById(R.id.et_keyword);
        TopBarButton btnSearch = mtopBar.getNewButton(getContext());
        btnSearch.setIcon(R.mipmap.cjz_ic_sousuo);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second tap runs the search. An empty keyword also hides the field, but
                // setList runs either way, so the list is requested again with the empty keyword.
                if (isShowSearch) {
                    Helper.closeSoftKey(getContext(), v);
                    keyword = et_keyword.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        mtopBar.removeCustomView();
                        isShowSearch = false;
                    }
                    setList();
                } else {
                    mtopBar.setCustomView(viewSearch);
                    isShowSearch = true;
                }
            }
        });
        mtopBar.addButton(btnSearch);
        // Only accounts whose role is 1 get the button that opens FrgAddExamine.
        if (F.getAccount().role.intValue() == 1) {
            mtopBar.addButton(1, R.mipmap.cjz_bt_tianjiaducha_n, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.startActivity(getContext(), FrgAddExamine.class, TitleAct.class);
                }
            });
        }
        // The dialog reports both ends of the range in one callback, and the list is reloaded with
        // them.
        timeScanDialog = new TimeScanDialog(getContext(), new TimeScanDialog.TimeScanResult() {
            @Override
            public void result(String startTime, String endTime) {
                FrgHomeTab3.this.beginTime = startTime;
                FrgHomeTab3.this.endTime = endTime;
                setList();
            }
        });
        // The label follows the same role test that loaddata uses to choose between companies and
        // areas.
        if (F.getAccount().role.intValue() == 3) {
            tv_scan_1.setText("企业");
        } else {
            tv_scan_1.setText("区域");
        }
        final View resultPopview = getLayoutInflater().inflate(R.layout.pop_result_select, null);
        final RadioGroup rg_result = (RadioGroup) resultPopview.findViewById(R.id.rg_result);
        rg_result.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id becomes the button's position in the group, so the mapping
                // follows the order of the radio buttons in the layout. Position 0 gives null, 1
                // gives 1.0 and 2 gives 0.0; any other position leaves result unchanged.
                switch (rg_result.indexOfChild(resultPopview.findViewById(i))) {
                    case 0://全部
                        result = null;
                        break;
                    case 1:
                        result = 1.0;
                        break;
                    case 2:
                        result = 0.0;
                        break;
                }
                resultPop.dismiss();
                setList();
            }
        });
        // The popup has to exist before the check call below, because checking fires this
        // listener, which dismisses it.
        resultPop = new PopupWindow(resultPopview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        resultPop.setBackgroundDrawable(new BitmapDrawable());
        // Preselects the first option, so result starts as null; the listener also runs for this
        // and calls setList.
        rg_result.check(rg_result.getChildAt(0).getId());
        // fl_scan_1 is not wired here; it gets its listener only once loaddata has built its
        // popup.
        fl_scan_2.setOnClickListener(this);
        fl_scan_3.setOnClickListener(this);
    }

    private void findVMethod() {
        mtopBar = (TopBarView) findViewById(R.id.topBar);
        rv = (MRecyclerView) findViewById(R.id.rv);
        tv_scan_1 = (TextView) findViewById(R.id.tv_scan_1);
        fl_scan_1 = (FrameLayout) findViewById(R.id.fl_scan_1);
        fl_scan_2 = (FrameLayout) findViewById(R.id.fl_scan_2);
        fl_scan_3 = (FrameLayout) findViewById(R.id.fl_scan_3);
        ll_scan = (LinearLayout) findViewById(R.id.ll_scan);
    }

    public void loaddata() {
        listsons = new ArrayList<>();
        if (F.getAccount().role.intValue() == 3) {
            // Role 3 filters by company. The server's company list becomes a radio group with a
            // leading 全部 button that has no tag.
            ApiData.getInstance().getMCompanyAll(getContext(), new ApiData.ApiResultListener() {
                @Override
                public void apiDataBack(Object data) {
                    final MCompanyList mCompanyList = (MCompanyList) data;
                    final View scanCompanyView = getLayoutInflater().inflate(R.layout.pop_compnay_select, null);
                    final RadioGroup rg_company = (RadioGroup) scanCompanyView.findViewById(R.id.rg_company);
                    int padd = BaseUtils.dip2px(getContext(), 12.5f);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    RadioButton radioButton1 = new RadioButton(getContext());
                    radioButton1.setLayoutParams(layoutParams);
                    radioButton1.setPadding(padd, padd, padd, padd);
                    radioButton1.setButtonDrawable(android.R.color.transparent);
                    radioButton1.setTextSize(16.0f);
                    radioButton1.setTextColor(getResources().getColorStateList(R.color.scan_text_selector));
                    radioButton1.setText("全部");
                    rg_company.addView(radioButton1);
                    // Each company button carries its MCompany as its tag, and the listener reads
                    // the id from it.
                    for (MCompany mCompany : mCompanyList.list) {
                        RadioButton radioButton = new RadioButton(getContext());
                        radioButton.setLayoutParams(layoutParams);
                        radioButton.setPadding(padd, padd, padd, padd);
                        radioButton.setButtonDrawable(android.R.color.transparent);
                        radioButton.setTextSize(16.0f);
                        radioButton.setTextColor(getResources().getColorStateList(R.color.scan_text_selector));
                        radioButton.setText(mCompany.title);
                        radioButton.setTag(mCompany);
                        rg_company.addView(radioButton);
                    }
                    rg_company.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                            // The untagged 全部 button clears the area filter.
                            if (radioButton.getTag() == null) {
                                area = null;
                            } else {
                                MCompany mCompany = (MCompany) radioButton.getTag();
                                area = mCompany.id;
                            }
                            // Reloads only for a pick made in the open popup. The initial check
                            // below fires this listener while the popup is hidden, so it sets area
                            // to null without sending a request.
                            if (companyPop.isShowing()) {
                                companyPop.dismiss();
                                setList();
                            }
                        }
                    });
                    // Created before the check call, because the listener reads companyPop.
                    companyPop = new PopupWindow(scanCompanyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    companyPop.setBackgroundDrawable(new BitmapDrawable());
                    rg_company.check(rg_company.getChildAt(0).getId());
                    // Wired last, so a tap cannot reach onClick before companyPop exists.
                    fl_scan_1.setOnClickListener(FrgHomeTab3.this);
                }
            });
        } else {
            // Other roles filter by area, with a left list of areas and a right list of the chosen
            // area's sub-areas.
            ApiData.getInstance().getMAreaList(getContext(), new ApiData.ApiResultListener() {
                @Override
                public void apiDataBack(Object data) {
                    final MAreaList areaList = (MAreaList) data;
                    final LeftAdapter adapter = new LeftAdapter(getContext(), areaList.list);
                    View popview = LayoutInflater.from(getContext()).inflate(R.layout.pop_shaixuan, null);
                    p_1 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    p_1.setContentView(popview);
                    lv_1 = (ListView) popview.findViewById(R.id.list_1);
                    lv_2 = (ListView) popview.findViewById(R.id.list_2);
                    lv_1.setAdapter(adapter);
                    lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Marks the tapped area and redraws the left list.
                            adapter.setCheckItem(i);
                            adapter.notifyDataSetInvalidated();
                            listsons.clear();
                            // An area titled 全部 clears the filter and closes the popup at once.
                            // Any other area only fills the right list and waits for a sub-area
                            // pick.
                            if (areaList.list.get(i).title.equals("全部")) {
                                area = null;
                                setList();
                                p_1.dismiss();
                            } else {
                                listsons.addAll(areaList.list.get(i).sons);
                            }
                            // The right list gets a new adapter over listsons on every tap; after
                            // 全部 the list is empty.
                            lv_2.setAdapter(new RightAdapter(getContext(), listsons));
                        }
                    });
                    lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The position indexes listsons, which holds the sons of the area last
                            // tapped in the left list.
                            area = listsons.get(i).code;
                            setList();
                            p_1.dismiss();
                        }
                    });
                    // As in the company branch, the first filter can be opened only after its
                    // popup exists.
                    fl_scan_1.setOnClickListener(FrgHomeTab3.this);
                }
            });
        }
        // The first load uses the request with no filter arguments; every later load goes through
        // setList.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMExamineList().set(), new DfItemExamine()));
        rv.pullLoad();
    }

    private void setList() {
        // Replaces the page loader with one built from all current filter fields, then calls
        // pullLoad to load with it.
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMExamineList().set(area, result, keyword, beginTime, endTime), new DfItemExamine()));
        rv.pullLoad();
    }

    /**
     * 企业选项
     *
     * @param mCompanyList
     * @param son
     */
    public void companyBack(MCompanyList mCompanyList, Son son) {
        // Builds the same company popup as the role-3 branch of loaddata, but from a company list
        // passed in. It replaces companyPop and wires fl_scan_1 again.
        final View scanCompanyView = getLayoutInflater().inflate(R.layout.pop_compnay_select, null);
        final RadioGroup rg_company = (RadioGroup) scanCompanyView.findViewById(R.id.rg_company);
        int padd = BaseUtils.dip2px(getContext(), 12.5f);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RadioButton radioButton1 = new RadioButton(getContext());
        radioButton1.setLayoutParams(layoutParams);
        radioButton1.setPadding(padd, padd, padd, padd);
        // Resource id 0 sets no indicator drawable, leaving only the text; loaddata passes a
        // transparent color instead.
        radioButton1.setButtonDrawable(0);
        radioButton1.setTextSize(16.0f);
        radioButton1.setTextColor(getResources().getColorStateList(R.color.scan_text_selector));
        radioButton1.setText("全部");
        rg_company.addView(radioButton1);
        for (MCompany mCompany : mCompanyList.list) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setLayoutParams(layoutParams);
            radioButton.setPadding(padd, padd, padd, padd);
            radioButton.setButtonDrawable(0);
            radioButton.setTextSize(16.0f);
            radioButton.setTextColor(getResources().getColorStateList(R.color.scan_text_selector));
            radioButton.setText(mCompany.title);
            radioButton.setTag(mCompany);
            rg_company.addView(radioButton);
        }
        rg_company.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                if (radioButton.getTag() == null) {
                    area = null;
                } else {
                    MCompany mCompany = (MCompany) radioButton.getTag();
                    area = mCompany.id;
                }
                // The guard keeps the preselection at the end of this method from triggering a
                // reload.
                if (companyPop.isShowing()) {
                    companyPop.dismiss();
                    setList();
                }
            }
        });
        companyPop = new PopupWindow(scanCompanyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        companyPop.setBackgroundDrawable(new BitmapDrawable());
        rg_company.check(rg_company.getChildAt(0).getId());
        fl_scan_1.setOnClickListener(FrgHomeTab3.this);
    }


    @Override
    public void onClick(View view) {
        // Opens the company popup for role 3 and the area popup otherwise, matching the branch
        // that loaddata took.
        if (view == fl_scan_1) {

            if (F.getAccount().role.intValue() == 3) {
                companyPop.showAsDropDown(ll_scan);
            } else {
                p_1.showAsDropDown(ll_scan);
            }
        } else if (view == fl_scan_2) {
            resultPop.showAsDropDown(ll_scan);
        } else if (view == fl_scan_3) {
            timeScanDialog.show();
        }
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        switch (what) {
            // Reloads with the loader already set, so all current filters are kept.
            case 100:
                rv.reload();
                break;

        }
    }
}
