// Stand-in for Firebase's ComponentContainer (the SDK is not available here).
package P2;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class f_2 {
    private final Map<X3.r_2, Set<Object>> components = new HashMap<>();

    public void add(X3.r_2 type, Object component) {
        Set<Object> set = components.get(type);
        if (set == null) {
            set = new LinkedHashSet<>();
            components.put(type, set);
        }
        set.add(component);
    }

    /** Every component registered under the type; an empty set when there is none. */
    public Set<Object> g(X3.r_2 type) {
        Set<Object> set = components.get(type);
        return set == null ? new LinkedHashSet<>() : set;
    }
}
