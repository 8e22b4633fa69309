package com.daltetia.hjwg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mdx.framework.widget.pagerecycleview.widget.SwipRefreshLoadingView;

/**
 * Loading footer that hides itself once its state becomes 1.
 */
public class MySwipLoadingView extends SwipRefreshLoadingView {
    public MySwipLoadingView(Context paramContext) {
        super(paramContext);
    }

    public MySwipLoadingView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public MySwipLoadingView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public void setState(int paramInt, String paramString) {
        super.setState(paramInt, paramString);
        // Hidden with GONE, so it takes no space; nothing here makes it visible again for other
        // states.
        if (paramInt == 1) {
            setVisibility(View.GONE);
        }
    }
}
