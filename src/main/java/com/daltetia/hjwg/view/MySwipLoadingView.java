/*
 * A refresh-loading view that hides itself when it enters state 1.
 */
package com.daltetia.hjwg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mdx.framework.widget.pagerecycleview.widget.SwipRefreshLoadingView;

public class MySwipLoadingView extends SwipRefreshLoadingView {
    public MySwipLoadingView(Context context) {
        super(context);
    }

    public MySwipLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MySwipLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parent handles each state first. No other state makes the view visible again here, so
     * after state 1 it stays GONE until some other code shows it.
     */
    @Override
    public void setState(int state, String text) {
        super.setState(state, text);
        if (state == 1) {
            setVisibility(View.GONE);
        }
    }
}
