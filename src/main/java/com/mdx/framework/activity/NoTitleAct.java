package com.mdx.framework.activity;

/**
 * Hosts an MFragment without a title bar.
 */
public class NoTitleAct extends HostAct {

	public NoTitleAct() {
		// false: no ActionBar; the fragment sets up its own title area if it needs one.
		super(false);
	}
}
