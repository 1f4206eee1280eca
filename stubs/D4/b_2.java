// Stand-in for Firebase's DefaultUserAgentPublisher (the SDK is not available here).
package D4;

import java.util.Set;

public final class b_2 {
    public b_2(Set<Object> libraries, com.google.android.ump.internal.ValueProvider registrar) {
    }
}
