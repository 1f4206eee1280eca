// Stand-in for Firebase's sessions component registrar (the SDK is not available here).
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

import java.util.Set;

public final class FirebaseSessionsRegistrar {
    private static Set<Object> sessions(ComponentContainer container) {
        return container.setOf(Qualified.unqualified(FirebaseSessionsRegistrar.class));
    }

    public static Set<Object> a(ComponentContainer container) { return sessions(container); }
    public static Set<Object> b(ComponentContainer container) { return sessions(container); }
    public static Set<Object> c(ComponentContainer container) { return sessions(container); }
    public static Set<Object> d(ComponentContainer container) { return sessions(container); }
    public static Set<Object> e(ComponentContainer container) { return sessions(container); }
    public static Set<Object> f(ComponentContainer container) { return sessions(container); }
}
