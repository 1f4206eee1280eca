// Stand-in for things merged under one name: two consent SDK factories (kind 2 makes the form loader, kind 3 is the form presenter) and Firebase's ComponentContainer (g).
package P2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import b3.G_2;
import b3.d_2;
import b3.h_2;
import b3.s_2;

import java.util.LinkedHashSet;
import java.util.Set;

public final class f_2 extends G_2 {
    private final Object c, d, e, f;
    private final int kind;

    public f_2(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.kind = kind;
    }

    /** Kind 2: (context, information, text, main executor, form, presenter) → a loader. Kind 3: itself. */
    @Override
    public Object a_6() {
        if (kind == 2)
            return new h_2((G_2) c, (s_2) d, (G_2) e, (G_2) f);
        return this;
    }

    /**
     * Kind 3, built from (context, text, executor, storage, loader, main executor): shows the form as a
     * plain dialog; either answer stores the status "obtained" and then reports the form dismissed.
     */
    public void show(Activity activity, com.google.android.ump.ConsentForm form, com.google.android.ump.ConsentForm.OnConsentFormDismissedListener dismissed) {
        DialogInterface.OnClickListener answered = (dialog, which) -> {
            ((d_2) d).b.edit().putInt("consent_status", 3).apply();
            ((s_2) f).execute(dismissed::onConsentFormDismissed);
        };
        new AlertDialog.Builder(activity)
                .setTitle(form.text[0])
                .setMessage(form.text[1])
                .setPositiveButton(form.text[2], answered)
                .setNegativeButton(form.text[3], answered)
                .setCancelable(false)
                .show();
    }

    /** The components registered under the type: Firebase registers none here. */
    public Set<Object> g(X3.r_2 type) {
        return new LinkedHashSet<>();
    }
}
