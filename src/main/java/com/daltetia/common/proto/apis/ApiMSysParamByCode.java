/*
 * Builds a "MSysParamByCode" UpdateOne with a single code pair. get stores method, context and
 * parent before building the item, and load forwards that one item to ApiManager.Load. set builds
 * it with those three null and returns this for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMSysParamByCode extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, String code) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MSysParamByCode", new String[][] { { "code", code }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, String code) {
		UpdateOne item = get(context, parent, method, code);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMSysParamByCode set(String code) {
		get(null, null, null, code);
		return this;
	}

}
