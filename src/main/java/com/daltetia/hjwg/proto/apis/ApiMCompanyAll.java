/*
 * Builds the parameterless "MCompanyAll" request: get stores method, context and parent here and
 * wraps the request, load also hands it to ApiManager.Load, and set prepares it with nulls for
 * chaining.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCompanyAll extends ApiUpdate {
	/**
	 * Requests "MCompanyAll", every company of the user, unpaged.
	 */
	public UpdateOne get(Context context, Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MCompanyAll", new String[][] {  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method) {
		UpdateOne item = get(context, parent, method);
		// Uses the context and parent that get just stored.
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMCompanyAll set() {
		get(null, null, null);
		return this;
	}

}
