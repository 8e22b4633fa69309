/*
 * Sends the app update check. It stores the callback name, context and parent on this ApiUpdate,
 * builds the MUpdate request with its pairs and page settings, and queues it.
 */
package com.mdx.framework.server.api.base;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * App update check "MUpdate"; the reply is a Msg_Update.
 */
public class ApiUpdateApi extends ApiUpdate {

	public UpdateOne load(Context context, Object parent, String method, String packageName, int versionCode,
			String platform, String channel, String p1, String p2) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// ApiManager leaves out null platform, channel, p1 or p2 values; version is sent as
		// decimal text.
		UpdateOne item = initUpdateOne(new UpdateOne("MUpdate", new String[][] { { "packageName", packageName },
				{ "version", String.valueOf(versionCode) }, { "platform", platform }, { "channel", channel },
				{ "p1", p1 }, { "p2", p2 } }));
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
