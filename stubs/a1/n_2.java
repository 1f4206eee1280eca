// Stand-in for the consent SDK's update request: no consent server here, so consent counts as required until stored as obtained or not required.
package a1;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import b3.G_2;
import b3.d_2;
import b3.s_2;

public final class n_2 implements Runnable {
    private final b3.b_2 requester;
    private final Activity activity;
    private final com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener success;
    private final com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener failure;

    public n_2(b3.b_2 requester, Activity activity, com.google.android.ump.ConsentRequestParameters parameters, com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener success, com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener failure,
            int kind, boolean unused) {
        this.requester = requester;
        this.activity = activity;
        this.success = success;
        this.failure = failure;
    }

    /** Without a network the request fails; otherwise the status is updated and a form made available. */
    @Override
    public void run() {
        s_2 main = (s_2) requester.c;
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            main.execute(failure::onConsentInfoUpdateFailure);
            return;
        }
        d_2 store = (d_2) requester.h;
        int status = store.b.getInt("consent_status", 0);
        if (status != 1 && status != 3)
            store.b.edit().putInt("consent_status", 2).apply();
        ((b3.i) ((G_2) requester.e).a_6()).c.set(status == 1 ? null : new com.google.android.ump.ConsentForm());
        main.execute(success::onConsentInfoUpdateSuccess);
    }
}
