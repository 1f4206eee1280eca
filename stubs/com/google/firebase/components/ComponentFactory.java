// Stand-in for Firebase's ComponentFactory (the SDK is not available here).
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
