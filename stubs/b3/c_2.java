// Stand-in for the consent SDK's holder that gives form loading its component graph.
package b3;

public final class c_2 {
    public final b_2 a;

    public c_2(b_2 components) {
        a = components;
    }
}
