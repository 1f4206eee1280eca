// Stand-in for the consent SDK's form text provider: title, message and the two answers, from the app's strings.
package com.google.android.ump.internal;

import android.content.Context;
import com.cybetro.grid_puzzle.star_battle.R;

public final class FormTextProvider extends Provider {
    private final Provider context;

    public FormTextProvider(Provider context) {
        this.context = context;
    }

    @Override
    public Object get() {
        Context c = (Context) context.get();
        return new CharSequence[] {
            c.getText(R.string.consent_form_title), c.getText(R.string.consent_form_message),
            c.getText(R.string.consent_form_consent), c.getText(R.string.consent_form_decline)
        };
    }
}
