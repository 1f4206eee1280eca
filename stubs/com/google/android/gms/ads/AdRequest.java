// Stand-in for the Mobile Ads AdRequest, built from its Builder (no keywords or extras are set by the app).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest(Builder builder) {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
