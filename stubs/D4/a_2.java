// Stand-in for Firebase's LibraryVersion (the SDK is not available here).
package D4;

public final class a_2 {
    public final String name;
    public final String version;

    public a_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
