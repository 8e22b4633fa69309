/*
 * Packages one value into an MDelPatrol request, sending the parameter mid under the key "id". get
 * stores the callback name, context and parent and builds the pair. load sends it through
 * ApiManager.Load, and set calls get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 删除巡查
 */
public class ApiMDelPatrol extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String mid) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MDelPatrol", new String[][] { { "id", mid }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String mid) {
		UpdateOne u = get(context, parent, callbackName, mid);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMDelPatrol set(String mid) {
		get(null, null, null, mid);
		return this;
	}

}
