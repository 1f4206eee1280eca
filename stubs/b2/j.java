// Stand-in for datatransport's TransportContext (the SDK is not available here).
package b2;

public final class j {
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public l2.a_2 d;
        public byte[] c;

        public Builder p(String name) {
            return this;
        }

        public j i() {
            return new j();
        }
    }
}
