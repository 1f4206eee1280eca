// Stand-in for Firebase's GlobalLibraryVersionRegistrar (the SDK is not available here).
package com.google.firebase.platforminfo;

public final class GlobalLibraryVersionRegistrar {
    /** The one registrar, made on first use. */
    public static volatile GlobalLibraryVersionRegistrar INSTANCE;

    public GlobalLibraryVersionRegistrar(int kind) {
    }
}
