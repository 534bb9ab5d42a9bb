/*
 * Reads a manifest meta-data string at run time. It finds the current Application through
 * reflection and falls back to the caller's default on any failure.
 */
package com.almerio.baselib.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtil {

    /**
     * The channel the app was packed for: the "CHANNEL" meta-data of the application in the
     * manifest, or defaultChannel when the manifest sets none. Callers pass no Context, so the
     * running Application is taken from ActivityThread.
     */
    public static String getChannel(String defaultChannel) {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.getString("CHANNEL") != null) {
                return metaData.getString("CHANNEL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
