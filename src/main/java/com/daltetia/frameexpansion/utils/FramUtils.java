/*
 * Converts dp to pixels by screen density, rounded: 3dp at density 1.5 is 4.5 + 0.5, which gives
 * 5.
 */
package com.daltetia.frameexpansion.utils;

import android.content.Context;

/**
 * Unit helpers.
 */
public class FramUtils {

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
