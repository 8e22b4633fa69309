package com.mdx.framework.cache;

import com.mdx.framework.server.image.impl.MBitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-recently-used memory cache of loaded images (Frame.IMAGECACHE), bounded to an eighth of
 * the heap. Entries leaving the cache are not recycled: views may still be drawing them.
 */
public class ImageMemoryCache {
	/**
	 * Access order: iteration starts at the least recently used entry, which clean evicts first.
	 */
	private final LinkedHashMap<String, ImageCacheItem> items = new LinkedHashMap<String, ImageCacheItem>(16, 0.75f, true);
	/**
	 * For example, a 256 MB heap allows 32 MB of images.
	 */
	private final long maxSize = Runtime.getRuntime().maxMemory() / 8;
	private long size;

	public ImageMemoryCache() {
		// A new start of the framework may run with another cache directory: re-read the disk caches.
		DataStoreCacheManage.FILEMANAGER.refresh();
		FileStoreCacheManage.FILEMANAGER.refresh();
		ImageStoreCacheManage.FILEMANAGER.refresh();
	}

	public synchronized MBitmap get(String key) {
		ImageCacheItem item = items.get(key);
		if (item == null) {
			return null;
		}
		if (item.isDirty() || item.getItem() == null || item.getItem().isRecycled()) {
			remove(key);
			return null;
		}
		return item.getItem();
	}

	public synchronized void put(String key, MBitmap bitmap) {
		if (key == null || bitmap == null) {
			return;
		}
		// Replacing a key first takes its old size off the total, so nothing is counted twice.
		remove(key);
		ImageCacheItem item = new ImageCacheItem(bitmap);
		items.put(key, item);
		size += item.getMemSize();
		// The new entry is the most recent, so it goes last; if it alone exceeds the bound, it is
		// evicted too.
		clean();
	}

	/** Bytes held by the cached images. */
	public synchronized long getsize() {
		return size;
	}

	/** Drops dirty or recycled entries, then the least recently used ones while over the bound. */
	public synchronized void clean() {
		// Iterates a copy because remove changes the map. get moves each key to the end in turn,
		// so the order is kept.
		for (String key : new ArrayList<String>(items.keySet())) {
			ImageCacheItem item = items.get(key);
			if (item.isDirty() || item.getItem() == null || item.getItem().isRecycled()) {
				remove(key);
			}
		}
		Iterator<Map.Entry<String, ImageCacheItem>> it = items.entrySet().iterator();
		while (size > maxSize && it.hasNext()) {
			size -= it.next().getValue().getMemSize();
			it.remove();
		}
	}

	/** Empties the cache. */
	public synchronized void cleanCache() {
		items.clear();
		size = 0;
	}

	private void remove(String key) {
		ImageCacheItem old = items.remove(key);
		if (old != null) {
			size -= old.getMemSize();
		}
	}
}
