// Stand-in for datatransport's SQLite event store, for its Function (the SDK is not available here).
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SQLiteEventStore {
    public interface Function {
        Object apply(Object input);
    }
}
