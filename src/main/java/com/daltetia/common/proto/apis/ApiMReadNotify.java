/*
 * Builds a "MReadNotify" UpdateOne whose one pair sends mid under the key "id". load calls get
 * first, so ApiManager.Load receives the context and parent that get stored. set passes null for
 * those two and for method, and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMReadNotify extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, String mid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MReadNotify", new String[][] { { "id", mid }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, String mid) {
		UpdateOne item = get(context, parent, method, mid);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMReadNotify set(String mid) {
		get(null, null, null, mid);
		return this;
	}

}
