package com.mdx.framework.broadcast;

/**
 * An in-app broadcast: action, optional id and target ("" = any), a type code and data.
 */
public class BIntent {
	public String action;

	public String id;

	public String to;

	public int type;

	public Object data;

	/**
	 * A null or empty id or to matches any receiver.
	 */
	public BIntent(String action, String id, String to, int type, Object data) {
		this.action = action;
		this.id = id;
		this.to = to;
		this.type = type;
		this.data = data;
	}
}
