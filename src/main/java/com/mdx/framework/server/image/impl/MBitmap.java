/*
 * Wraps either a Bitmap or a GifDrawable, never both, and routes each query to whichever is set.
 * isRecycled is what the image cache checks before handing out or keeping an entry.
 */
package com.mdx.framework.server.image.impl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import pl.droidsonroids.gif.GifDrawable;

/**
 * A loaded image: the Bitmap or the animated GifDrawable that ImgUtil.ReadGifOrBitmap produced.
 */
public class MBitmap {
	private Bitmap bitmap;
	private GifDrawable gif;

	public MBitmap(Object image) {
		if (image instanceof GifDrawable) {
			gif = (GifDrawable) image;
		} else {
			// Anything that is not a GifDrawable is cast to Bitmap. A null image gives a wrapper
			// with size 0 that counts as recycled.
			bitmap = (Bitmap) image;
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public GifDrawable getGif() {
		return gif;
	}

	public Drawable getDrawable(Resources res) {
		// Each call makes a new BitmapDrawable, while the gif is returned itself and shared by all
		// callers.
		return gif != null ? gif : new BitmapDrawable(res, bitmap);
	}

	public int getWidth() {
		return gif != null ? gif.getIntrinsicWidth() : bitmap.getWidth();
	}

	public int getHeight() {
		return gif != null ? gif.getIntrinsicHeight() : bitmap.getHeight();
	}

	/** Bytes of memory the image holds. */
	public long sizeOf() {
		if (gif != null) {
			return gif.getAllocationByteCount();
		}
		return bitmap == null ? 0 : bitmap.getByteCount();
	}

	public boolean isRecycled() {
		return gif != null ? gif.isRecycled() : bitmap == null || bitmap.isRecycled();
	}

	public void recycle() {
		if (gif != null) {
			gif.recycle();
		} else if (bitmap != null) {
			bitmap.recycle();
		}
	}
}
