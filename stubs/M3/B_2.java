// Stand-in for a Firebase failure listener (the SDK is not available here).
package M3;

public interface B_2 {
    void d(Exception exception);
}
