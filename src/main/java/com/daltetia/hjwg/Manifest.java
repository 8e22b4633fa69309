/*
 * Holds the app's custom permission name as a constant.
 */
package com.daltetia.hjwg;

public final class Manifest {
	public static final class permission {
		public static final String hjwg = "getui.permission.GetuiService.com.daltetia.hjwg";
	}
}
