/*
 * Prepares and sends "MPetitionList" requests, either filtered by one cid pair or with an empty
 * parameter array. get records method, context and parent and returns the UpdateOne passed through
 * initUpdateOne. load does the same and then gives it, alone in an array, to ApiManager.Load. set
 * runs get without a context and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMPetitionList extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String cid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MPetitionList",
				new String[][] { { "cid",cid} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String cid) {
		UpdateOne u=get(context,parent,method,cid);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMPetitionList set(String cid) {
		get(null,null,null, cid);
		return this;
	}

	public UpdateOne get(Context context, Object parent , String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MPetitionList",
				new String[][] {  });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method) {
		UpdateOne u=get(context,parent,method);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMPetitionList set() {
		get(null,null,null);
		return this;
	}
}
