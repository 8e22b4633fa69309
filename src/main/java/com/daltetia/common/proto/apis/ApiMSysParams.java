/*
 * Builds the "MSysParams" request: get stores method, context and parent on this object and
 * prepares an UpdateOne, and load also sends it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMSysParams extends ApiUpdate {
	/**
	 * Requests "MSysParams" with no parameters.
	 */
	public UpdateOne get(Context context, Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MSysParams", new String[][] {  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method) {
		UpdateOne item = get(context, parent, method);
		// Reads back the context and parent that get just stored, so they are this call's
		// arguments.
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	/**
	 * Prepares with nulls, drops the UpdateOne and returns this for chaining.
	 */
	public ApiMSysParams set() {
		get(null, null, null);
		return this;
	}

}
