// Stand-in for a Firebase error listener (the SDK is not available here).
package com.google.firebase;

public interface ErrorListener {
    void onError(Exception exception);
}
