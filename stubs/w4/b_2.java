// Stand-in for Firebase's Provider (the SDK is not available here).
package w4;

public interface b_2 {
    Object get();
}
