/*
 * Plain holder for an activity result's request code, result code and Intent data.
 */
package com.mdx.framework.autofit.commons;

import android.content.Intent;

public class ActResult {
	public int resultCode;

	public Intent data;

	public int requestCode;

}
