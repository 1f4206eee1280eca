// Stand-in for the consent SDK's storage: the consent state in its own preferences file.
package com.google.android.ump.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStorage {
    public final SharedPreferences preferences;

    public ConsentStorage(Context context) {
        preferences = context.getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE);
    }
}
