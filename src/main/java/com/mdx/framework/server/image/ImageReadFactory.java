/*
 * Picks an ImageRead loader for a cache key and prepares it with createRead. Built-in checks run
 * in a fixed order: full URL, file, jar, assets, then media or min-media. The custom prefix map is
 * consulted only when none of them matches, and the result is null if nothing matches.
 */
package com.mdx.framework.server.image;

import com.mdx.framework.log.MLog;
import com.mdx.framework.server.image.impl.ImageRead;
import com.mdx.framework.utility.Util;

import java.util.HashMap;

public class ImageReadFactory {
	// URL prefix -> custom ImageRead implementation class
	public static HashMap<String, Class<?>> IMAGEREADMAP = new HashMap<String, Class<?>>();

	public static ImageRead createImageRead(String catchKey, Object obj, int loadType, boolean isForce) {
		ImageRead imageRead = null;
		if (Util.isFullUrl(catchKey)) {
			imageRead = new UrlImageLoad();
			imageRead.createRead(catchKey, obj, loadType, isForce);
		} else if (Util.isFileUrl(catchKey)) {
			imageRead = new FileImageLoad();
			imageRead.createRead(catchKey, obj, loadType, isForce);
		} else if (Util.isJarUrl(catchKey)) {
			imageRead = new JarImageLoad();
			imageRead.createRead(catchKey, obj, loadType, isForce);
		} else if (Util.isAssets(catchKey)){
            imageRead = new AssetsImageLoad();
            imageRead.createRead(catchKey, obj, loadType, isForce);
            
        }else if (Util.isMedia(catchKey) || Util.isMinMedia(catchKey)) {
			imageRead = new MediaImageLoad();
			imageRead.createRead(catchKey, obj, loadType, isForce);
		} else {

			// HashMap order is unspecified, so when several prefixes match, the class that wins is
			// not fixed. A class that fails to instantiate or is not an ImageRead is logged or
			// skipped, and the next prefix is tried.
			for (String key : IMAGEREADMAP.keySet()) {
				if (catchKey.startsWith(key)) {
					try {
						Object instance = IMAGEREADMAP.get(key)
								.newInstance();
						if (instance instanceof ImageRead) {
							((ImageRead) instance).createRead(catchKey, obj, loadType, isForce);
							return (ImageRead) instance;
						}
					} catch (Exception e) {
						MLog.D("system.run", e);
					}
				}
			}

		}
		return imageRead;
	}
}
