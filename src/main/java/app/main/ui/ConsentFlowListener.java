package app.main.ui;

import A3.r_2;
import b3.G_2;
import b3.t_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.internal.ConsentException;

import com.cybetro.grid_puzzle.shared.ui.main.MainActivity;

/**
 *
 * Callback for the ad consent flow.
 *
 */
public final class ConsentFlowListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final MainActivity activity;

    public ConsentFlowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure() {
        MainActivity mainActivity = activity;
        mainActivity.continueAfterConsent();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        MainActivity mainActivity = activity;
        ConsentDismissListener callback = new ConsentDismissListener(mainActivity);

        ConsentInformation consentInformation = ((ConsentInformation)(
                ((G_2) b3.b_2.d(mainActivity)
                .g)
                .a_6()
        ));

        // When the misconfigured flag is stored, no form is built and startup continues straight
        // away.
        if(
            consentInformation.storage.b.getBoolean("is_pub_misconfigured", false)
        ) {
            callback.onConsentFormDismissed();
            return;
        }

        int consentStatus;

        // When isUpdateRequested() is false, any stored status is ignored and treated as 0.
        if(!consentInformation.isUpdateRequested()) {
            consentStatus = 0;
        } else {
            consentStatus = consentInformation.storage.b.getInt(
                    "consent_status",
                    0
            );
        }

        // Statuses 1 and 3 continue without a form. Any other value, including the default 0, goes
        // on to build one.
        if (
            consentStatus == 1 ||
            consentStatus == 3
        ) {
            callback.onConsentFormDismissed();
            return;
        }

        ConsentForm form;

        b3.i formBuilder = (b3.i)(
                ((G_2) b3.b_2.d(mainActivity).e).a_6()
        );

        t_2.a();

        // okListener and failureListener both hold the same dismiss callback.
        r_2 okListener = new r_2(mainActivity, 27, callback);

        D.b_2 failureListener = new D.b_2(15, callback);

        formBuilder.getClass();

        b3.c_2 componentManager;

        t_2.a();

        form = (ConsentForm)(formBuilder.c.get());

        // With no form available, the failure listener is handed error code 3 instead of the form
        // being loaded.
        if (form == null) {
            failureListener.onConsentFormLoadFailure(new ConsentException(3, "No available form can be built.").toFormError());
        } else {
            componentManager = (b3.c_2)(formBuilder.a.a_6());
            componentManager.getClass();

            b3.b_2 components = componentManager.a;
            D4.c_2 activityHolder = (D4.c_2) components.b;

            G_2 provider = G_2.b(new P0.j(activityHolder));

            D4.c_2 provider2 = new D4.c_2(20, form);

            D.b_2 provider3 = new D.b_2(16, false);
            D4.c_2 contextHolder = (D4.c_2) components.b;
            G_2 executor = (G_2) components.f;
            b3.d_2 contentLookup = (b3.d_2) components.h;
            G_2 executor2 = (G_2) components.c;

            P2.f_2 factory = new P2.f_2(contextHolder, provider, executor, contentLookup, provider3, executor2, 3);

            r_2 combinedProvider = new r_2(provider, 28, factory);

            P2.f_2 factory2 = new P2.f_2(contextHolder, (G_2) components.d, provider, executor2, provider2, combinedProvider, 2);
            G_2 creationContext = G_2.b(factory2);

            // provider3's slot may be filled only once. A second assignment throws
            // IllegalStateException.
            if ((G_2) provider3.b == null) {
                provider3.b = creationContext;
                b3.h_2 loader = (b3.h_2) provider3.a_6();
                loader.b(okListener, failureListener);
            } else {
                throw new IllegalStateException();
            }
        }
    }
}
