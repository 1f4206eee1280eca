// Stand-in for a Firebase failure listener whose SDK type is not known here; the name is this project's (the SDK is not available here).
package com.google.firebase;

public interface ErrorListener {
    void onError(Exception exception);
}
