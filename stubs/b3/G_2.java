// Stand-in for the consent SDK's provider: a_6() gives a value; b(factory) gives one that keeps the factory's first value.
package b3;

public class G_2 {
    private final G_2 factory;
    private Object value;

    protected G_2() {
        this(null);
    }

    private G_2(G_2 factory) {
        this.factory = factory;
    }

    public static G_2 b(G_2 factory) {
        return new G_2(factory);
    }

    public Object a_6() {
        if (value == null)
            value = factory.a_6();
        return value;
    }
}
