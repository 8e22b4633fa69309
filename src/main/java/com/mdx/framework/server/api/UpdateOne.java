package com.mdx.framework.server.api;

import com.squareup.wire.Message;

/**
 * One request: the method id ("MLogin", ...), its {key, value} pairs, the callback name on the
 * parent and the page settings copied in by ApiUpdate.initUpdateOne, and an optional message body.
 */
public class UpdateOne {

	public final String id;

	/**
	 * May be null. Null pairs and null values are not sent.
	 */
	public final String[][] params;

	public String method;

	public long page = 1;

	public long pageSize = 10;

	public boolean hasPage;

	private Message body;

	public UpdateOne(String id, String[][] params) {
		this.id = id;
		this.params = params;
	}

	/** The message sent as the request body (its pairs then go in the query string). */
	public void setBody(Message body) {
		// A non-null body is sent as application/octet-stream.
		this.body = body;
	}

	public Message getBody() {
		return body;
	}
}
