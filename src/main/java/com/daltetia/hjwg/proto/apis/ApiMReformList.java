/*
 * Prepares and sends "MReformList" requests, with four filter pairs (area, beginDate, endDate,
 * cid) or with none. Calls go through get, and for load then through ApiManager.Load on a
 * one-element array. Because load reads context and parent back from this object, get must set
 * them first. set runs get with nulls, drops the returned UpdateOne and returns this so calls can
 * chain.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMReformList extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String area,String beginDate,String endDate,String cid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MReformList",
				new String[][] { { "area",area},{ "beginDate",beginDate},{ "endDate",endDate},{ "cid",cid} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String area,String beginDate,String endDate,String cid) {
		UpdateOne u=get(context,parent,method,area,beginDate,endDate,cid);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMReformList set(String area,String beginDate,String endDate,String cid) {
		get(null,null,null, area,beginDate,endDate,cid);
		return this;
	}

	public UpdateOne get(Context context, Object parent , String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MReformList",
				new String[][] {  });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method) {
		UpdateOne u=get(context,parent,method);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMReformList set() {
		get(null,null,null);
		return this;
	}
}
