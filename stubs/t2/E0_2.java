// Stand-in for the Mobile Ads SDK's internal singleton: initialisation (per application).
package t2;

import android.content.Context;

public final class E0_2 {
    private static final E0_2 instance = new E0_2();
    private Context app;

    public static E0_2 e() {
        return instance;
    }

    /** initialize(context, listener); the listener may be null. */
    public synchronized void f(Context context, Object listener) {
        app = context.getApplicationContext();
    }

    public synchronized boolean initialized() {
        return app != null;
    }
}
