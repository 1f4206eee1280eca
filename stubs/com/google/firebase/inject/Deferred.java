// Stand-in for Firebase's Deferred, for its DeferredHandler (the SDK is not available here).
package com.google.firebase.inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
