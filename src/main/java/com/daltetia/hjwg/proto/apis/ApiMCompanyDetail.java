/*
 * Packages one value into an MCompanyDetail request; the parameter mid is sent under the key "id".
 * get records the callback name, context and parent and builds the pair. load sends it through
 * ApiManager.Load, and set calls get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/*
 * 机构详细信息
 */
public class ApiMCompanyDetail extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String mid) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MCompanyDetail", new String[][] { { "id",
				mid }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String mid) {
		UpdateOne u = get(context, parent, callbackName, mid);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMCompanyDetail set(String mid) {
		get(null, null, null, mid);
		return this;
	}

}
