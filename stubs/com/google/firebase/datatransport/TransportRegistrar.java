// Stand-in for Firebase's datatransport component registrar (the SDK is not available here).
package com.google.firebase.datatransport;

import java.util.Set;

public final class TransportRegistrar {
    /** Each factory hands out the transport factories registered in the container. */
    public static Set<Object> a(P2.f_2 container) {
        return container.g(X3.r_2.a(TransportRegistrar.class));
    }

    public static Set<Object> b(P2.f_2 container) {
        return container.g(X3.r_2.a(TransportRegistrar.class));
    }

    public static Set<Object> c(P2.f_2 container) {
        return container.g(X3.r_2.a(TransportRegistrar.class));
    }
}
