package com.mdx.framework.cache;

/**
 * File cache of picked photos and other files: the folder "file" under the app's cache directory.
 */
public class FileStoreCacheManage {
	/**
	 * Shared by the whole app; ImageMemoryCache's constructor refreshes it.
	 */
	public static FileManager FILEMANAGER = new FileManager("file");
}
