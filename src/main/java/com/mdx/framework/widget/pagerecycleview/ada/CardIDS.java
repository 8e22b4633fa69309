package com.mdx.framework.widget.pagerecycleview.ada;

import android.content.Context;
import android.view.ViewGroup;

import com.mdx.framework.widget.pagerecycleview.viewhold.MViewHold;

/**
 * Makes the view holder of a card type: the string resource cardType names the holder class, whose
 * public static getView(Context, ViewGroup) creates it.
 */
public class CardIDS {

	/**
	 * Any failure to find, call or cast the holder, including a getView that throws, comes out as
	 * IllegalStateException naming the class.
	 */
	public static MViewHold CreateViewHolde(int cardType, Context context, ViewGroup parent) {
		// This is outside the try, so an id that is not a string resource throws from getString
		// unwrapped.
		String name = context.getString(cardType);
		try {
			// invoke with a null target only works if getView is static. An instance method fails
			// here and is reported as no view holder.
			return (MViewHold) Class.forName(name).getMethod("getView", Context.class, ViewGroup.class)
					.invoke(null, context, parent);
		} catch (Exception e) {
			throw new IllegalStateException("no view holder " + name, e);
		}
	}
}
