// Stand-in for a datatransport SQLite store function (the SDK is not available here).
package i2;

public interface g_2 {
    Object apply(Object input);
}
