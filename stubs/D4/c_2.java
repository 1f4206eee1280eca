// Stand-in for an instance holder merged under one name: the consent SDK's provider (kind, value) and Firebase's GlobalLibraryVersionRegistrar (kind 0 alone, holding the set of library versions).
package D4;

import b3.G_2;

import java.util.LinkedHashSet;

public final class c_2 extends G_2 {
    /** The one library version registrar. */
    public static volatile c_2 c;

    private final Object value;

    public c_2(int kind, Object value) {
        this.value = value;
    }

    public c_2(int kind) {
        this(kind, new LinkedHashSet<a_2>());
    }

    @Override
    public Object a_6() {
        return value;
    }
}
