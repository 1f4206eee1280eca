// Stand-in for a Firebase Sessions event (the SDK is not available here).
package com.google.firebase.sessions;

public final class SessionEvent {
    public final String eventType;
    public final String sessionId;

    public SessionEvent(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }
}
