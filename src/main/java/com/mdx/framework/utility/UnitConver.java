package com.mdx.framework.utility;

import java.util.Locale;

/**
 * Unit conversions for display.
 */
public class UnitConver {

	/** Byte count as "0B", "512B", "1.2K", "3.4M", "1.0G". */
	public static String getBytesSize(long bytes) {
		// Units step by 1024, so 1536 gives "1.5K". Locale.US keeps the dot as the decimal point.
		if (bytes < 1024) {
			return bytes + "B";
		}
		if (bytes < 1024 * 1024) {
			return String.format(Locale.US, "%.1fK", bytes / 1024.0);
		}
		if (bytes < 1024 * 1024 * 1024) {
			return String.format(Locale.US, "%.1fM", bytes / (1024.0 * 1024));
		}
		return String.format(Locale.US, "%.1fG", bytes / (1024.0 * 1024 * 1024));
	}
}
