// Stand-in for the consent SDK's provider: get() gives a value; cached(factory) gives one that keeps the factory's first value.
package com.google.android.ump.internal;

public class Provider {
    private final Provider factory;
    private Object value;

    protected Provider() {
        this(null);
    }

    private Provider(Provider factory) {
        this.factory = factory;
    }

    public static Provider cached(Provider factory) {
        return new Provider(factory);
    }

    public Object get() {
        if (value == null)
            value = factory.get();
        return value;
    }
}
