package com.mdx.framework.commons;

/**
 * Checked exception of the framework (e.g. an image that cannot be read).
 */
public class MException extends Exception {

	public MException() {
	}

	public MException(String message) {
		super(message);
	}

	/**
	 * Wraps a lower-level failure, keeping it as the cause.
	 */
	public MException(Throwable cause) {
		super(cause);
	}
}
