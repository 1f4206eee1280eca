// Stand-in for the consent SDK's component graph of one app (also the update requester): storage, executors, consent information, form source.
package b3;

import android.app.Application;
import android.content.Context;

public final class b_2 {
    private static b_2 instance;

    /** The application. */
    public final Object b;
    /** The main-thread executor. */
    public final Object c;
    /** The consent information. */
    public final Object d;
    /** The form source. */
    public final Object e;
    /** The executor the form answers on. */
    public final Object f;
    /** The consent information (as read by the app). */
    public final Object g;
    /** The consent storage. */
    public final Object h;

    private b_2(Application app) {
        d_2 store = new d_2(app);
        b = new D4.c_2(0, app);
        c = new s_2();
        f = c;
        h = store;
        d = new D4.c_2(0, new com.google.android.ump.ConsentInformation(store, this));
        g = d;
        e = new D4.c_2(0, new i(new D4.c_2(0, new c_2(this))));
    }

    /** One graph per application. */
    public static synchronized b_2 d(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || ((D4.c_2) instance.b).a_6() != app)
            instance = new b_2(app);
        return instance;
    }
}
