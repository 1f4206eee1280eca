// Stand-in for Firebase's ComponentContainer (the SDK is not available here).
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    /** The components registered under the type. */
    Set<Object> setOf(Qualified type);
}
