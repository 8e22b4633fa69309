package com.mdx.framework.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images scaled down by a power of two so that they still cover w by h.
 */
public class BitmapRead {

    public static Bitmap decodeSampledBitmapFromByte(byte[] data, float w, float h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Bytes that are not an image give outWidth -1 and thus size 1; the second decode then
        // returns null.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, w, h);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Reads the rest of the stream, then decodes it like decodeSampledBitmapFromByte. */
    public static Bitmap decodeSampledBitmapFromStream(InputStream in, float w, float h) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return decodeSampledBitmapFromByte(out.toByteArray(), w, h);
    }

    /** Largest power of two that keeps the image at least w wide and h high (1 when w or h is unset). */
    public static int sampleSize(int outW, int outH, float w, float h) {
        // For example, 4000x3000 to cover 1000x700: 2 gives 2000x1500, 4 gives 1000x750, and 8
        // would give 500 wide, so the result is 4.
        int size = 1;
        if (w <= 0 || h <= 0) {
            return size;
        }
        while (outW / (size * 2) >= w && outH / (size * 2) >= h) {
            size *= 2;
        }
        return size;
    }
}
