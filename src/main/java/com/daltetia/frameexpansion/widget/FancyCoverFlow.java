package com.daltetia.frameexpansion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Cover-flow strip: a Gallery of the items of a FancyCoverFlowAdapter (its LayoutParams are
 * Gallery.LayoutParams).
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    /**
     * The three constructors mirror Gallery's, so the strip can be created in code or inflated
     * from XML with attributes and a style.
     */
    public FancyCoverFlow(Context context) {
        super(context);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
