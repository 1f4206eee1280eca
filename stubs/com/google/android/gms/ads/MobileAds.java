// Stand-in for the Mobile Ads SDK entry point: initialisation (once per process), app volume and request configuration (no ad is played or requested here).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static Context app;

    public static synchronized void initialize(Context context) {
        app = context.getApplicationContext();
    }

    /** Like the SDK, refused before initialisation. */
    public static synchronized void setAppVolume(float volume) {
        if (app == null)
            throw new IllegalStateException("MobileAds.initialize() must be called prior to setting the app volume.");
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
