// Stand-in for the consent SDK's ConsentInformation: the stored status, read as UNKNOWN until an update was requested; its ConsentStatus values and the update's success and failure listeners.
package com.google.android.ump;

import b3.b_2;
import b3.d_2;

public final class ConsentInformation {
    public final d_2 storage;
    public final b_2 components;
    public final Object lock = new Object();
    /** An update was requested in this process. */
    public boolean updateRequested;
    /** The parameters of the last update request. */
    public ConsentRequestParameters requestParameters;

    public ConsentInformation(d_2 storage, b_2 components) {
        this.storage = storage;
        this.components = components;
    }

    public boolean isUpdateRequested() {
        synchronized (lock) {
            return updateRequested;
        }
    }

    public int getConsentStatus() {
        return isUpdateRequested() ? storage.b.getInt("consent_status", ConsentStatus.UNKNOWN) : ConsentStatus.UNKNOWN;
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
