/*
 * Builds the "MReformDel" request for one record. load sends it at once through ApiManager.Load,
 * using the context and parent that get just stored, while set prepares it with null context,
 * parent and method.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMReformDel extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String mid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MReformDel",
				new String[][] { { "id",mid} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String mid) {
		UpdateOne u=get(context,parent,method,mid);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMReformDel set(String mid) {
		get(null,null,null, mid);
		return this;
	}
}
