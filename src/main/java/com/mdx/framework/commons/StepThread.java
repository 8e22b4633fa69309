package com.mdx.framework.commons;

import java.util.List;

/**
 * 流程控制
 */
public class StepThread extends Thread {
	public List<Runnable> thread;

	@Override
	public void run() {

	}

}
