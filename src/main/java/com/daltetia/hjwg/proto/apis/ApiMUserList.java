/*
 * Prepares and sends "MUserList" requests, filtered by one code pair or with an empty parameter
 * array. Each get records method, context and parent before building its UpdateOne, load forwards
 * that request to ApiManager.Load, and set runs get with nulls and returns this for chaining.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUserList extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String code) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MUserList",
				new String[][] { { "code",code} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String code) {
		UpdateOne u=get(context,parent,method,code);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMUserList set(String code) {
		get(null,null,null, code);
		return this;
	}

	public UpdateOne get(Context context, Object parent , String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MUserList",
				new String[][] {  });
		return initUpdateOne(u);
	}

	/**
	 * Uses getContext and getParent rather than its own arguments, so it depends on get having set
	 * them just before.
	 */
	public UpdateOne load(Context context, Object parent , String method) {
		UpdateOne u=get(context,parent,method);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMUserList set() {
		get(null,null,null);
		return this;
	}
}
