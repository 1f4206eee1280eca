// Stand-in for Firebase's sessions component registrar (the SDK is not available here).
package com.google.firebase.sessions;

import java.util.Set;

public final class FirebaseSessionsRegistrar {
    private static Set<Object> sessions(P2.f_2 container) {
        return container.g(X3.r_2.a(FirebaseSessionsRegistrar.class));
    }

    public static Set<Object> a(P2.f_2 container) { return sessions(container); }
    public static Set<Object> b(P2.f_2 container) { return sessions(container); }
    public static Set<Object> c(P2.f_2 container) { return sessions(container); }
    public static Set<Object> d(P2.f_2 container) { return sessions(container); }
    public static Set<Object> e(P2.f_2 container) { return sessions(container); }
    public static Set<Object> f(P2.f_2 container) { return sessions(container); }
}
