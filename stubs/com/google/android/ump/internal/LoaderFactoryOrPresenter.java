// Stand-in for two consent SDK factories merged under one name: kind 2 makes the form loader, kind 3 is the form presenter.
package com.google.android.ump.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation.ConsentStatus;

public final class LoaderFactoryOrPresenter extends Provider {
    private final Object textOrAnswerExecutor, mainExecutorOrStorage, formOrLoader, presenterOrMainExecutor;
    private final int kind;

    public LoaderFactoryOrPresenter(Object context, Object informationOrText, Object textOrAnswerExecutor,
            Object mainExecutorOrStorage, Object formOrLoader, Object presenterOrMainExecutor, int kind) {
        this.textOrAnswerExecutor = textOrAnswerExecutor;
        this.mainExecutorOrStorage = mainExecutorOrStorage;
        this.formOrLoader = formOrLoader;
        this.presenterOrMainExecutor = presenterOrMainExecutor;
        this.kind = kind;
    }

    /** Kind 2: (context, information, text, main executor, form, presenter) → a loader. Kind 3: itself. */
    @Override
    public Object get() {
        if (kind == 2)
            return new FormLoader((Provider) textOrAnswerExecutor, (MainThreadExecutor) mainExecutorOrStorage,
                    (Provider) formOrLoader, (Provider) presenterOrMainExecutor);
        return this;
    }

    /**
     * Kind 3, built from (context, text, executor, storage, loader, main executor): shows the form as a
     * plain dialog; either answer stores the status "obtained" and then reports the form dismissed.
     */
    public void show(Activity activity, ConsentForm form, ConsentForm.OnConsentFormDismissedListener dismissed) {
        DialogInterface.OnClickListener answered = (dialog, which) -> {
            ((ConsentStorage) mainExecutorOrStorage).preferences.edit()
                    .putInt("consent_status", ConsentStatus.OBTAINED).apply();
            ((MainThreadExecutor) presenterOrMainExecutor).execute(dismissed::onConsentFormDismissed);
        };
        new AlertDialog.Builder(activity)
                .setTitle(form.text[0])
                .setMessage(form.text[1])
                .setPositiveButton(form.text[2], answered)
                .setNegativeButton(form.text[3], answered)
                .setCancelable(false)
                .show();
    }
}
