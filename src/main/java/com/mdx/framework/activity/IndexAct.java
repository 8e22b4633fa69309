package com.mdx.framework.activity;

/**
 * Hosts the main screen fragment (FrgIndex), without a title bar.
 */
public class IndexAct extends HostAct {

	public IndexAct() {
		// false: no ActionBar, so the fragment fills the whole window.
		super(false);
	}
}
