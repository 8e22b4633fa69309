/*
 * Packages one value into an MExamine request, with mid sent under the key "id". get records the
 * callback name, context and parent, then builds the single pair. load passes that UpdateOne to
 * ApiManager.Load. set calls get with nulls and returns this for chaining.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/*
 * 检查登记查询 
 */
public class ApiMExamine extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String mid) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MExamine", new String[][] { { "id", mid },
		});
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String mid) {
		UpdateOne u = get(context, parent, callbackName, mid);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMExamine set(String mid) {
		get(null, null, null, mid);
		return this;
	}

}
