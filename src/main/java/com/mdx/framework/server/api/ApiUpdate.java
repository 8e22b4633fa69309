package com.mdx.framework.server.api;

import android.content.Context;

/**
 * Base of the generated ApiMXxx classes: keeps the callback name, context, parent and page
 * settings, and remembers the last request built so OnPageSwipListener can re-send it by page.
 */
public class ApiUpdate {

	private String method;

	private Context context;

	private Object parent;

	/**
	 * Defaults: page 1 of 10 rows, not paged.
	 */
	private long page = 1;

	private long pageSize = 10;

	private boolean hasPage;

	private UpdateOne updateOne;

	public void setMethod(String method) {
		this.method = method;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}

	public Context getContext() {
		return context;
	}

	public Object getParent() {
		return parent;
	}

	/**
	 * Setters return this for chaining. They affect only requests built afterwards.
	 */
	public ApiUpdate setPage(long page) {
		this.page = page;
		return this;
	}

	public ApiUpdate setPageSize(long pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public ApiUpdate setHasPage(boolean hasPage) {
		this.hasPage = hasPage;
		return this;
	}

	/**
	 * Copies the current settings into one, so changing them later leaves it as it is.
	 */
	public UpdateOne initUpdateOne(UpdateOne one) {
		one.method = method;
		one.page = page;
		one.pageSize = pageSize;
		one.hasPage = hasPage;
		updateOne = one;
		return one;
	}

	/** The request last built by initUpdateOne. */
	public UpdateOne getUpdateOne() {
		return updateOne;
	}
}
