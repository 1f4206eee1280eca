// Stand-in for the consent SDK's ConsentForm, shown by the presenter it was loaded with, and its OnConsentFormDismissedListener.
package com.google.android.ump;

import android.app.Activity;
import com.google.android.ump.internal.LoaderFactoryOrPresenter;

public final class ConsentForm {
    /** Title, message, consent and do-not-consent labels; set when loaded. */
    public CharSequence[] text;
    public LoaderFactoryOrPresenter presenter;

    public void show(Activity activity, OnConsentFormDismissedListener dismissed) {
        presenter.show(activity, this, dismissed);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed();
    }
}
