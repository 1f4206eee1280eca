// Stand-in for datatransport's Priority (the SDK is not available here).
package com.google.android.datatransport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
