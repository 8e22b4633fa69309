/*
 * Lists petition records for the company given by the "id" intent extra, paging them through an
 * MRecyclerView tied to the petition-list API and the DfItemPetition row format. Accounts whose
 * role is not 2 get an action-bar add button that opens FrgAddPetition with the same id and the
 * "cname" extra. Any message 100 sent to this fragment reloads the list from the start.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemPetition;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgPetitionList extends BaseFrg {

    public MRecyclerView rv;
    private String id;
    private String cname;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_petition_list);
        id = getActivity().getIntent().getStringExtra("id");
        cname = getActivity().getIntent().getStringExtra("cname");
        initView();
        loaddata();
    }

    // 初始化view
    private void initView() {
        findVMethod();
    }

    // 初始化控件
    private void findVMethod() {
        rv = (MRecyclerView) findViewById(R.id.rv);
    }

    // 加载数据
    public void loaddata() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The API call is built with the company id, so every page request is scoped to that
        // company.
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMPetitionList().set(id),
                new DfItemPetition()));
        rv.pullLoad();
    }
    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("信访记录");
        // role is a boxed number read through intValue; only role 2 gets no add button.
        if (F.getAccount().role.intValue() != 2) {
            topBar.addButton(0, R.mipmap.cjz_bt_tianjiaducha_n, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes id and cname on as extras, so the add screen knows which company it
                    // is for.
                    Helper.startActivity(getContext(), FrgAddPetition.class, TitleAct.class, "id", id, "cname", cname);
                }
            });
        }
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        // Other message codes are ignored.
        if (what == 100) {
            rv.reload();
        }
    }
}
