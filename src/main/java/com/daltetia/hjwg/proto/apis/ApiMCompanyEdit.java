/*
 * Packages company fields into an MCompanyEdit request in two forms that share one method name.
 * The ten-value get sends id (from mid), title, address, cate, person, contact, size, product, lat
 * and lng; the one-value get sends only id. Each get stores the callback name, context and parent
 * before building its pairs. Each load calls its get and then ApiManager.Load, and each set calls
 * get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/*
 * 编辑机构
 */
public class ApiMCompanyEdit extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String mid, String title, String address, String cate,
			String person, String contact, Double size, String product,
			String lat, String lng) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// size is the only Double and goes through Util.number2String; lat and lng arrive here as
		// strings and are passed unchanged.
		UpdateOne u = new UpdateOne("MCompanyEdit", new String[][] {
				{ "id", mid }, { "title", title }, { "address", address },
				{ "cate", cate }, { "person", person }, { "contact", contact },
				{ "size", Util.number2String(size)}, { "product", product }, { "lat", lat },
				{ "lng", lng }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String mid, String title, String address, String cate,
			String person, String contact, Double size, String product,
			String lat, String lng) {
		UpdateOne u = get(context, parent, callbackName, mid, title, address,
				cate, person, contact, size, product, lat, lng);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMCompanyEdit set(String mid, String title, String address,
			String cate, String person, String contact, Double size,
			String product, String lat, String lng) {
		get(null, null, null, mid, title, address, cate, person, contact, size,
				product, lat, lng);
		return this;
	}
	public UpdateOne get(Context context, Object parent, String callbackName,
			String mid) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// Only the id pair is sent; the other nine keys are absent from this request rather than
		// present with null values.
		UpdateOne u = new UpdateOne("MCompanyEdit", new String[][] { { "id",
				mid }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String mid) {
		UpdateOne u = get(context, parent, callbackName, mid);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMCompanyEdit set(String mid) {
		get(null, null, null, mid);
		return this;
	}

}
