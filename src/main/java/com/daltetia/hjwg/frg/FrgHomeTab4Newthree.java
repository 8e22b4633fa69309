/*
 * Statistics menu screen with four rows, each opening a report or list screen. findVMethod finds
 * the rows, sets the title and wires each row to this fragment through Helper.delayClickLitener.
 * onClick dispatches on the view id.
 */
package com.daltetia.hjwg.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.R;

public class FrgHomeTab4Newthree extends BaseFrg {

    public RelativeLayout rl_qiye;
    public RelativeLayout rl_daka;
    public RelativeLayout rl_check;
    private TopBarView mtopBar;
    public RelativeLayout rl_dc;


    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_tab4_newthree);

        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();

    }

    private void findVMethod() {
        rl_qiye = (RelativeLayout) findViewById(R.id.rl_qiye);
        rl_check = (RelativeLayout) findViewById(R.id.rl_check);
        rl_daka = (RelativeLayout) findViewById(R.id.rl_daka);
        mtopBar = (TopBarView) findViewById(R.id.topBar);
        rl_dc = (RelativeLayout) findViewById(R.id.rl_dc);
        // Same top bar setup as FrgHomeTab4Newone: resource id 0 as the back drawable and the
        // title 统计.
        mtopBar.setBackDrawableResourceId(0);
        mtopBar.setTitle("统计");
        rl_qiye.setOnClickListener(Helper.delayClickLitener(this));
        rl_check.setOnClickListener(Helper.delayClickLitener(this));
        rl_daka.setOnClickListener(Helper.delayClickLitener(this));
        rl_dc.setOnClickListener(Helper.delayClickLitener(this));
    }


    public void loaddata() {

    }


    @Override
    public void onClick(View view) {
        // A row needs both a listener in findVMethod and a case here; ids without a case do
        // nothing.
        switch (view.getId()) {
            case R.id.rl_qiye:
                Helper.startActivity(getContext(), FrgCompanyReport.class, TitleAct.class);
                break;
            case R.id.rl_daka:
                Helper.startActivity(getContext(), FrgSignReport.class, TitleAct.class);
                break;
            case R.id.rl_dc:
                // FrgHomeTab3 is started in NoTitleAct, while the report screens use TitleAct; it
                // sets up its own TopBarView.
                Helper.startActivity(getContext(), FrgHomeTab3.class, NoTitleAct.class);
                break;
            case R.id.rl_check:
                Helper.startActivity(getContext(), FrgCheckReport.class, TitleAct.class);
                break;
        }
    }

}
