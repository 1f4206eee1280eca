// Stand-in for the consent SDK's thread check: forms are built on the main thread only.
package com.google.android.ump.internal;

import android.os.Looper;

public final class ThreadCheck {
    public static void requireMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("Must be called on the main thread.");
    }
}
