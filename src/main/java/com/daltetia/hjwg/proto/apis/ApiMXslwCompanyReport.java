/*
 * Prepares and sends "MXslwCompanyReport" requests, with code, beginDate and endDate pairs or with
 * no pairs. get stores method, context and parent and wraps the pairs in an UpdateOne passed
 * through initUpdateOne. load follows get with a single-request ApiManager.Load call and returns
 * the same UpdateOne. set builds it with nulls and returns this for chaining.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMXslwCompanyReport extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String code,String beginDate,String endDate) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MXslwCompanyReport",
				new String[][] { { "code",code},{ "beginDate",beginDate},{ "endDate",endDate} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String code,String beginDate,String endDate) {
		UpdateOne u=get(context,parent,method,code,beginDate,endDate);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMXslwCompanyReport set(String code,String beginDate,String endDate) {
		get(null,null,null, code,beginDate,endDate);
		return this;
	}

	public UpdateOne get(Context context, Object parent , String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MXslwCompanyReport",
				new String[][] {  });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method) {
		UpdateOne u=get(context,parent,method);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMXslwCompanyReport set() {
		get(null,null,null);
		return this;
	}
}
