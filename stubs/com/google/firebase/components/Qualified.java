// Stand-in for Firebase's Qualified type key (the SDK is not available here).
package com.google.firebase.components;

public final class Qualified {
    public static Qualified unqualified(Class<?> type) {
        return new Qualified();
    }
}
