// Stand-in for Firebase's DefaultUserAgentPublisher (the SDK is not available here).
package com.google.firebase.platforminfo;

import java.util.Set;

public final class DefaultUserAgentPublisher {
    public DefaultUserAgentPublisher(Set<Object> libraries, GlobalLibraryVersionRegistrar registrar) {
    }
}
