// Stand-in for the Mobile Ads AdRequest.Builder (no keywords or extras are set by the app).
package l1;

public final class b_2 {
}
