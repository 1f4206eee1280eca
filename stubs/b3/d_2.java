// Stand-in for the consent SDK's storage: the consent state in its own preferences file.
package b3;

import android.content.Context;
import android.content.SharedPreferences;

public final class d_2 {
    public final SharedPreferences b;

    public d_2(Context context) {
        b = context.getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE);
    }
}
