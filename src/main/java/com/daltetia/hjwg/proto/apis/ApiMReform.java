/*
 * Builds the "MReform" request for one record: get stores method, context and parent and wraps the
 * single pair, load also passes it to ApiManager.Load, and set only prepares it, returning this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMReform extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String mid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MReform",
				new String[][] { { "id",mid} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String mid) {
		UpdateOne u=get(context,parent,method,mid);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMReform set(String mid) {
		get(null,null,null, mid);
		return this;
	}
}
