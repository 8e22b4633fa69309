package com.mdx.framework.cache;

/**
 * File cache of API data: the folder "data" under the app's cache directory.
 */
public class DataStoreCacheManage {
	/**
	 * Built on first use. If Frame.CONTEXT is still null then, getDir resolves the folder later.
	 */
	public static FileManager FILEMANAGER = new FileManager("data");
}
