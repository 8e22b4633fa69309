package com.mdx.framework.commons;

/**
 * Work that can be interrupted (cancelled).
 */
public interface CanIntermit {

	/**
	 * After this, the work ends early; BaseImageLoad then gives null.
	 */
	void intermit();
}
