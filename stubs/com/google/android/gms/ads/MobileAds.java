// Stand-in for the Mobile Ads SDK entry point: app volume and request configuration, both kept in the SDK's state.
package com.google.android.gms.ads;

import t2.E0_2;

public final class MobileAds {
    /** setAppVolume: like the SDK, refused before initialisation. */
    public static void a(float volume) {
        E0_2 sdk = E0_2.e();
        if (!sdk.initialized())
            throw new IllegalStateException("MobileAds.initialize() must be called prior to setting the app volume.");
        sdk.volume = volume;
    }

    /** setRequestConfiguration. */
    public static void b(m2.n_2 configuration) {
        E0_2.e().configuration = configuration;
    }
}
