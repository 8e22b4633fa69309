/*
 * Stores a navigation target, made up of a fragment class, a host activity class and its
 * arguments, as a serializable object so it can be kept and replayed later. doTask passes all
 * three, with the caller's context, to Helper.startActivity.
 */
package com.daltetia.hjwg.service;

import android.content.Context;

import com.mdx.framework.utility.Helper;

import java.io.Serializable;

public class GetuiGoto implements Serializable {
    public Class<?> fragment, activity;
    public Object[] params;

    private GetuiGoto(Class<?> fragment, Class<?> activity, Object[] params) {
        this.fragment = fragment;
        this.activity = activity;
        this.params = params;
    }

    /**
     * The varargs become the params array unchanged; a call with no extra arguments gives an empty
     * array.
     */
    public static GetuiGoto jump(Class<?> fragmentCla, Class<?> activityCla, Object... objs) {
        return new GetuiGoto(fragmentCla, activityCla, objs);
    }

    public void doTask(Context context) {
        Helper.startActivity(context, fragment, activity, params);
    }

}
