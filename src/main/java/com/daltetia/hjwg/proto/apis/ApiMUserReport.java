/*
 * Prepares and sends "MUserReport" requests, with uid, beginDate and endDate pairs or with an
 * empty parameter array. Control runs from load into get, which records method, context and parent
 * and builds the UpdateOne, then back to load, which sends that one request with ApiManager.Load.
 * set calls get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUserReport extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String uid,String beginDate,String endDate) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MUserReport",
				new String[][] { { "uid",uid},{ "beginDate",beginDate},{ "endDate",endDate} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String uid,String beginDate,String endDate) {
		UpdateOne u=get(context,parent,method,uid,beginDate,endDate);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	/**
	 * Passes null for context, parent and method, and drops the UpdateOne that get returns.
	 */
	public ApiMUserReport set(String uid,String beginDate,String endDate) {
		get(null,null,null, uid,beginDate,endDate);
		return this;
	}

	public UpdateOne get(Context context, Object parent , String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MUserReport",
				new String[][] {  });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method) {
		UpdateOne u=get(context,parent,method);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMUserReport set() {
		get(null,null,null);
		return this;
	}
}
