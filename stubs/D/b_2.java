// Stand-in for two consent SDK helpers merged under one name: kind 15 ends the consent step when no form loads; kind 16 is a provider whose delegate is set once.
package D;

import b3.G_2;

public final class b_2 extends G_2 {
    /** Kind 15: the dismiss listener; kind 16: the delegate provider, null until set. */
    public Object b;

    public b_2(int kind, S3.a_2 dismissed) {
        b = dismissed;
    }

    /** The flag only tells this constructor from the one above. */
    public b_2(int kind, boolean unused) {
    }

    /** Kind 15: the form failed to load; the consent step ends as if it was dismissed. */
    public void d(Object error) {
        ((S3.a_2) b).a();
    }

    @Override
    public Object a_6() {
        return ((G_2) b).a_6();
    }
}
