// Stand-in for the consent SDK's main-thread executor: a task runs later on the main thread, never inside execute().
package com.google.android.ump.internal;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
