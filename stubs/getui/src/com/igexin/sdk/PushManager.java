/*
 * Stand-in of the Getui push SDK's PushManager (the SDK is not served by any registry): only the
 * members the app calls. No push service runs.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Gives the client id of this install: a UUID made once and kept in SharedPreferences. */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("cid", null);
        if (id == null) {
            // Unlike Getui, whose client id is assigned by its push service once registration
            // succeeds, this stub makes the id on the device. It is never null and stays the same
            // until the app's data is cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", id).apply();
        }
        return id;
    }
}
