/*
 * Prepares and sends "MPatrolList" requests in two forms: one carrying area, beginDate, endDate
 * and cid as key/value pairs, and one with no pairs. Each get stores method, context and parent on
 * this object before building its UpdateOne. Each load calls get and then hands that one request
 * to ApiManager.Load. Each set runs get with null context, parent and method and returns this for
 * chaining.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMPatrolList extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String area,String beginDate,String endDate,String cid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MPatrolList",
				new String[][] { { "area",area},{ "beginDate",beginDate},{ "endDate",endDate},{ "cid",cid} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String area,String beginDate,String endDate,String cid) {
		// Context and parent are read back from this object, so they come from the get call just
		// before.
		UpdateOne u=get(context,parent,method,area,beginDate,endDate,cid);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMPatrolList set(String area,String beginDate,String endDate,String cid) {
		get(null,null,null, area,beginDate,endDate,cid);
		return this;
	}

	public UpdateOne get(Context context, Object parent , String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MPatrolList",
				new String[][] {  });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method) {
		UpdateOne u=get(context,parent,method);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMPatrolList set() {
		get(null,null,null);
		return this;
	}
}
