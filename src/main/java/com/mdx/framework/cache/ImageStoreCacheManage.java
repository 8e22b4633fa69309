package com.mdx.framework.cache;

/**
 * File cache of downloaded images: the folder "image" under the app's cache directory.
 */
public class ImageStoreCacheManage {
	/**
	 * File names are the MD5 hex of the image URL; see UrlImageLoad.
	 */
	public static FileManager FILEMANAGER = new FileManager("image");
}
