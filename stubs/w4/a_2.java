// Stand-in for Firebase's Deferred.DeferredHandler (the SDK is not available here).
package w4;

public interface a_2 {
    void e(b_2 provider);
}
