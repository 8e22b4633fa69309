/*
 * Public settings holder with line width, type and color defaults.
 */
package com.mdx.framework.autofit.commons;

import com.mdx.framework.Frame;
import com.mdx.framework.R;
import com.mdx.framework.autofit.AutoFit;

public class SetFrag {

	public int resid;

	public MIT[] mits;
	
	public AutoFit act;
	
	public int linewidth =10;
	
	public int linetype =0;
	
	/**
	 * The default is read from Frame.CONTEXT when an instance is created, so that context must
	 * already be set by then.
	 */
	public int lincolor = Frame.CONTEXT.getResources().getColor(R.color.B);
}
