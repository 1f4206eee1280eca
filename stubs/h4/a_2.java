// Stand-in for the Firebase Sessions event JSON encoder (the SDK is not available here).
package h4;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public static final a_2 a = new a_2();

    public String p(g4.O0_2 event) {
        try {
            return new JSONObject().put("event_type", event.eventType).put("session_id", event.sessionId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
