// Stand-in for two consent SDK classes merged under one name: kind 15 ends the consent step when no form loads; kind 16 is a provider whose delegate is set once.
package com.google.android.ump.internal;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class DismissOnFailureOrDelegate extends Provider implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    /** Kind 15: the dismiss listener; kind 16: the delegate provider, null until set. */
    public Object target;

    public DismissOnFailureOrDelegate(int kind, ConsentForm.OnConsentFormDismissedListener dismissed) {
        target = dismissed;
    }

    /** The flag only tells this constructor from the one above. */
    public DismissOnFailureOrDelegate(int kind, boolean unused) {
    }

    /** Kind 15: the form failed to load; the consent step ends as if it was dismissed. */
    @Override
    public void onConsentFormLoadFailure(FormError error) {
        ((ConsentForm.OnConsentFormDismissedListener) target).onConsentFormDismissed();
    }

    @Override
    public Object get() {
        return ((Provider) target).get();
    }
}
