package com.mdx.framework.server.api;

/**
 * Error of a failed request: the HTTP status (-1 when the server can't be reached) and its text.
 */
public class ErrorMsg {

	public final int code;

	public final String msg;

	/**
	 * code is -1 when there was no reply.
	 */
	public ErrorMsg(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}
