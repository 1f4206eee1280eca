// Stand-in for Firebase's Qualified type key (the SDK is not available here).
package X3;

public final class r_2 {
    public static r_2 a(Class<?> type) {
        return new r_2();
    }
}
