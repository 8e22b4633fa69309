/*
 * One holder shared by the adapters. Each adapter fills only the fields its layout uses, and the
 * rest stay null.
 */
package com.daltetia.hjwg.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class MyViewHolder {
    public LinearLayout ll_1;
    public TextView tv_1,tv_2;
}
