// Stand-in for the consent SDK's holder that gives form loading its component graph.
package com.google.android.ump.internal;

public final class ComponentsHolder {
    public final ConsentComponents components;

    public ComponentsHolder(ConsentComponents components) {
        this.components = components;
    }
}
