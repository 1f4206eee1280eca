// Stand-in for the consent SDK's instance provider: holds one value (the kind only tells merged uses apart).
package D4;

import b3.G_2;

public final class c_2 extends G_2 {
    private final Object value;

    public c_2(int kind, Object value) {
        this.value = value;
    }

    @Override
    public Object a_6() {
        return value;
    }
}
