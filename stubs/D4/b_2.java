// Stand-in for Firebase's DefaultUserAgentPublisher (the SDK is not available here).
package D4;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class b_2 {
    public final String userAgent;

    /** The user agent lists "name/version" of every library in the set and in the registrar. */
    public b_2(Set<Object> libraries, c_2 registrar) {
        List<String> parts = new ArrayList<>();
        for (Object library : libraries) {
            a_2 version = (a_2) library;
            parts.add(version.name + "/" + version.version);
        }
        for (Object library : (Set<?>) registrar.a_6()) {
            a_2 version = (a_2) library;
            parts.add(version.name + "/" + version.version);
        }
        userAgent = String.join(" ", parts);
    }
}
