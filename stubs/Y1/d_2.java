// Stand-in for a Firebase event transformer (the SDK is not available here).
package Y1;

public interface d_2 {
    Object apply(Object input);
}
