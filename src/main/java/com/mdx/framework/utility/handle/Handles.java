package com.mdx.framework.utility.handle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registry of MHandlers by id; sentAll posts a message to every handler of the given ids.
 */
public class Handles {
	private final HashMap<String, ArrayList<MHandler>> handlers = new HashMap<String, ArrayList<MHandler>>();

	public synchronized void add(String id, MHandler h) {
		ArrayList<MHandler> list = handlers.get(id);
		if (list == null) {
			list = new ArrayList<MHandler>();
			handlers.put(id, list);
		}
		// A handler is listed at most once per id, so sentAll reaches it once for that id.
		if (!list.contains(h)) {
			list.add(h);
		}
	}

	public synchronized void remove(String id, MHandler h) {
		ArrayList<MHandler> list = handlers.get(id);
		// An id is dropped with its last handler, so the map holds no empty lists.
		if (list != null && list.remove(h) && list.isEmpty()) {
			handlers.remove(id);
		}
	}

	/**
	 * @param ids comma-separated ids; ids with no live handler are ignored
	 */
	public synchronized void sentAll(String ids, int what, Object obj) {
		if (ids == null) {
			return;
		}
		// Ids are trimmed, so "a, b" works. An id given twice sends twice.
		for (String id : ids.split(",")) {
			ArrayList<MHandler> list = handlers.get(id.trim());
			if (list != null) {
				for (MHandler h : list) {
					h.sendMessage(h.obtainMessage(what, obj));
				}
			}
		}
	}
}
