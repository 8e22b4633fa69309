/*
 * Shows a paged list of reform items for one record, whose id comes from the fragment arguments
 * under "id". create inflates the layout and finds the recycler view, then loaddata sets a
 * vertical layout and calls setList with empty begin and end times. setList builds the paged
 * request from F.AreaCode, the two times and the id, and starts the load. disposeMsg reloads on
 * message 100 and pull-loads on 10001.
 */
package com.daltetia.hjwg.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemReform;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgCompanyReformList extends BaseFrg {

    public MRecyclerView rv;
    private String id;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_recyclerview);
        id=getArguments().getString("id");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        rv = (MRecyclerView) findViewById(R.id.rv);
    }

    public void loaddata() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        setList("", "");
    }

    public void setList(String beginTime,String endTime){
        // Each call installs a fresh swipe-load listener, so a new time range replaces the old one
        // rather than adding to it.
        rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMReformList().set(F.AreaCode, beginTime, endTime, id), new DfItemReform(id)));
        rv.pullLoad();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        if (what==100){
            rv.reload();
        }else if (what==10001){//刷新
            rv.pullLoad();
        }
    }
}
