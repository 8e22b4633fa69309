/*
 * Prepares and sends "MUserPatrolReport" requests, either for a uid between beginDate and endDate
 * or with no parameters. get stores method, context and parent on this object and returns the
 * UpdateOne passed through initUpdateOne. load then hands it, alone in an array, to
 * ApiManager.Load and returns it. set runs get with null context, parent and method and returns
 * this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUserPatrolReport extends ApiUpdate{

	public UpdateOne get(Context context, Object parent , String method, String uid,String beginDate,String endDate) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MUserPatrolReport",
				new String[][] { { "uid",uid},{ "beginDate",beginDate},{ "endDate",endDate} });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method, String uid,String beginDate,String endDate) {
		UpdateOne u=get(context,parent,method,uid,beginDate,endDate);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMUserPatrolReport set(String uid,String beginDate,String endDate) {
		get(null,null,null, uid,beginDate,endDate);
		return this;
	}

	public UpdateOne get(Context context, Object parent , String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MUserPatrolReport",
				new String[][] {  });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent , String method) {
		UpdateOne u=get(context,parent,method);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { u });
		return u;
	}

	public ApiMUserPatrolReport set() {
		get(null,null,null);
		return this;
	}
}
