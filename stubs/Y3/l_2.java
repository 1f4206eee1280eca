// Stand-in for a Firebase singleton component (the SDK is not available here).
package Y3;

public final class l_2 {
    public static final l_2 INSTANCE = new l_2();

    private l_2() {
    }
}
