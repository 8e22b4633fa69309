package com.mdx.framework.prompt;

import com.mdx.framework.server.api.ErrorMsg;

/**
 * Prompt the framework shows for a failed request; the class is named in the string resource
 * frame_error_login and made with its (Context) constructor.
 */
public interface ErrorPrompt {

	/**
	 * Called before show, with the status and text of the failed reply.
	 */
	void setMsg(ErrorMsg msg);

	void show();

	void dismiss();
}
