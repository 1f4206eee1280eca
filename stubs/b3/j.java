// Stand-in for the consent SDK's ConsentForm: shown by the presenter it was loaded with.
package b3;

import android.app.Activity;

public final class j {
    /** Title, message, consent and do-not-consent labels; set when loaded. */
    public CharSequence[] text;
    public P2.f_2 presenter;

    public void show(Activity activity, S3.a_2 dismissed) {
        presenter.show(activity, this, dismissed);
    }
}
