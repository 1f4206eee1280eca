// Stand-in for Firebase's GlobalLibraryVersionRegistrar (the SDK is not available here).
package D4;

import java.util.LinkedHashSet;
import java.util.Set;

public final class c_2 {
    public static volatile c_2 c;

    public final Set<a_2> versions = new LinkedHashSet<>();

    public c_2(int kind) {
    }
}
