package com.sybetia.app;

import android.app.Application;

import com.google.android.gms.analytics.d;
import com.google.android.gms.analytics.h;
import com.onesignal.OneSignal;

public class MasterApplication extends Application
{
    private static d analytics;
    private static h tracker;
    
    /**
     * Synchronized lazy creation keeps one shared tracker. onCreate must have set analytics first,
     * or this throws a NullPointerException.
     */
    public final synchronized h getTracker() {
        if (MasterApplication.tracker == null) {
            MasterApplication.tracker = MasterApplication.analytics.b();
        }
        return MasterApplication.tracker;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        MasterApplication.analytics = d.a(this);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
