// Stand-in for the consent SDK's ConsentRequestParameters (defaults: no under-age tag, no debug geography).
package I3;

public final class e_2 {
    public e_2(int kind) {
    }
}
