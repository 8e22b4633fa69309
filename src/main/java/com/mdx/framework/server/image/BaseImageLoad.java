package com.mdx.framework.server.image;

import com.mdx.framework.commons.MException;
import com.mdx.framework.log.MLog;
import com.mdx.framework.server.image.impl.ImageRead;
import com.mdx.framework.server.image.impl.ImgUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Common part of the image readers: keeps what createRead gave, reads the bytes from open()
 * and decodes them with ImgUtil. A failed read is logged and gives null.
 */
abstract class BaseImageLoad implements ImageRead {
    protected String key;
    protected Object obj;
    protected int loadType;
    protected boolean isForce;
    /**
     * Volatile: intermit is set from another thread than the read.
     */
    protected volatile boolean intermit;

    public void createRead(String catchKey, Object obj, int loadType, boolean isForce) {
        this.key = catchKey;
        this.obj = obj;
        this.loadType = loadType;
        this.isForce = isForce;
    }

    public boolean needCache() {
        return true;
    }

    /** Stops the read; loadImageFromUrl then gives null. */
    public void intermit() {
        intermit = true;
    }

    /**
     * Any failure, including in decoding, is logged and gives null. So does a stop or fewer than 3
     * bytes.
     */
    public Object loadImageFromUrl(int width, int height) throws MException {
        try {
            InputStream in = open();
            try {
                byte[] data = readAll(in);
                // The check after reading drops a partial read that a stop cut short.
                return intermit || data.length < 3 ? null : ImgUtil.ReadGifOrBitmap(data, width, height);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            MLog.D("system.run", e);
            return null;
        }
    }

    /** Opens the image bytes named by key. */
    protected abstract InputStream open() throws IOException;

    /** key without the first of the prefixes it starts with. */
    protected String strip(String... prefixes) {
        for (String p : prefixes) {
            if (key.startsWith(p)) {
                return key.substring(p.length());
            }
        }
        return key;
    }

    protected byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // A stop ends the loop early and returns the bytes read so far.
        while (!intermit && (n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
