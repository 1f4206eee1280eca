// Stand-in for the consent SDK's form source: the form the last update request made available (null when none).
package b3;

import java.util.concurrent.atomic.AtomicReference;

public final class i {
    public final G_2 a;
    public final AtomicReference<com.google.android.ump.ConsentForm> c = new AtomicReference<>();

    public i(G_2 components) {
        a = components;
    }
}
