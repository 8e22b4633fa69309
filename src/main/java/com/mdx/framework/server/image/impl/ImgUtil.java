/*
 * Decodes image data into one of two results: an animated GifDrawable for GIFs with more than one
 * frame, or a sampled static bitmap from BitmapRead for everything else, including single-frame
 * GIFs.
 */
package com.mdx.framework.server.image.impl;

import com.mdx.framework.utility.BitmapRead;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;

public class ImgUtil {
    public static Object ReadGifOrBitmap(byte[] buffer, float w, float h) throws IOException {
        Object result;
        if (isGif(buffer)) {
            GifDrawable pGifAnimationDrawable = new GifDrawable(buffer);
            if (pGifAnimationDrawable.getNumberOfFrames() > 1) {
                result = pGifAnimationDrawable;
            } else {
                // A one-frame GIF has nothing to animate, so its drawable is released and the same
                // bytes are decoded as a plain bitmap.
                pGifAnimationDrawable.recycle();
                result = BitmapRead.decodeSampledBitmapFromByte(buffer, w, h);
            }
        } else {
            result = BitmapRead.decodeSampledBitmapFromByte(buffer, w, h);
        }


        return result;
    }

    /**
     * The stream must reset to its start, for example from a mark set by the caller, because the
     * header check consumes three bytes and every branch resets before decoding.
     */
    public static Object ReadGifOrBitmap(InputStream inputStream, float w, float h) throws IOException {
        Object result;
        if (isGif(inputStream)) {
            inputStream.reset();
            GifDrawable pGifAnimationDrawable = new GifDrawable(inputStream);
            if (pGifAnimationDrawable.getNumberOfFrames() > 1) {
                result = pGifAnimationDrawable;
            } else {
                inputStream.reset();
                pGifAnimationDrawable.recycle();
                result = BitmapRead.decodeSampledBitmapFromStream(inputStream, w, h);
            }
        } else {
            inputStream.reset();
            result = BitmapRead.decodeSampledBitmapFromStream(inputStream, w, h);
        }
        return result;
    }

    // Checks for the "GIF" header bytes
    public static boolean isGif(byte[] buff) {
        return (buff.length > 2 && buff[0] == 0x47 &&
                buff[1] == 0x49 &&
                buff[2] == 0x46);
    }

    public static boolean isGif(InputStream inputStream) throws IOException {
        // A short read leaves trailing zeros in the buffer, and those fail the header test.
        byte[] buff = new byte[3];
        inputStream.read(buff);
        return isGif(buff);
    }
}
