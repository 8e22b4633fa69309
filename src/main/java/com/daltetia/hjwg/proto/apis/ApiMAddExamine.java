/*
 * Packages cid, result, imgs and question into an MAddExamine request. get stores the callback
 * name, context and parent on the instance and builds the pairs. load runs get, then passes the
 * UpdateOne to ApiManager.Load. set runs get with all three as null and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/*
 * 检查登记
 */
public class ApiMAddExamine extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String cid, Double result, String imgs, String question) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// result is a Double, so Util.number2String turns it into a string to fit the all-String
		// pair array.
		UpdateOne u = new UpdateOne("MAddExamine", new String[][] {
				{ "cid", cid }, { "result", Util.number2String(result) },
				{ "imgs", imgs }, { "question", question }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String cid, Double result, String imgs, String question) {
		UpdateOne u = get(context, parent, callbackName, cid, result, imgs,
				question);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMAddExamine set(String cid, Double result, String imgs,
			String question) {
		get(null, null, null, cid, result, imgs, question);
		return this;
	}

}
