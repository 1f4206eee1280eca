// Stand-in for the consent SDK's ConsentInformation: the stored status, read as UNKNOWN until an update was requested; its ConsentStatus values and the update's success and failure listeners.
package com.google.android.ump;

import com.google.android.ump.internal.ConsentComponents;
import com.google.android.ump.internal.ConsentStorage;

public final class ConsentInformation {
    public final ConsentStorage storage;
    public final ConsentComponents components;
    public final Object lock = new Object();
    /** An update was requested in this process. */
    public boolean updateRequested;
    /** The parameters of the last update request. */
    public ConsentRequestParameters requestParameters;

    public ConsentInformation(ConsentStorage storage, ConsentComponents components) {
        this.storage = storage;
        this.components = components;
    }

    public boolean isUpdateRequested() {
        synchronized (lock) {
            return updateRequested;
        }
    }

    public int getConsentStatus() {
        return isUpdateRequested() ? storage.preferences.getInt("consent_status", ConsentStatus.UNKNOWN) : ConsentStatus.UNKNOWN;
    }

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure();
    }
}
