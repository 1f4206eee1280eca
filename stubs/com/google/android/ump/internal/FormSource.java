// Stand-in for the consent SDK's form source: the form the last update request made available (null when none).
package com.google.android.ump.internal;

import com.google.android.ump.ConsentForm;
import java.util.concurrent.atomic.AtomicReference;

public final class FormSource {
    public final Provider components;
    public final AtomicReference<ConsentForm> availableForm = new AtomicReference<>();

    public FormSource(Provider components) {
        this.components = components;
    }
}
