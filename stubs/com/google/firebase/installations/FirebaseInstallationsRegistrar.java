// Stand-in for Firebase's installations component registrar (the SDK is not available here).
package com.google.firebase.installations;

import java.util.Set;

public final class FirebaseInstallationsRegistrar {
    public static Set<Object> a(com.google.android.ump.internal.LoaderFactoryOrPresenter container) {
        return container.g(X3.r_2.a(FirebaseInstallationsRegistrar.class));
    }
}
