// Stand-in for Firebase's Provider (the SDK is not available here).
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
