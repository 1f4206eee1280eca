// Stand-in for the Mobile Ads RequestConfiguration: the test device ids.
package m2;

import java.util.List;

public final class n_2 {
    public n_2(List<String> testDeviceIds) {
    }
}
