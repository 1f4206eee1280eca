// Stand-in for Firebase's LibraryVersion (the SDK is not available here).
package com.google.firebase.platforminfo;

public final class LibraryVersion {
}
