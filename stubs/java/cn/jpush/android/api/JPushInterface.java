/*
 * Stand-in for the JPush Android SDK 3.x (no registry serves it). JPush is a push service with a server;
 * that is NOT rebuilt here: nothing goes over the network and no push ever arrives. init(Context) makes
 * a registration id once and keeps it, and setAlias keeps the alias, both locally in the
 * "jpush_stand_in" SharedPreferences ("registration_id", "alias").
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (!prefs(context).contains("registration_id")) {
            prefs(context).edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /**
     * The id made by init; "" before init.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /**
     * sequence: the caller's id for this call (the real SDK reports the server's answer with it).
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }
}
