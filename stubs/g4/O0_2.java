// Stand-in for a Firebase Sessions event (the SDK is not available here).
package g4;

public final class O0_2 {
    public final String eventType;
    public final String sessionId;

    public O0_2(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }
}
