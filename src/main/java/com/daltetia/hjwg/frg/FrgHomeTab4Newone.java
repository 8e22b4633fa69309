/*
 * Statistics menu screen whose six rows each open a report or list screen. findVMethod finds the
 * rows and also sets the title. It wires every row to this fragment through
 * Helper.delayClickLitener, and onClick dispatches on the tapped view's id.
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

public class FrgHomeTab4Newone extends BaseFrg {
    private TopBarView mtopBar;
    public RelativeLayout rl_qiye;
    public RelativeLayout rl_fuze;
    public RelativeLayout rl_daka;
    public RelativeLayout rl_ducha;
    public RelativeLayout rl_luanwu;
    public RelativeLayout rl_dc;


    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout must be set first, because findVMethod looks up its views in it.
        setContentView(R.layout.frg_home_tab4_newone);

        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();

    }

    private void findVMethod() {
        rl_qiye = (RelativeLayout) findViewById(R.id.rl_qiye);
        rl_fuze = (RelativeLayout) findViewById(R.id.rl_fuze);
        rl_daka = (RelativeLayout) findViewById(R.id.rl_daka);
        rl_ducha = (RelativeLayout) findViewById(R.id.rl_ducha);
        rl_luanwu = (RelativeLayout) findViewById(R.id.rl_luanwu);
        mtopBar = (TopBarView) findViewById(R.id.topBar);
        rl_dc = (RelativeLayout) findViewById(R.id.rl_dc);
        // Passes resource id 0 as the back drawable, the same value FrgHomeTab4Newthree uses for
        // its top bar.
        mtopBar.setBackDrawableResourceId(0);
        mtopBar.setTitle("统计");
        rl_qiye.setOnClickListener(Helper.delayClickLitener(this));
        rl_fuze.setOnClickListener(Helper.delayClickLitener(this));
        rl_daka.setOnClickListener(Helper.delayClickLitener(this));
        rl_ducha.setOnClickListener(Helper.delayClickLitener(this));
        rl_luanwu.setOnClickListener(Helper.delayClickLitener(this));
        rl_dc.setOnClickListener(Helper.delayClickLitener(this));
    }


    public void loaddata() {

    }


    @Override
    public void onClick(View view) {
        // Every row goes through this one handler, so a new row needs both a listener in
        // findVMethod and a case here. Ids without a case do nothing.
        switch (view.getId()) {
            case R.id.rl_qiye:
                Helper.startActivity(getContext(), FrgCompanyReport2.class, TitleAct.class);
                break;
            case R.id.rl_fuze:
                Helper.startActivity(getContext(), FrgTongjiFuze.class, TitleAct.class);
                break;
            case R.id.rl_daka:
                Helper.startActivity(getContext(), FrgSignReport2.class, TitleAct.class);
                break;
            case R.id.rl_ducha:
                Helper.startActivity(getContext(), FrgTongjiDucha.class, TitleAct.class);
                break;
            case R.id.rl_luanwu:
                Helper.startActivity(getContext(), FrgTongjiLuanwu.class, TitleAct.class);
                break;
            // FrgHomeTab3 is started in NoTitleAct, unlike the other screens here, and it sets up
            // its own TopBarView.
            case R.id.rl_dc:
                Helper.startActivity(getContext(), FrgHomeTab3.class, NoTitleAct.class);
                break;

        }
    }

}
