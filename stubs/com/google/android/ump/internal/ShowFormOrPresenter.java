// Stand-in for two consent SDK classes merged under one name: kind 27 shows a loaded form on the activity; kind 28 provides the form presenter.
package com.google.android.ump.internal;

import android.app.Activity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public final class ShowFormOrPresenter extends Provider implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    /** Kind 27: the activity; kind 28: the form text provider. */
    private final Object activityOrText;
    /** Kind 27: the dismiss listener; kind 28: the presenter provider. */
    private final Object listenerOrPresenter;

    public ShowFormOrPresenter(Object activityOrText, int kind, Object listenerOrPresenter) {
        this.activityOrText = activityOrText;
        this.listenerOrPresenter = listenerOrPresenter;
    }

    /** Kind 27: the form loaded; it is shown and its dismissal goes to the listener. */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        form.show((Activity) activityOrText, (ConsentForm.OnConsentFormDismissedListener) listenerOrPresenter);
    }

    /** Kind 28: the presenter, made once the form text can be had. */
    @Override
    public Object get() {
        return ((Provider) listenerOrPresenter).get();
    }
}
