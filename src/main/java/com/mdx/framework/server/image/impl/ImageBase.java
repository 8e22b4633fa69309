/*
 * Callback contract for an image load target: it supplies the requested size and effects (round,
 * circle, blur, palette, cache) and receives the loaded bitmap.
 */
package com.mdx.framework.server.image.impl;

public interface ImageBase {
	void loaded(MBitmap bitmap,String loadid, int loadType);

	void setLoadid(String loadid);

	Object getLoadContext();

	Object getObj();

	int getLoadType();

	boolean isAutosize();

	int getImageWidth();

	int getImageHeight();

	int getRound();

	boolean isCircle();

	int getBlur();

	boolean isPalette();

	boolean isCache();
	
	boolean isChange();

	boolean isReload();
}
