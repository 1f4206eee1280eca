// Stand-in for an instance holder merged under one name: the consent SDK's provider (kind, value) and Firebase's GlobalLibraryVersionRegistrar (kind 0 alone, holding the set of library versions).
package com.google.android.ump.internal;

import java.util.LinkedHashSet;

public final class ValueProvider extends Provider {
    /** The one library version registrar. */
    public static volatile ValueProvider c;

    private final Object value;

    public ValueProvider(int kind, Object value) {
        this.value = value;
    }

    public ValueProvider(int kind) {
        this(kind, new LinkedHashSet<D4.a_2>());
    }

    @Override
    public Object get() {
        return value;
    }
}
