// Stand-in for two consent SDK helpers merged under one name: kind 15 ends the consent step when no form loads; kind 16 is a provider whose delegate is set once.
package D;

import b3.G_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class b_2 extends G_2 implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    /** Kind 15: the dismiss listener; kind 16: the delegate provider, null until set. */
    public Object b;

    public b_2(int kind, ConsentForm.OnConsentFormDismissedListener dismissed) {
        b = dismissed;
    }

    /** The flag only tells this constructor from the one above. */
    public b_2(int kind, boolean unused) {
    }

    /** Kind 15: the form failed to load; the consent step ends as if it was dismissed. */
    @Override
    public void onConsentFormLoadFailure(FormError error) {
        ((ConsentForm.OnConsentFormDismissedListener) b).onConsentFormDismissed();
    }

    @Override
    public Object a_6() {
        return ((G_2) b).a_6();
    }
}
