/*
 * An ErrorPrompt whose show() logs the user out through F.logout, calls Frame.finish and then
 * opens FrgLogin inside LoginAct.
 */
package com.daltetia.hjwg.error;

import android.content.Context;

import com.mdx.framework.Frame;
import com.mdx.framework.prompt.ErrorPrompt;
import com.mdx.framework.server.api.ErrorMsg;
import com.mdx.framework.utility.Helper;
import com.daltetia.frameexpansion.act.LoginAct;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.frg.FrgLogin;

public class ErrorLogin implements ErrorPrompt {
    private Context context;
    private ErrorMsg errorMsg;

    /**
     * The context is only used to start the login activity.
     */
    public ErrorLogin(Context context) {
        this.context = context;
    }

    public void setMsg(ErrorMsg msg) {
        this.errorMsg = msg;
    }

    public void show() {
        F.logout();
        Frame.finish();
        Helper.startActivity(this.context, FrgLogin.class, LoginAct.class);
    }

    public void dismiss() {
    }
}
