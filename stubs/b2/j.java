// Stand-in for datatransport's TransportContext (the SDK is not available here).
package b2;

public final class j {
    public final String backendName;
    public final l2.a_2 priority;
    public final byte[] extras;

    j(String backendName, l2.a_2 priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        String backendName;
        public l2.a_2 d;
        public byte[] c;

        public Builder p(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            backendName = name;
            return this;
        }

        public j i() {
            if (backendName == null || d == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new j(backendName, d, c);
        }
    }
}
