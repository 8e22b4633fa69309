/*
 * Packages cid, title, tag and remark into an MAddPetition request. get records the callback name,
 * context and parent before building the pairs. load calls get, then ApiManager.Load with the
 * stored context and parent. set calls get with a null context, parent and callback and returns
 * this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/*
 * 信访投诉
 */
public class ApiMAddPetition extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String cid, String title, String tag, String remark) {
		// These setters run before initUpdateOne; load later reads the context and parent back
		// through getContext and getParent.
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MAddPetition", new String[][] {
				{ "cid", cid }, { "title", title }, { "tag", tag },
				{ "remark", remark }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String cid, String title, String tag, String remark) {
		UpdateOne u = get(context, parent, callbackName, cid, title, tag,
				remark);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMAddPetition set(String cid, String title, String tag,
			String remark) {
		get(null, null, null, cid, title, tag, remark);
		return this;
	}

}
