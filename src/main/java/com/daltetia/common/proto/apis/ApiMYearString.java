/*
 * Builds "MYearString" UpdateOne items in two shapes: one with an op pair, one with no pairs. get
 * stores method, context and parent before building the item, and load passes the item to
 * ApiManager.Load using the stored values. set builds the item with those three null and returns
 * this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMYearString extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, Double op) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Util.number2String turns the Double op into the pair's string value.
		UpdateOne item = new UpdateOne("MYearString", new String[][] { { "op", Util.number2String(op) }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, Double op) {
		UpdateOne item = get(context, parent, method, op);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMYearString set(Double op) {
		get(null, null, null, op);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// This form sends no op pair at all.
		UpdateOne item = new UpdateOne("MYearString", new String[][] {  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method) {
		UpdateOne item = get(context, parent, method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		// The method returns the same item it loaded, so the caller keeps a handle to it.
		return item;
	}

	public ApiMYearString set() {
		get(null, null, null);
		return this;
	}

}
