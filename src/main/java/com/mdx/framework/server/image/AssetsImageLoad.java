package com.mdx.framework.server.image;

import com.mdx.framework.Frame;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an image from the app's assets ("assets://path").
 */
public class AssetsImageLoad extends BaseImageLoad {

    @Override
    protected InputStream open() throws IOException {
        return Frame.CONTEXT.getAssets().open(strip("assets://", "file:///android_asset/", "assets:"));
    }
}
