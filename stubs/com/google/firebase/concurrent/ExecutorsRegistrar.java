// Stand-in for Firebase's shared executors (the SDK is not available here).
package com.google.firebase.concurrent;

import com.google.firebase.inject.Provider;

import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    /** Background, lite and blocking executors, each made on first use. */
    public static final Provider BG_EXECUTOR = lazy(4);
    public static final Provider LITE_EXECUTOR = lazy(1);
    public static final Provider BLOCKING_EXECUTOR = lazy(2);

    private static Provider lazy(int threads) {
        return new Provider() {
            private Object executor;

            @Override
            public synchronized Object get() {
                if (executor == null) {
                    executor = Executors.newScheduledThreadPool(threads);
                }
                return executor;
            }
        };
    }
}
