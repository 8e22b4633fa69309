/*
 * Builds a "MNotify" UpdateOne that sends mid under the key "id". get also stores method, context
 * and parent, and load forwards the item to ApiManager.Load. set builds the item with those three
 * null and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMNotify extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, String mid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MNotify", new String[][] { { "id", mid }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, String mid) {
		UpdateOne item = get(context, parent, method, mid);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMNotify set(String mid) {
		get(null, null, null, mid);
		return this;
	}

}
