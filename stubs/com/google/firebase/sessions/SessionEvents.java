// Stand-in for the Firebase Sessions event JSON encoder (the SDK is not available here).
package com.google.firebase.sessions;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEventEncoder {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

    public String encode(SessionEvent event) {
        try {
            return new JSONObject().put("event_type", event.eventType).put("session_id", event.sessionId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
