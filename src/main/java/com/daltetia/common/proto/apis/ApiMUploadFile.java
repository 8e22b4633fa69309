/*
 * Builds the "MUploadFile" request carrying an MFileList: get stores method, context and parent
 * and attaches the list to the UpdateOne, and load also sends it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.daltetia.common.proto.MFileList;
import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUploadFile extends ApiUpdate {
	/**
	 * "MUploadFile" has no pairs; the file list is sent as the request body.
	 */
	public UpdateOne get(Context context, Object parent, String method, MFileList files) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MUploadFile", new String[][] {  });
		item.setBody(files);
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String method, MFileList files) {
		UpdateOne item = get(context, parent, method, files);
		// Reads back the context and parent that get just stored, so they are this call's
		// arguments.
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { item });
		return item;
	}

	/**
	 * Prepares with null context, parent and method, drops the UpdateOne and returns this for
	 * chaining.
	 */
	public ApiMUploadFile set(MFileList files) {
		get(null, null, null, files);
		return this;
	}

}
