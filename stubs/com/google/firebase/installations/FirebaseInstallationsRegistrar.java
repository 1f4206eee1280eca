// Stand-in for Firebase's installations component registrar (the SDK is not available here).
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

import java.util.Set;

public final class FirebaseInstallationsRegistrar {
    public static Set<Object> a(ComponentContainer container) {
        return container.setOf(Qualified.unqualified(FirebaseInstallationsRegistrar.class));
    }
}
