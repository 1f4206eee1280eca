// Stand-in for the consent SDK's form loader: gives the form its text and presenter, then answers on the main thread.
package com.google.android.ump.internal;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public final class FormLoader {
    private final Provider text;
    private final MainThreadExecutor main;
    private final Provider form;
    private final Provider presenter;

    public FormLoader(Provider text, MainThreadExecutor main, Provider form, Provider presenter) {
        this.text = text;
        this.main = main;
        this.form = form;
        this.presenter = presenter;
    }

    public void load(UserMessagingPlatform.OnConsentFormLoadSuccessListener loaded,
            UserMessagingPlatform.OnConsentFormLoadFailureListener failed) {
        ConsentForm loadedForm = (ConsentForm) form.get();
        loadedForm.text = (CharSequence[]) text.get();
        loadedForm.presenter = (LoaderFactoryOrPresenter) presenter.get();
        main.execute(() -> loaded.onConsentFormLoadSuccess(loadedForm));
    }
}
