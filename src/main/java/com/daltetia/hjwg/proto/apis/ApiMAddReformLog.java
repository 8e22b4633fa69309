/*
 * Packages pid, remark, rate and, optionally, imgs into an MAddReformLog request. There are two
 * sets of overloads. The four-value get, load and set include an imgs pair, while the three-value
 * ones build only pid, remark and rate. In both sets, get stores the callback name, context and
 * parent and builds the pairs. load calls get and then ApiManager.Load, and set calls get with
 * nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * 隐患整改
 */
public class ApiMAddReformLog extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String pid, String remark, Double rate, String imgs) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MAddReformLog", new String[][] {
				{ "pid", pid }, { "remark", remark },
				{ "rate", Util.number2String(rate) }, { "imgs", imgs }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String pid, String remark, Double rate, String imgs) {
		UpdateOne u = get(context, parent, callbackName, pid, remark, rate,
				imgs);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMAddReformLog set(String pid, String remark, Double rate,
			String imgs) {
		get(null, null, null, pid, remark, rate, imgs);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String callbackName,
			String pid, String remark, Double rate) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// This form uses the same method name as the four-value form, but its pair array has no
		// imgs key at all, rather than an imgs entry with a null value.
		UpdateOne u = new UpdateOne("MAddReformLog", new String[][] {
				{ "pid", pid }, { "remark", remark },
				{ "rate", Util.number2String(rate) }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String pid, String remark, Double rate) {
		UpdateOne u = get(context, parent, callbackName, pid, remark, rate);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMAddReformLog set(String pid, String remark, Double rate) {
		get(null, null, null, pid, remark, rate);
		return this;
	}
}
