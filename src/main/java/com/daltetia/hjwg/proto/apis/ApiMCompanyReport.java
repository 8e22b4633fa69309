/*
 * Packages query values into an MCompanyReport request in two forms that share one method name.
 * One form sends userId, code, keyword, beginDate and endDate; the other sends an empty pair
 * array. Each get stores the callback name, context and parent before building its pairs. Each
 * load calls its get and then ApiManager.Load, and each set calls get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/*
 * 轨迹追踪
 */
public class ApiMCompanyReport extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String userId, String code, String keyword, String beginDate,
			String endDate) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// All five values are strings and go in as given; nothing here parses or checks beginDate
		// and endDate.
		UpdateOne u = new UpdateOne("MCompanyReport", new String[][] {
				{ "userId", userId }, { "code", code }, { "keyword", keyword },
				{ "beginDate", beginDate }, { "endDate", endDate }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String userId, String code, String keyword, String beginDate,
			String endDate) {
		UpdateOne u = get(context, parent, callbackName, userId, code, keyword,
				beginDate, endDate);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMCompanyReport set(String userId, String code, String keyword,
			String beginDate, String endDate) {
		get(null, null, null, userId, code, keyword, beginDate, endDate);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String callbackName) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// The array is empty, so this request carries no parameters at all.
		UpdateOne u = new UpdateOne("MCompanyReport", new String[][] {});
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName) {
		UpdateOne u = get(context, parent, callbackName);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMCompanyReport set() {
		get(null, null, null);
		return this;
	}
}
