// Stand-in for the consent SDK's FormError: its message.
package b3;

public final class K_2 extends Exception {
    public K_2(int code, String message) {
        super(message);
    }

    public K_2 a() {
        return this;
    }
}
