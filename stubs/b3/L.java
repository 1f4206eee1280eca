// Stand-in for the consent SDK's ConsentInformation: the stored status, read as 0 (unknown) until an update was requested.
package b3;

public final class L {
    public final d_2 a;
    public final b_2 b;
    public final Object d = new Object();
    /** An update was requested in this process. */
    public boolean f;
    /** The parameters of the last update request. */
    public Object h;

    public L(d_2 store, b_2 requester) {
        a = store;
        b = requester;
    }

    public boolean b() {
        synchronized (d) {
            return f;
        }
    }

    /** 0 unknown, 1 not required, 2 required, 3 obtained. */
    public int a() {
        return b() ? a.b.getInt("consent_status", 0) : 0;
    }
}
