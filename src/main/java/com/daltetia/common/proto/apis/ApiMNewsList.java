/*
 * Builds a "MNewsList" UpdateOne with a single type pair, converted from Double by
 * Util.number2String. load forwards the item to ApiManager.Load, and set builds it with null
 * method, context and parent.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMNewsList extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, Double type) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MNewsList", new String[][] { { "type", Util.number2String(type) }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, Double type) {
		UpdateOne item = get(context, parent, method, type);
		// The item goes in a one-element array, and the same instance is returned to the caller.
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMNewsList set(Double type) {
		get(null, null, null, type);
		return this;
	}

}
