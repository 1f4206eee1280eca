// Stand-in for Firebase's DataEncoder (the SDK is not available here).
package com.google.firebase.encoders;

public interface DataEncoder {
    String encode(Object value);
}
