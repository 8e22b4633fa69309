/*
 * Builds "MLogin" UpdateOne items from account, password and device, with an overload set that
 * also adds cid as a fourth pair. In each overload, get stores method, context and parent on the
 * instance and builds the item. load builds the item and passes it alone to ApiManager.Load, while
 * set builds it with those three passed as null.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMLogin extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, String account, String password, String device, String cid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The pairs follow the parameter order: account, password, device, then cid.
		UpdateOne item = new UpdateOne("MLogin", new String[][] { { "account", account }, { "password", password }, { "device", device }, { "cid", cid }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, String account, String password, String device, String cid) {
		UpdateOne item = get(context, parent, method, account, password, device, cid);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMLogin set(String account, String password, String device, String cid) {
		get(null, null, null, account, password, device, cid);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String method, String account, String password, String device) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// This holds the same pairs as the four-argument get without cid, so the item has three
		// pairs instead of four.
		UpdateOne item = new UpdateOne("MLogin", new String[][] { { "account", account }, { "password", password }, { "device", device }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, String account, String password, String device) {
		UpdateOne item = get(context, parent, method, account, password, device);
		// getContext and getParent are read after get returns, so they hold the arguments just
		// passed.
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMLogin set(String account, String password, String device) {
		get(null, null, null, account, password, device);
		return this;
	}

}
