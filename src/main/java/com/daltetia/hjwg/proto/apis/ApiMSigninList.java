/*
 * Prepares and sends "MSigninList" requests, either for a uid with beginDate and endDate pairs or
 * with an empty parameter array. get stores method, context and parent and returns the UpdateOne
 * from initUpdateOne. load adds a call to ApiManager.Load with the single request. set builds it
 * with null context, parent and method and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMSigninList extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String uid,String beginDate,String endDate) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MSigninList",
				new String[][] { { "uid",uid},{ "beginDate",beginDate},{ "endDate",endDate} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String uid,String beginDate,String endDate) {
		UpdateOne u=get(context,parent,method,uid,beginDate,endDate);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMSigninList set(String uid,String beginDate,String endDate) {
		get(null,null,null, uid,beginDate,endDate);
		return this;
	}

	public UpdateOne get(Context context, Object parent , String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MSigninList",
				new String[][] {  });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method) {
		UpdateOne u=get(context,parent,method);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMSigninList set() {
		get(null,null,null);
		return this;
	}
}
