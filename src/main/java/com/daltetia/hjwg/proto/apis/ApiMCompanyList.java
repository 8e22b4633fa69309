/*
 * Packages list query values into an MCompanyList request in two forms that share one method name.
 * The eight-value get sends sort, lat, lng, rateBegin, rateEnd, cate, keyword and areaId; the
 * three-value get sends only sort, lat and lng. Each get stores the callback name, context and
 * parent before building its pairs. Each load calls its get and then ApiManager.Load, and each set
 * calls get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * 机构列表（筛选、关键字）
 */
public class ApiMCompanyList extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			Double sort, Double lat, Double lng, Double rateBegin,
			Double rateEnd, String cate, String keyword, String areaId) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// sort, lat, lng, rateBegin and rateEnd are Doubles, so all five pass through
		// Util.number2String; cate, keyword and areaId go in as given.
		UpdateOne u = new UpdateOne("MCompanyList", new String[][] {
				{ "sort", Util.number2String(sort) },
				{ "lat", Util.number2String(lat) },
				{ "lng", Util.number2String(lng) },
				{ "rateBegin", Util.number2String(rateBegin) },
				{ "rateEnd", Util.number2String(rateEnd) }, { "cate", cate },
				{ "keyword", keyword }, { "areaId", areaId }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			Double sort, Double lat, Double lng, Double rateBegin,
			Double rateEnd, String cate, String keyword, String areaId) {
		UpdateOne u = get(context, parent, callbackName, sort, lat, lng,
				rateBegin, rateEnd, cate, keyword, areaId);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMCompanyList set(Double sort, Double lat, Double lng,
			Double rateBegin, Double rateEnd, String cate, String keyword,
			String areaId) {
		get(null, null, null, sort, lat, lng, rateBegin, rateEnd, cate,
				keyword, areaId);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String callbackName,
			Double sort, Double lat, Double lng) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// This form sends no cate, keyword, areaId or rate-range keys at all; lat and lng are
		// again Doubles converted to strings.
		UpdateOne u = new UpdateOne("MCompanyList", new String[][] {
				{ "sort", Util.number2String(sort) }, { "lat", Util.number2String(lat) }, { "lng", Util.number2String(lng) },
				 });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			Double sort, Double lat, Double lng) {
		UpdateOne u = get(context, parent, callbackName, sort, lat, lng);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMCompanyList set(Double sort, Double lat, Double lng) {
		get(null, null, null, sort, lat, lng);
		return this;
	}
}
