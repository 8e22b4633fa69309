/*
 * Packages pid, rate, imgs and remark into an MAddExamineLog request. get records the callback
 * name, context and parent, then builds the pairs. load calls get before handing its UpdateOne to
 * ApiManager.Load. set calls get with nulls and returns the instance.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/*
 * 检查整改
 */
public class ApiMAddExamineLog extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String pid, Double rate, String imgs, String remark) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MAddExamineLog", new String[][] {
				{ "pid", pid }, { "rate", Util.number2String(rate) },
				{ "imgs", imgs }, { "remark", remark }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String pid, Double rate, String imgs, String remark) {
		UpdateOne u = get(context, parent, callbackName, pid, rate, imgs,
				remark);
		// The context and parent passed here are the ones get has just stored, so this call must
		// come after get.
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMAddExamineLog set(String pid, Double rate, String imgs,
			String remark) {
		get(null, null, null, pid, rate, imgs, remark);
		return this;
	}

}
