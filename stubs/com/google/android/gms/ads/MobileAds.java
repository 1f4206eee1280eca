// Stand-in for the Mobile Ads SDK entry point: app volume and request configuration (no ad is played or requested here).
package com.google.android.gms.ads;

import t2.E0_2;

public final class MobileAds {
    /** setAppVolume: like the SDK, refused before initialisation. */
    public static void a(float volume) {
        if (!E0_2.e().initialized())
            throw new IllegalStateException("MobileAds.initialize() must be called prior to setting the app volume.");
    }

    /** setRequestConfiguration. */
    public static void b(m2.n_2 configuration) {
    }
}
