// Stand-in for Firebase's datatransport component registrar (the SDK is not available here).
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

import java.util.Set;

public final class TransportRegistrar {
    /** Each factory hands out the transport factories registered in the container. */
    public static Set<Object> a(ComponentContainer container) {
        return container.setOf(Qualified.unqualified(TransportRegistrar.class));
    }

    public static Set<Object> b(ComponentContainer container) {
        return container.setOf(Qualified.unqualified(TransportRegistrar.class));
    }

    public static Set<Object> c(ComponentContainer container) {
        return container.setOf(Qualified.unqualified(TransportRegistrar.class));
    }
}
