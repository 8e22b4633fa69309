package com.mdx.framework.autofit.commons;

import android.view.View;

/**
 * Numeric order differs from declaration order: DROPDOWN_ASVIEWOFF is 1, DROPDOWN_ASVIEWOF is 2.
 */
public class PopShowParme {

	/**
	 * 基于View x 0 y 1
	 */
	public static final int DROPDOWN_ASVIEW = 0;

	/**
	 * 基于父View x 1 y 1
	 */
	public static final int DROPDOWN_ASVIEWOF = 2;

	/**
	 * 基于屏幕x=左0 ，右边！0 y 顶部 0 底部！（0 -v）
	 */
	public static final int DROPDOWN_ASVIEWOFF = 1;

	/**
	 * 基于屏幕width %w height %h ---------------------------- 坐标参照系 offx 偏移位置
	 * offy =
	 */
	public static final int DROPDOWN_ASLOCAL = 3;

	public View view;

	/**
	 * 0-3 为DROPDOWN系列
	 */
	public int type = DROPDOWN_ASVIEW;

	/**
	 * 位置x
	 */
	public int x;
	/**
	 * 位置y
	 */
	public int y;

	/**
	 * 偏移位置
	 */
	public int xoff;
	/**
	 * 偏移位置
	 */
	public int yoff;

	public int gravty;

}
