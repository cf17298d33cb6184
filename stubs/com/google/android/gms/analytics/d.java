package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics-impl is not served):
 * the app's single entry point, which hands out trackers that record their hits locally.
 */
public final class d {
    private static d instance;

    private d() {
    }

    /** getInstance(Context). */
    public static synchronized d a(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    /** newTracker(...), whose argument the app's code no longer carries. */
    public h b() {
        return new h();
    }
}
