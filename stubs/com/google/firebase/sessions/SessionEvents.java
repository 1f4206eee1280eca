// Stand-in for Firebase Sessions' SessionEvents: the session event JSON encoder (the SDK is not available here).
package com.google.firebase.sessions;

import com.google.firebase.encoders.DataEncoder;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEvents {
    public static final DataEncoder SESSION_EVENT_ENCODER = value -> {
        SessionEvent event = (SessionEvent) value;
        try {
            return new JSONObject().put("event_type", event.eventType).put("session_id", event.sessionId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    };

    private SessionEvents() {
    }
}
