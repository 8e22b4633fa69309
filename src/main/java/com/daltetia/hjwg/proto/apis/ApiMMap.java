/*
 * Packages map coordinates into an MMap request in two forms that share one method name: lat, lng
 * and year, or lat and lng alone. All three values are strings, so nothing is converted. Each get
 * stores the callback name, context and parent before building its pairs. Each load calls its get
 * and then ApiManager.Load, and each set calls get with nulls and returns this.
 */
package com.daltetia.hjwg.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMMap extends ApiUpdate {

	public UpdateOne get(Context context, Object parent, String callbackName,
			String lat, String lng, String year) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		UpdateOne u = new UpdateOne("MMap", new String[][] { { "lat", lat },
				{ "lng", lng }, { "year", year }, });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String lat, String lng, String year) {
		UpdateOne u = get(context, parent, callbackName, lat, lng, year);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMMap set(String lat, String lng, String year) {
		get(null, null, null, lat, lng, year);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String callbackName,
			String lat, String lng) {
		setMethod(callbackName);
		setContext(context);
		setParent(parent);
		// This form sends no year key at all, rather than a year pair holding null.
		UpdateOne u = new UpdateOne("MMap", new String[][] { { "lat", lat },
				{ "lng", lng } });
		return initUpdateOne(u);
	}

	public UpdateOne load(Context context, Object parent, String callbackName,
			String lat, String lng) {
		UpdateOne u = get(context, parent, callbackName, lat, lng);
		ApiManager.Load(getContext(), getParent(), u);
		return u;
	}

	public ApiMMap set(String lat, String lng) {
		get(null, null, null, lat, lng);
		return this;
	}
}
