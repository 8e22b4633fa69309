/*
 * Packages filter values into an MExamineList request in two forms that share one method name. One
 * form sends area, result, keyword, beginDate and endDate; the other sends no pairs at all. Each
 * get stores the callback name, context and parent before building its pairs. Each load calls its
 * get and then ApiManager.Load, and each set calls get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/*
 * 检查登记列表
 */
public class ApiMExamineList extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String area, Double result, String keyword, String beginDate,
			String endDate) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// result is the only Double and goes through Util.number2String; the date strings are
		// passed as given, without parsing.
		UpdateOne u = new UpdateOne("MExamineList", new String[][] {
				{ "area", area }, { "result", Util.number2String(result) },
				{ "keyword", keyword }, { "beginDate", beginDate },
				{ "endDate", endDate }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String area, Double result, String keyword, String beginDate,
			String endDate) {
		UpdateOne u = get(context, parent, callbackName, area, result, keyword,
				beginDate, endDate);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMExamineList set(String area, Double result, String keyword,
			String beginDate, String endDate) {
		get(null, null, null, area, result, keyword, beginDate, endDate);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String callbackName) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// With an empty array no filter keys are sent at all, unlike the five-value form, whose
		// array always lists all five keys.
		UpdateOne u = new UpdateOne("MExamineList", new String[][] {});
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName) {
		UpdateOne u = get(context, parent, callbackName);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMExamineList set() {
		get(null, null, null);
		return this;
	}
}
