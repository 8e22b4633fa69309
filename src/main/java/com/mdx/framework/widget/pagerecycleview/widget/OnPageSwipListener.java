package com.mdx.framework.widget.pagerecycleview.widget;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;

/**
 * Loads the pages of a list: takes over the ApiUpdate's remembered request and sends a copy per
 * page (page, pageSize 10, DataFormat.getPageNext() pairs); each reply becomes cards through the
 * DataFormat and goes to the MRecyclerView. Only the reply to the latest request is shown; an
 * error stops loading and keeps what is shown.
 */
public class OnPageSwipListener {

	private static final int PAGE_SIZE = 10;

	private final Context context;

	private final UpdateOne request;

	private final DataFormat dataFormat;

	private MRecyclerView list;

	private UpdateOne current;

	private int page;

	private boolean more;

	/**
	 * The api's remembered request is the template for every page. Its callback is routed to
	 * pageBack on this object.
	 */
	public OnPageSwipListener(Context context, ApiUpdate api, DataFormat dataFormat) {
		this.context = context;
		this.dataFormat = dataFormat;
		this.request = api.getUpdateOne();
		api.setContext(context);
		api.setParent(this);
		api.setMethod("pageBack");
	}

	public void setList(MRecyclerView list) {
		this.list = list;
	}

	/** Loads page 1 again; its cards replace the shown ones. */
	public void reload() {
		dataFormat.reload();
		load(1);
	}

	/** True when the last page came in, no request is running and the DataFormat has more. */
	public boolean canLoadNext() {
		return current == null && more;
	}

	public void loadNext() {
		load(page + 1);
	}

	private void load(int p) {
		String[][] next = dataFormat.getPageNext();
		// Null params count as none, so only the pairs from getPageNext are sent.
		String[][] params = request.params == null ? new String[0][] : request.params;
		if (next != null) {
			// Template pairs come first, then the page pairs. For example, 2 template pairs and 1
			// page pair give 3.
			String[][] all = new String[params.length + next.length][];
			System.arraycopy(params, 0, all, 0, params.length);
			System.arraycopy(next, 0, all, params.length, next.length);
			params = all;
		}
		// A new request per page keeps page, method and pageSize off the template.
		UpdateOne one = new UpdateOne(request.id, params);
		one.setBody(request.getBody());
		one.method = "pageBack";
		one.page = p;
		one.pageSize = PAGE_SIZE;
		one.hasPage = true;
		// This is recorded before sending, so pageBack can drop a reply to any older request.
		current = one;
		ApiManager.Load(context, this, one);
	}

	/** Callback of every page request, called by ApiManager on success and on error. */
	public void pageBack(Son son) {
		// Identity check: a reply to a superseded request is ignored, e.g. page 2 arriving after
		// reload started page 1.
		if (son.getUpdateOne() != current)
			return;
		current = null;
		// This is cleared before the error check, so after a failure canLoadNext stays false until
		// reload succeeds.
		more = false;
		if (son.getError() != 0)
			return;
		int p = (int) son.getUpdateOne().page;
		CardAdapter cards = dataFormat.getCardAdapter(context, son, p);
		// page advances only on a successful reply, so the next loadNext asks for the page after
		// the last one shown.
		page = p;
		more = dataFormat.hasNext();
		// Without a list the page is still counted, but its cards are dropped.
		if (list != null)
			list.show(cards, p);
	}
}
