/*
 * Packages cid, imgs, description, question and demand into an MAddPatrol request; all five are
 * strings, so none needs number conversion. get stores the callback name, context and parent, then
 * builds the pairs. load sends what get built through ApiManager.Load. set calls get with nulls
 * and returns this for chaining.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/*
 * 添加巡查
 */
public class ApiMAddPatrol extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String cid, String imgs, String description, String question,
			String demand) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MAddPatrol", new String[][] {
				{ "cid", cid }, { "imgs", imgs },
				{ "description", description }, { "question", question },
				{ "demand", demand },

		});
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String cid, String imgs, String description, String question,
			String demand) {
		UpdateOne u = get(context, parent, callbackName, cid, imgs, description,
				question, demand);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	/**
	 * set does not keep the UpdateOne that get returns; it returns only the instance.
	 */
	public ApiMAddPatrol set(String cid, String imgs, String description,
			String question, String demand) {
		get(null, null, null, cid, imgs, description, question, demand);
		return this;
	}

}
