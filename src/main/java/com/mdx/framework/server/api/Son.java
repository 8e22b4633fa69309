package com.mdx.framework.server.api;

/**
 * Reply of one request: the decoded message (null when the reply has none) and the error code,
 * 0 on success, the HTTP status on failure, -1 when the server can't be reached.
 */
public class Son {

	/**
	 * Set by ApiManager on the worker thread before delivery.
	 */
	Object build;

	int error;

	String errorText;

	UpdateOne updateOne;

	/**
	 * System.nanoTime when sending started. It is compared only with other nanoTime values.
	 */
	long sent;

	Son(UpdateOne updateOne) {
		this.updateOne = updateOne;
	}

	public Object getBuild() {
		return build;
	}

	public int getError() {
		return error;
	}

	/** The request this reply answers. */
	public UpdateOne getUpdateOne() {
		return updateOne;
	}
}
