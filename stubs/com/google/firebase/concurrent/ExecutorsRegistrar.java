// Stand-in for Firebase's shared executors (the SDK is not available here).
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    /** Background, lite and blocking executors, each made on first use. */
    public static final w4.b_2 a = lazy(4);
    public static final w4.b_2 b = lazy(1);
    public static final w4.b_2 c = lazy(2);

    private static w4.b_2 lazy(int threads) {
        return new w4.b_2() {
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
