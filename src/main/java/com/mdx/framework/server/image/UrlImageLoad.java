/*
 * Loads web images through a disk copy. open() downloads into a cache file named by the URL's MD5
 * when the copy is missing or isForce is set, then the base class decodes the file. A failed
 * decode deletes the copy, so the next load downloads again. Downloads write to a temporary file
 * that is renamed into place, so readers see only complete copies.
 */
package com.mdx.framework.server.image;

import com.mdx.framework.cache.ImageStoreCacheManage;
import com.mdx.framework.commons.MException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Reads an http(s) image through its copy in ImageStoreCacheManage's folder (file name = MD5 of
 * the URL); downloads it when there is no copy or the read is forced.
 */
public class UrlImageLoad extends BaseImageLoad {

    @Override
    public Object loadImageFromUrl(int width, int height) throws MException {
        Object result = super.loadImageFromUrl(width, height);
        // An interrupted load also returns null, but the copy is kept: an interrupted download
        // never reaches the rename, so the copy is either whole or absent.
        if (result == null && !intermit) {
            // Not an image (or cut short): do not keep the copy.
            cacheFile().delete();
        }
        return result;
    }

    @Override
    protected InputStream open() throws IOException {
        File file = cacheFile();
        if (isForce || !file.exists()) {
            download(file);
        }
        return new FileInputStream(file);
    }

    private void download(File file) throws IOException {
        // The thread id keeps two threads downloading the same URL from sharing a temporary file;
        // thread 12 writes "<md5>.12.tmp".
        File tmp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
        HttpURLConnection conn = (HttpURLConnection) new URL(key).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + key);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[8192];
                int n;
                // Checking intermit between chunks stops a cancelled download early, leaving the
                // temporary file to the cleanup below.
                while ((n = in.read(buf)) > 0) {
                    if (intermit) {
                        throw new IOException("intermitted " + key);
                    }
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // A failure here or above reaches the base class as an IOException, which logs it and
            // returns null.
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot store " + file);
            }
        } finally {
            conn.disconnect();
            // After a successful rename tmp no longer exists, so this only clears failed
            // downloads. The manager is updated after every attempt.
            tmp.delete();
            ImageStoreCacheManage.FILEMANAGER.update();
        }
    }

    private File cacheFile() {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return ImageStoreCacheManage.FILEMANAGER.getFile(sb.toString());
        } catch (Exception e) {
            // MD5 and UTF-8 are standard on the platform, so this wraps checked exceptions that
            // are not expected.
            throw new IllegalStateException(e);
        }
    }
}
