/*
 * Declares an activity class that extends TitleAct and adds no members of its own.
 */
package com.daltetia.frameexpansion.act;

import com.mdx.framework.activity.TitleAct;

public class LoginAct extends TitleAct {

}
