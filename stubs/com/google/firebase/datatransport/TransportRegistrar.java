// Stand-in for Firebase's datatransport component registrar (the SDK is not available here).
package com.google.firebase.datatransport;

import java.util.Set;

public final class TransportRegistrar {
    /** Each factory hands out the transport factories registered in the container. */
    public static Set<Object> a(com.google.android.ump.internal.LoaderFactoryOrPresenter container) {
        return container.g(X3.r_2.a(TransportRegistrar.class));
    }

    public static Set<Object> b(com.google.android.ump.internal.LoaderFactoryOrPresenter container) {
        return container.g(X3.r_2.a(TransportRegistrar.class));
    }

    public static Set<Object> c(com.google.android.ump.internal.LoaderFactoryOrPresenter container) {
        return container.g(X3.r_2.a(TransportRegistrar.class));
    }
}
