// Stand-in for datatransport's TransportContext (the SDK is not available here).
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public final class TransportContext {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Priority priority;
        public byte[] extras;

        /**
         * The name is dropped here; datatransport's builder keeps it.
         */
        public Builder setBackendName(String name) {
            return this;
        }

        public TransportContext build() {
            return new TransportContext();
        }
    }
}
