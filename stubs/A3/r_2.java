// Stand-in for two consent SDK helpers merged under one name: kind 27 shows a loaded form on the activity; kind 28 provides the form presenter.
package A3;

import android.app.Activity;
import b3.G_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public final class r_2 extends G_2 implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    private final Object a;
    private final Object c;

    public r_2(Object a, int kind, Object c) {
        this.a = a;
        this.c = c;
    }

    /** Kind 27: the form loaded; it is shown and its dismissal goes to the listener. */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        form.show((Activity) a, (ConsentForm.OnConsentFormDismissedListener) c);
    }

    /** Kind 28: the presenter, made once the form text can be had. */
    @Override
    public Object a_6() {
        return ((G_2) c).a_6();
    }
}
