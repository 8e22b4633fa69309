/*
 * Builds "MUpdateUserInfo" UpdateOne items in two shapes: one from name, sex, contact and headImg,
 * one with no pairs. get records method, context and parent and then builds the item. load passes
 * the item alone to ApiManager.Load with the stored context and parent. set builds it with those
 * three null and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUpdateUserInfo extends ApiUpdate {
	/**
	 * 更新用户信息
	 */
	public UpdateOne get(Context context, Object parent, String method, String name, String sex, String contact, String headImg) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Each value is passed through as given, in the order name, sex, contact, headImg, and
		// none is converted.
		UpdateOne item = new UpdateOne("MUpdateUserInfo", new String[][] { { "name", name }, { "sex", sex }, { "contact", contact }, { "headImg", headImg }  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, String name, String sex, String contact, String headImg) {
		UpdateOne item = get(context, parent, method, name, sex, contact, headImg);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMUpdateUserInfo set(String name, String sex, String contact, String headImg) {
		get(null, null, null, name, sex, contact, headImg);
		return this;
	}

	/**
	 * 更新用户信息
	 */
	public UpdateOne get(Context context, Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// This form sends none of the four fields.
		UpdateOne item = new UpdateOne("MUpdateUserInfo", new String[][] {  });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method) {
		UpdateOne item = get(context, parent, method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	public ApiMUpdateUserInfo set() {
		get(null, null, null);
		return this;
	}

}
