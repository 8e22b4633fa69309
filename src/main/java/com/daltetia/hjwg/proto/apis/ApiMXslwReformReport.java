/*
 * Prepares and sends "MXslwReformReport" requests, with area, beginDate, endDate and cid pairs or
 * with none. get sets method, context and parent on this object before building the UpdateOne.
 * load calls get, then ApiManager.Load with the stored context and parent and a one-element array,
 * and returns the request. set runs get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMXslwReformReport extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String area,String beginDate,String endDate,String cid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MXslwReformReport",
				new String[][] { { "area",area},{ "beginDate",beginDate},{ "endDate",endDate},{ "cid",cid} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String area,String beginDate,String endDate,String cid) {
		UpdateOne u=get(context,parent,method,area,beginDate,endDate,cid);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMXslwReformReport set(String area,String beginDate,String endDate,String cid) {
		get(null,null,null, area,beginDate,endDate,cid);
		return this;
	}

	public UpdateOne get(Context context, Object parent , String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MXslwReformReport",
				new String[][] {  });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method) {
		UpdateOne u=get(context,parent,method);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	/**
	 * The no-argument form prepares a request with an empty parameter array and no context.
	 */
	public ApiMXslwReformReport set() {
		get(null,null,null);
		return this;
	}
}
