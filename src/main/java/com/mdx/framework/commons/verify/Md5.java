package com.mdx.framework.commons.verify;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 digest as 32 lowercase hex chars of the UTF-8 bytes.
 */
public class Md5 {

	/**
	 * A null s throws. Always 32 chars, since MD5 is 16 bytes.
	 */
	public static String md5(String s) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// b & 0xff keeps a negative byte to two digits: -1 gives "ff", not "ffffffff".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
