// Stand-in for Firebase's LibraryVersion (the SDK is not available here).
package D4;

public final class a_2 {
}
