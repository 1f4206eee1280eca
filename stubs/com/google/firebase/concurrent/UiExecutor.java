// Stand-in for Firebase's main-thread executor singleton (the SDK is not available here).
package com.google.firebase.concurrent;

public final class UiExecutor {
    public static final UiExecutor INSTANCE = new UiExecutor();

    private UiExecutor() {
    }
}
