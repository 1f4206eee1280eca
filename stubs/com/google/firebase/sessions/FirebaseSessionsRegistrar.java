// Stand-in for Firebase's sessions component registrar (the SDK is not available here).
package com.google.firebase.sessions;

import java.util.Set;

public final class FirebaseSessionsRegistrar {
    private static Set<Object> sessions(com.google.android.ump.internal.LoaderFactoryOrPresenter container) {
        return container.g(X3.r_2.a(FirebaseSessionsRegistrar.class));
    }

    public static Set<Object> a(com.google.android.ump.internal.LoaderFactoryOrPresenter container) { return sessions(container); }
    public static Set<Object> b(com.google.android.ump.internal.LoaderFactoryOrPresenter container) { return sessions(container); }
    public static Set<Object> c(com.google.android.ump.internal.LoaderFactoryOrPresenter container) { return sessions(container); }
    public static Set<Object> d(com.google.android.ump.internal.LoaderFactoryOrPresenter container) { return sessions(container); }
    public static Set<Object> e(com.google.android.ump.internal.LoaderFactoryOrPresenter container) { return sessions(container); }
    public static Set<Object> f(com.google.android.ump.internal.LoaderFactoryOrPresenter container) { return sessions(container); }
}
