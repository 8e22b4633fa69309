/*
 * Builds and sends the "MPatrol" request for one record: get stores method, context and parent on
 * this object and wraps the single pair in an UpdateOne, load also calls ApiManager.Load, and set
 * only prepares it.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMPatrol extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String mid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MPatrol",
				new String[][] { { "id",mid} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String mid) {
		UpdateOne u=get(context,parent,method,mid);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMPatrol set(String mid) {
		get(null,null,null, mid);
		return this;
	}
}
