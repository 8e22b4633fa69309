/*
 * Memory-cache entry for an MBitmap: it never reports itself dirty, counts the bitmap's sizeOf as
 * its size, and destroying it recycles the bitmap while holding that bitmap's lock.
 */
package com.mdx.framework.cache;

import android.util.Log;

import com.mdx.framework.server.image.impl.MBitmap;

import java.util.List;

public class ImageCacheItem extends CacheItem<MBitmap, Float, Float> {

	public ImageCacheItem(MBitmap object) {
		super(object);
		tag = "ImageMemoryCache";
		init();
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	protected long calcMemSize() {
		// A null item counts as zero bytes.
		return getItem() != null ? getItem().sizeOf() : 0L;
	}

	@Override
	public void destory() {
		if (getItem() != null) {
			synchronized (getItem()) {
				try {
					Log.d("test", "recycle" + getItem());
					getItem().recycle();
				} catch (Exception e) {

				}
			}
		}
	}

	@Override
	public int compare(Float oj1, Float oj2) {
		// The qualification 2.0 against 1.5 gives 0; a smaller or unset qualification gives 1, and
		// oj2 is ignored.
		if (getQualification() != null && getQualification() >= oj1)
			return 0;
		return 1;
	}

	@Override
	public void clearList(List<?> list) {
		for (Object object : list) {
			if (object instanceof ImageCacheItem) {
				ImageCacheItem item = (ImageCacheItem) object;
				item.destory();
			}
		}
		list.clear();
	}

}
