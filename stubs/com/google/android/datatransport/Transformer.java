// Stand-in for datatransport's Transformer (the SDK is not available here).
package com.google.android.datatransport;

public interface Transformer {
    Object apply(Object input);
}
