// Stand-in for the consent SDK's ConsentRequestParameters (defaults: no under-age tag, no debug geography).
package com.google.android.ump;

public final class ConsentRequestParameters {
    /** Every kind the caller names gives the defaults. */
    public ConsentRequestParameters(int kind) {
    }
}
