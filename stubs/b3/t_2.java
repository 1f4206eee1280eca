// Stand-in for the consent SDK's thread check: forms are built on the main thread only.
package b3;

import android.os.Looper;

public final class t_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("Must be called on the main thread.");
    }
}
