package com.daltetia.hjwg;

import android.app.Activity;
import android.os.Bundle;

import com.daltetia.frameexpansion.act.LoginAct;
import com.daltetia.hjwg.frg.FrgIndex;
import com.daltetia.hjwg.frg.FrgLogin;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.utility.Helper;

/**
 * Launcher: opens the main screen for a restored login, else the login screen.
 */
public class ActStart extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (F.isLogin()) {
			Helper.startActivity(this, FrgIndex.class, IndexAct.class);
		} else {
			Helper.startActivity(this, FrgLogin.class, LoginAct.class);
		}
		// The launcher finishes itself, so Back from the opened screen does not return to this
		// empty activity.
		finish();
	}
}
