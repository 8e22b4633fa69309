/*
 * Builds "MDelNotify" UpdateOne items in two shapes: one with mid and type, one with no pairs. get
 * records method, context and parent before building the item, and load then hands that single
 * item to ApiManager.Load. set builds the item with null context, parent and method and returns
 * this for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMDelNotify extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, String mid, Double type) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// mid is sent under the key "id", and Util.number2String converts the Double type to a
		// string.
		UpdateOne item = new UpdateOne("MDelNotify", new String[][] { { "id", mid }, { "type", Util.number2String(type) }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, String mid, Double type) {
		UpdateOne item = get(context, parent, method, mid, type);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMDelNotify set(String mid, Double type) {
		get(null, null, null, mid, type);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MDelNotify", new String[][] {  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method) {
		UpdateOne item = get(context, parent, method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMDelNotify set() {
		get(null, null, null);
		return this;
	}

}
