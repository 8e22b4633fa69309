/*
 * Builds "MCountNotify" UpdateOne items in two shapes: one whose only pair is type, and one with
 * no pairs. Each shape has a get that records method, context and parent and then builds the item.
 * Its load builds the item and passes it to ApiManager.Load. Its set builds the item with those
 * three passed as null.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMCountNotify extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, Double type) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Util.number2String turns the Double type into the string that the pair array needs.
		UpdateOne item = new UpdateOne("MCountNotify", new String[][] { { "type", Util.number2String(type) }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, Double type) {
		UpdateOne item = get(context, parent, method, type);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMCountNotify set(Double type) {
		get(null, null, null, type);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The item built here has no type pair at all.
		UpdateOne item = new UpdateOne("MCountNotify", new String[][] {  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method) {
		UpdateOne item = get(context, parent, method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMCountNotify set() {
		get(null, null, null);
		return this;
	}

}
