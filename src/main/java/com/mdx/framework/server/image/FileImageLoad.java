package com.mdx.framework.server.image;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an image file ("file://" + path or a plain path). Not kept in the memory cache: the file
 * may change under the same name.
 */
public class FileImageLoad extends BaseImageLoad {

    @Override
    public boolean needCache() {
        return false;
    }

    @Override
    protected InputStream open() throws IOException {
        return new FileInputStream(strip("file://"));
    }
}
