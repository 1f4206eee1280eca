// Stand-in for the consent SDK's form loader: gives the form its text and presenter, then answers on the main thread.
package b3;

public final class h_2 {
    private final G_2 text;
    private final s_2 main;
    private final G_2 form;
    private final G_2 presenter;

    public h_2(G_2 text, s_2 main, G_2 form, G_2 presenter) {
        this.text = text;
        this.main = main;
        this.form = form;
        this.presenter = presenter;
    }

    public void b(A3.r_2 loaded, D.b_2 failed) {
        com.google.android.ump.ConsentForm loadedForm = (com.google.android.ump.ConsentForm) form.a_6();
        loadedForm.text = (CharSequence[]) text.a_6();
        loadedForm.presenter = (P2.f_2) presenter.a_6();
        main.execute(() -> loaded.onConsentFormLoadSuccess(loadedForm));
    }
}
