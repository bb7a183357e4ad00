package com.zh.pocket.utils;

import android.util.Log;

/**
 * Handles the app moving between the front and the back, as reported by ActivityFrontBackMonitor.
 */
public class ActivityFrontBackProcessor {

    public static void onFrontBackChanged(boolean front) {
        Log.d("PocketSdk", front ? "app to front" : "app to back");
    }
}
