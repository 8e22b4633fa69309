/*
 * Builds an UpdateOne labelled "MChangePassword" that holds oldPwd and newPwd as string pairs, and
 * can pass it to ApiManager.Load. Each entry point goes through get, which first records method,
 * context and parent on the instance.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMChangePassword extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, String oldPwd, String newPwd) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MChangePassword", new String[][] { { "oldPwd", oldPwd }, { "newPwd", newPwd }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, String oldPwd, String newPwd) {
		UpdateOne item = get(context, parent, method, oldPwd, newPwd);
		// Context and parent are read back through the getters, so get must run first to store
		// them.
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMChangePassword set(String oldPwd, String newPwd) {
		get(null, null, null, oldPwd, newPwd);
		return this;
	}

}
