/*
 * Prepares and sends "MSigninMap" requests, with uid, beginDate and endDate pairs or with no
 * pairs. In load, get runs first to store method, context and parent. The stored context and
 * parent and a one-element array then go to ApiManager.Load, and the same UpdateOne is returned to
 * the caller. set is the no-context variant that returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMSigninMap extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String uid,String beginDate,String endDate) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MSigninMap",
				new String[][] { { "uid",uid},{ "beginDate",beginDate},{ "endDate",endDate} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String uid,String beginDate,String endDate) {
		UpdateOne u=get(context,parent,method,uid,beginDate,endDate);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	/**
	 * The UpdateOne built by get is dropped here; only this is returned.
	 */
	public ApiMSigninMap set(String uid,String beginDate,String endDate) {
		get(null,null,null, uid,beginDate,endDate);
		return this;
	}

	public UpdateOne get(Context context, Object parent , String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MSigninMap",
				new String[][] {  });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method) {
		UpdateOne u=get(context,parent,method);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMSigninMap set() {
		get(null,null,null);
		return this;
	}
}
