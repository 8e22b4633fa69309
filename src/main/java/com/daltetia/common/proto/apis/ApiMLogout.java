/*
 * Builds the "MLogout" request: get stores method, context and parent on this object and prepares
 * an UpdateOne, and load also sends it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMLogout extends ApiUpdate {
	/**
	 * Requests "MLogout" with no parameters; the session is taken from the auto params.
	 */
	public UpdateOne get(Context context, Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MLogout", new String[][] {  });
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
	public ApiMLogout set() {
		get(null, null, null);
		return this;
	}

}
