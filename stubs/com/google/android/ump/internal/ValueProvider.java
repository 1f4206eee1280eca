// Stand-in for the consent SDK's provider of a value it is given (kind, value).
package com.google.android.ump.internal;

public final class ValueProvider extends Provider {
    private final Object value;

    public ValueProvider(int kind, Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
