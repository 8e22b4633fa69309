/*
 * Company picker. It fetches all companies and groups them by the uppercased first pinyin letter
 * of each title's first character. The groups are sorted with PinyinComparator and shown in rv as
 * one card per letter. Touching a letter on the side bar scrolls rv to that letter's group. Typing
 * in et_keyword hides the grouped view and shows lv_search, filled by filterData, and clearing the
 * text brings the grouped view back. The side bar and text listeners are attached only inside the
 * data callback, so companyList and mSortModels are filled before either can fire.
 */
package com.daltetia.hjwg.frg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.adapter.CompanyListAdapter;
import com.daltetia.hjwg.card.CardItemCompanySelectGroup;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.proto.MCompanyList;
import com.daltetia.hjwg.utils.ApiData;
import com.daltetia.hjwg.utils.CharacterParser;
import com.daltetia.hjwg.utils.PinyinComparator;
import com.daltetia.hjwg.utils.SortModel;
import com.daltetia.hjwg.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrgCompanySelect extends BaseFrg {

    public EditText et_keyword;
    public SideBar sidrbar;
    public MRecyclerView rv;
    public ListView lv_search;
    public FrameLayout fl_all;

    private MCompanyList companyList;
    /**
     * One entry per first letter, and after sorting each index equals its card's position in rv.
     * getPosition relies on this when mapping a letter to a scroll position.
     */
    private List<SortModel> mSortModels = new ArrayList<>();

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_company_select);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        sidrbar = (SideBar) findViewById(R.id.sidrbar);
        rv = (MRecyclerView) findViewById(R.id.rv);
        fl_all = (FrameLayout) findViewById(R.id.fl_all);
        lv_search = (ListView) findViewById(R.id.lv_search);
    }

    public void loaddata() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        ApiData.getInstance().getMCompanyAll(getContext(), new ApiData.ApiResultListener() {
            @Override
            public void apiDataBack(Object data) {
                MCompanyList list = (MCompanyList) data;
                companyList = list;
                sidrbar
                        .setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                            @Override
                            public void onTouchingLetterChanged(String s) {
                                // Only the first character of the touched letter is used. If no
                                // group has that letter, getPosition returns -1.
                                int position = getPosition(s.charAt(0));
                                LinearLayoutManager mager = (LinearLayoutManager) rv.getLayoutManager();
                                // An offset of 0 puts the group's card at the top of the list.
                                mager.scrollToPositionWithOffset(position, 0);
                            }
                        });
                et_keyword.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                        // Empty text shows the full grouped list; any other text shows lv_search
                        // and refilters it on every change.
                        if (s.toString().equals("")) {
                            lv_search.setVisibility(View.GONE);
                            fl_all.setVisibility(View.VISIBLE);
                        } else {
                            lv_search.setVisibility(View.VISIBLE);
                            fl_all.setVisibility(View.GONE);
                            filterData(s.toString());
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                for (MCompany model : list.list) {
                    // If getSelling returns "zhang" for the first character, sortString becomes
                    // "Z". This step needs a non-empty title and a non-empty pinyin result,
                    // because charAt(0) and substring(0, 1) throw otherwise.
                    String pinyin = CharacterParser.getInstance().getSelling("" + model.title.charAt(0));
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    boolean isGO = true;
                    // A linear search over the existing groups. A company joins the first group
                    // with the same letter; otherwise the block below starts a new group.
                    for (int i = 0; i < mSortModels.size(); i++) {
                        if (mSortModels.get(i).getSortLetters().equals(sortString.toUpperCase())) {
                            mSortModels.get(i).getCompanies().add(model);
                            isGO = false;
                            break;
                        }
                    }
                    if (isGO) {
                        SortModel mSortModel = new SortModel();
                        mSortModel.getCompanies().add(model);
                        mSortModel.setSortLetters(sortString.toUpperCase());
                        mSortModels.add(mSortModel);
                    }
                }
                // Sorting happens after grouping, so the groups follow the comparator's order
                // while companies inside a group stay in fetch order.
                Collections.sort(mSortModels, new PinyinComparator());
                ArrayList<Card> cards = new ArrayList<>();
                // Each sorted group becomes one card, so the card positions match the indices in
                // mSortModels.
                for (SortModel itemCard : mSortModels) {
                    CardItemCompanySelectGroup group = new CardItemCompanySelectGroup(itemCard);
                    cards.add(group);
                }
                CardAdapter ada = new CardAdapter(getContext(), cards);
                rv.setAdapter(ada);
            }
        });
    }

    public void filterData(String filterStr) {
        List<MCompany> filterDateList = new ArrayList<>();

        // An empty filter shows every company. onTextChanged never calls this with empty text; the
        // branch covers other callers.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = companyList.list;
        } else {
            filterDateList.clear();
            for (MCompany sortModel : companyList.list) {
                String name = sortModel.title;
                // A company matches if its title contains filterStr anywhere, or if the pinyin of
                // its first character starts with filterStr; both checks are case-sensitive. For
                // example, "zh" matches any title whose first character's pinyin is "zhang".
                if (name.indexOf(filterStr.toString()) != -1
                        || CharacterParser.getInstance().getSelling("" + sortModel.title.charAt(0)).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        lv_search.setAdapter(new CompanyListAdapter(getContext(), filterDateList));
    }

    /**
     * Returns the index of the first group whose letter equals c, or -1 if there is none; the
     * index is also the card position in rv.
     */
    private int getPosition(char c) {
        for (int i = 0; i < mSortModels.size(); i++) {
            char firstChar = mSortModels.get(i).getSortLetters().charAt(0);
            if (firstChar == c) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("选择公司");
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        // Message 1001 carries the selected MCompany, returned to the caller under "data" with
        // RESULT_OK, then the screen closes.
        if (what == 1001) {
            Intent it = new Intent();
            MCompany company = (MCompany) obj;
            it.putExtra("data", company);
            getActivity().setResult(Activity.RESULT_OK, it);
            finish();
        }
    }
}
