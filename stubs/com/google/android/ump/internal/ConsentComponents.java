// Stand-in for the consent SDK's component graph of one app (also the update requester): storage, executors, consent information, form source.
package com.google.android.ump.internal;

import android.app.Application;
import android.content.Context;
import com.google.android.ump.ConsentInformation;

public final class ConsentComponents {
    private static ConsentComponents instance;

    /** The application. */
    public final ValueProvider application;
    /** The main-thread executor. */
    public final MainThreadExecutor mainExecutor;
    /** The consent information. */
    public final ValueProvider information;
    /** The form source. */
    public final ValueProvider formSource;
    /** The executor the form answers on. */
    public final MainThreadExecutor answerExecutor;
    /** The consent information (as read by the app). */
    public final ValueProvider consentInformation;
    /** The consent storage. */
    public final ConsentStorage storage;

    private ConsentComponents(Application app) {
        ConsentStorage store = new ConsentStorage(app);
        application = new ValueProvider(0, app);
        mainExecutor = new MainThreadExecutor();
        answerExecutor = mainExecutor;
        storage = store;
        information = new ValueProvider(0, new ConsentInformation(store, this));
        consentInformation = information;
        formSource = new ValueProvider(0, new FormSource(new ValueProvider(0, new ComponentsHolder(this))));
    }

    /** One graph per application. */
    public static synchronized ConsentComponents get(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.application.get() != app)
            instance = new ConsentComponents(app);
        return instance;
    }
}
