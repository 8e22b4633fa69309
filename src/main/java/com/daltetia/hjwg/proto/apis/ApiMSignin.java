/*
 * Builds and optionally sends the "MSignin" request carrying address, lat and lng as strings. get
 * stores method, context and parent and wraps the three pairs, load then passes that UpdateOne to
 * ApiManager.Load, and set prepares it with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMSignin extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String address,String lat,String lng) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MSignin",
				new String[][] { { "address",address},{ "lat",lat},{ "lng",lng} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String address,String lat,String lng) {
		UpdateOne u=get(context,parent,method,address,lat,lng);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMSignin set(String address,String lat,String lng) {
		get(null,null,null, address,lat,lng);
		return this;
	}
}
