/*
 * Packages a single hasCompany value into an MAreaList request. get stores the callback name,
 * context and parent and turns the Double into a string with Util.number2String. load passes the
 * built UpdateOne to ApiManager.Load. set calls get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/*
 * 查询全部地区列表
 */
public class ApiMAreaList extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			Double hasCompany) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MAreaList", new String[][] { { "hasCompany", Util.number2String(hasCompany) },
		});
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			Double hasCompany) {
		UpdateOne u = get(context, parent, callbackName, hasCompany);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMAreaList set(Double hasCompany) {
		get(null, null, null, hasCompany);
		return this;
	}
}
