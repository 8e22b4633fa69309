package com.mdx.framework.activity;

/**
 * Hosts an MFragment under the framework ActionBar; the fragment fills the bar in setActionBar.
 */
public class TitleAct extends HostAct {

	public TitleAct() {
		// true: the ActionBar sits above the fragment and is passed to it in setActionBar.
		super(true);
	}
}
