/*
 * Base fragment that sets the loading flag and gives each fragment a top bar whose back view
 * finishes it. It also tags the fragment with its class name once the layout is set.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mdx.framework.activity.MFragment;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.frameexpansion.topbar.TopBarView;

public abstract class BaseFrg extends MFragment implements View.OnClickListener {
    TopBarView topBar;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.LoadingShow = true;
    }

    public void onClick(View v) {
    }

    public void setActionBar(ActionBar actionbar, Context cxt) {
        // Subclasses call super.setActionBar first and then use topBar for their title and
        // buttons, so topBar stays null until this runs.
        this.topBar = new TopBarView(cxt);
        this.topBar.getBackView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BaseFrg.this.finish();
            }
        });
        actionbar.addView(this.topBar);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The id is the simple class name, for example FrgAddExamine, the same form as the names
        // this package passes to Frame.HANDLES.sentAll.
        setId(getClass().getSimpleName());
    }
}
