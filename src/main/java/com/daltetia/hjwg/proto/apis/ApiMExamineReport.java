/*
 * Packages a date range into an MExamineReport request in two forms that share one method name.
 * One form sends beginDate and endDate; the other sends an empty pair array. Each get stores the
 * callback name, context and parent before building its pairs. Each load calls its get and then
 * ApiManager.Load, and each set calls get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/*
 * 检查追踪
 */
public class ApiMExamineReport extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String beginDate, String endDate) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// Both dates are strings inserted as given; nothing here checks that beginDate comes
		// before endDate.
		UpdateOne u = new UpdateOne("MExamineReport", new String[][] {
				{ "beginDate", beginDate }, { "endDate", endDate }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String beginDate, String endDate) {
		UpdateOne u = get(context, parent, callbackName, beginDate, endDate);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMExamineReport set(String beginDate, String endDate) {
		get(null, null, null, beginDate, endDate);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String callbackName) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MExamineReport", new String[][] {});
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName) {
		UpdateOne u = get(context, parent, callbackName);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMExamineReport set() {
		get(null, null, null);
		return this;
	}
}
