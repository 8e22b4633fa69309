package com.mdx.framework.server.image;

import android.net.Uri;

import com.mdx.framework.Frame;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an image through the content resolver (content://media/...). Not kept in the memory
 * cache: the content may change under the same URI.
 */
public class MediaImageLoad extends BaseImageLoad {

    @Override
    public boolean needCache() {
        return false;
    }

    @Override
    protected InputStream open() throws IOException {
        // A null stream becomes FileNotFoundException, so the base class logs it and gives null.
        InputStream in = Frame.CONTEXT.getContentResolver().openInputStream(Uri.parse(key));
        if (in == null) {
            throw new FileNotFoundException(key);
        }
        return in;
    }
}
