/*
 * Packages cid, imgs, description, question, demand and rate into an MAddReform request. get
 * stores the callback name, context and parent, converts the Double rate with Util.number2String
 * and builds six pairs. load sends the result through ApiManager.Load. set calls get with a null
 * context, parent and callback and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/*登记隐患
 * 
 */
public class ApiMAddReform extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String cid, String imgs, String description, String question,
			String demand, Double rate) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// rate is the last parameter and the last pair, and it is the only value here that is not
		// already a string.
		UpdateOne u = new UpdateOne("MAddReform", new String[][] {
				{ "cid", cid }, { "imgs", imgs },
				{ "description", description }, { "question", question },
				{ "demand", demand }, { "rate", Util.number2String(rate) }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String cid, String imgs, String description, String question,
			String demand, Double rate) {
		UpdateOne u = get(context, parent, callbackName, cid, imgs, description,
				question, demand, rate);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMAddReform set(String cid, String imgs, String description,
			String question, String demand, Double rate) {
		get(null, null, null, cid, imgs, description, question, demand, rate);
		return this;
	}
}
