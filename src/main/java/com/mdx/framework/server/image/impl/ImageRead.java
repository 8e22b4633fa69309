/*
 * Interruptible loader contract; the factory calls createRead right after construction, and
 * loadImageFromUrl later decodes at a requested size.
 */
package com.mdx.framework.server.image.impl;

import com.mdx.framework.commons.CanIntermit;
import com.mdx.framework.commons.MException;

public interface ImageRead extends CanIntermit {

	boolean needCache();

	Object loadImageFromUrl(int width, int height) throws MException;
	
	void createRead(String catchKey, Object obj, int loadType, boolean isForce);
}
