/*
 * Handles the outcome of a consent-information update and then either ends the consent step or
 * loads a consent form. A failed update calls activity.continueAfterConsent() directly. A success
 * ends the step early through a ConsentDismissListener when the stored flags show the publisher is
 * misconfigured or consent is settled. Otherwise it builds a form loader from the shared consent
 * components and starts loading it. The form path passes two main-thread checks before any form
 * object is created.
 */
package app.main.ui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.FormError;
import com.google.android.ump.internal.ComponentsHolder;
import com.google.android.ump.internal.ConsentComponents;
import com.google.android.ump.internal.ConsentException;
import com.google.android.ump.internal.ConsentStorage;
import com.google.android.ump.internal.DismissOnFailureOrDelegate;
import com.google.android.ump.internal.FormLoader;
import com.google.android.ump.internal.FormSource;
import com.google.android.ump.internal.FormTextProvider;
import com.google.android.ump.internal.LoaderFactoryOrPresenter;
import com.google.android.ump.internal.MainThreadExecutor;
import com.google.android.ump.internal.Provider;
import com.google.android.ump.internal.ShowFormOrPresenter;
import com.google.android.ump.internal.ThreadCheck;
import com.google.android.ump.internal.ValueProvider;

import com.cybetro.grid_puzzle.shared.ui.main.MainActivity;

/**
 *
 * Callback for the ad consent flow.
 *
 */
public final class ConsentFlowListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Passed to every listener built here, and its continueAfterConsent() is what the early exits
     * reach.
     */
    public final MainActivity activity;

    public ConsentFlowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure() {
        // A failed update does not hold up startup: the app carries on as if the consent step had
        // finished.
        activity.continueAfterConsent();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Created before any check, so the early returns and the form listeners below share one
        // instance.
        ConsentDismissListener dismissListener = new ConsentDismissListener(activity);

        ConsentInformation consentInformation = ((ConsentInformation)(
                ConsentComponents.get(activity)
                .consentInformation
                .get()
        ));

        // A missing key reads as false, so on a fresh install this falls through to the status
        // check.
        if(
            consentInformation.storage.preferences.getBoolean("is_pub_misconfigured", false)
        ) {
            dismissListener.onConsentFormDismissed();
            return;
        }

        // Example: with an update requested and OBTAINED stored, the method returns at the next
        // check. With no update requested, the same stored OBTAINED becomes UNKNOWN and a form is
        // built.
        int consentStatus;

        // When isUpdateRequested() is false, any stored status is ignored and treated as UNKNOWN.
        if(!consentInformation.isUpdateRequested()) {
            consentStatus = ConsentStatus.UNKNOWN;
        } else {
            consentStatus = consentInformation.storage.preferences.getInt(
                    "consent_status",
                    ConsentStatus.UNKNOWN
            );
        }

        // NOT_REQUIRED and OBTAINED continue without a form. Any other value, including the default
        // UNKNOWN, goes on to build one.
        if (
            consentStatus == ConsentStatus.NOT_REQUIRED ||
            consentStatus == ConsentStatus.OBTAINED
        ) {
            dismissListener.onConsentFormDismissed();
            return;
        }

        ConsentForm form;

        FormSource formSource = (FormSource)(
                ConsentComponents.get(activity).formSource.get()
        );

        ThreadCheck.requireMainThread();

        // showFormListener and failureListener both hold the same dismissListener.
        ShowFormOrPresenter showFormListener = new ShowFormOrPresenter(activity, 27, dismissListener);

        DismissOnFailureOrDelegate failureListener = new DismissOnFailureOrDelegate(15, dismissListener);

        formSource.getClass();

        ComponentsHolder componentsHolder;

        ThreadCheck.requireMainThread();

        // The available form is read only after the second main-thread check. Null means no form
        // can be built.
        form = formSource.availableForm.get();

        // With no form available, the failure listener is handed an INVALID_OPERATION error instead
        // of the form being loaded.
        if (form == null) {
            failureListener.onConsentFormLoadFailure(new ConsentException(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built.").toFormError());
        } else {
            // The holder's components supply the application, consent information, executors and
            // storage that the presenter and loader below are built from.
            componentsHolder = (ComponentsHolder)(formSource.components.get());
            componentsHolder.getClass();

            ConsentComponents components = componentsHolder.components;
            ValueProvider application = components.application;

            // The same formText provider is passed to the presenter, the presenter provider and
            // the loader factory.
            Provider formText = Provider.cached(new FormTextProvider(application));

            ValueProvider formProvider = new ValueProvider(20, form);

            // loaderDelegate is handed to the presenter while its target is still null. The target
            // is set only after the loader provider exists.
            DismissOnFailureOrDelegate loaderDelegate = new DismissOnFailureOrDelegate(16, false);
            MainThreadExecutor answerExecutor = components.answerExecutor;
            ConsentStorage storage = components.storage;
            MainThreadExecutor mainExecutor = components.mainExecutor;

            LoaderFactoryOrPresenter presenter = new LoaderFactoryOrPresenter(application, formText, answerExecutor, storage, loaderDelegate, mainExecutor, 3);

            ShowFormOrPresenter presenterProvider = new ShowFormOrPresenter(formText, 28, presenter);

            // The loader factory combines the consent information, the available form and the
            // presenter provider, and is wrapped so the loader is reached through loaderProvider.
            LoaderFactoryOrPresenter loaderFactory = new LoaderFactoryOrPresenter(application, components.information, formText, mainExecutor, formProvider, presenterProvider, 2);
            Provider loaderProvider = Provider.cached(loaderFactory);

            // loaderDelegate's slot may be filled only once. A second assignment throws
            // IllegalStateException.
            if (loaderDelegate.target == null) {
                loaderDelegate.target = loaderProvider;
                // get() resolves the loader through the target set just above. load() then reports
                // to showFormListener on success or to failureListener on error.
                FormLoader loader = (FormLoader) loaderDelegate.get();
                loader.load(showFormListener, failureListener);
            } else {
                throw new IllegalStateException();
            }
        }
    }
}
