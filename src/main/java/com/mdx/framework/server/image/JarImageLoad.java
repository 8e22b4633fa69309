package com.mdx.framework.server.image;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads an image packed as a class-path resource ("jar://path") or inside a jar file ("jar:file:/x.jar!/path").
 */
public class JarImageLoad extends BaseImageLoad {

    @Override
    protected InputStream open() throws IOException {
        // A jar URL is opened as it is.
        if (key.contains("!/")) {
            // jar:file:/x.jar!/path
            return new URL(key).openStream();
        }
        String path = strip("jar://", "jar:");
        InputStream in = JarImageLoad.class.getClassLoader().getResourceAsStream(path.startsWith("/") ? path.substring(1) : path);
        if (in == null) {
            throw new FileNotFoundException(key);
        }
        return in;
    }
}
