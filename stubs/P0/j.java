// Stand-in for the consent SDK's form text provider: title, message and the two answers, from the app's strings.
package P0;

import android.content.Context;
import b3.G_2;
import com.cybetro.grid_puzzle.star_battle.R;

public final class j extends G_2 {
    private final G_2 context;

    public j(G_2 context) {
        this.context = context;
    }

    @Override
    public Object a_6() {
        Context c = (Context) context.a_6();
        return new CharSequence[] {
            c.getText(R.string.consent_form_title), c.getText(R.string.consent_form_message),
            c.getText(R.string.consent_form_consent), c.getText(R.string.consent_form_decline)
        };
    }
}
