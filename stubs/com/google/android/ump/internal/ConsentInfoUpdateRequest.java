// Stand-in for the consent SDK's update request: no consent server here, so consent counts as required until stored as obtained or not required.
package com.google.android.ump.internal;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.ConsentRequestParameters;

public final class ConsentInfoUpdateRequest implements Runnable {
    private final ConsentComponents components;
    private final Activity activity;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;
    private final ConsentInformation.OnConsentInfoUpdateFailureListener failure;

    /**
     * The request parameters and kind are ignored here, unlike the consent SDK, which sends the
     * parameters' under-age tag and debug settings with its request.
     */
    public ConsentInfoUpdateRequest(ConsentComponents components, Activity activity,
            ConsentRequestParameters parameters, ConsentInformation.OnConsentInfoUpdateSuccessListener success,
            ConsentInformation.OnConsentInfoUpdateFailureListener failure, int kind, boolean unused) {
        this.components = components;
        this.activity = activity;
        this.success = success;
        this.failure = failure;
    }

    /** Without a network the request fails; otherwise the status is updated and a form made available. */
    @Override
    public void run() {
        MainThreadExecutor main = components.mainExecutor;
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            main.execute(failure::onConsentInfoUpdateFailure);
            return;
        }
        ConsentStorage store = components.storage;
        int status = store.preferences.getInt("consent_status", ConsentStatus.UNKNOWN);
        if (status != ConsentStatus.NOT_REQUIRED && status != ConsentStatus.OBTAINED)
            store.preferences.edit().putInt("consent_status", ConsentStatus.REQUIRED).apply();
        ((FormSource) components.formSource.get()).availableForm.set(
                status == ConsentStatus.NOT_REQUIRED ? null : new ConsentForm());
        main.execute(success::onConsentInfoUpdateSuccess);
    }
}
