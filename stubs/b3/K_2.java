// Stand-in for the consent SDK's FormError: a code and a message.
package b3;

public final class K_2 extends Exception {
    public final int code;

    public K_2(int code, String message) {
        super(message);
        this.code = code;
    }

    public K_2 a() {
        return this;
    }
}
