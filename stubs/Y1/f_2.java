// Stand-in for a Firebase failure listener (the SDK is not available here).
package Y1;

public interface f_2 {
    void r(Exception exception);
}
