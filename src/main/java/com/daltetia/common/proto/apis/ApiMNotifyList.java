/*
 * Builds "MNotifyList" UpdateOne items in two shapes: one with type and showType pairs, one with
 * no pairs. In both shapes, get records method, context and parent and then builds the item. load
 * builds the item and forwards it to ApiManager.Load with the stored context and parent. set
 * builds it with those three null and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMNotifyList extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, Double type, Double showType) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Util.number2String converts both Doubles, and the pairs keep the order type, then
		// showType.
		UpdateOne item = new UpdateOne("MNotifyList", new String[][] { { "type", Util.number2String(type) }, { "showType", Util.number2String(showType) }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, Double type, Double showType) {
		UpdateOne item = get(context, parent, method, type, showType);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMNotifyList set(Double type, Double showType) {
		get(null, null, null, type, showType);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The empty pair array gives an item with neither type nor showType.
		UpdateOne item = new UpdateOne("MNotifyList", new String[][] {  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method) {
		UpdateOne item = get(context, parent, method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMNotifyList set() {
		get(null, null, null);
		return this;
	}

}
