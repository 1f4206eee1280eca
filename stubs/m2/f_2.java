// Stand-in for the Mobile Ads AdRequest, built from its builder.
package m2;

public final class f_2 {
    public f_2(l1.b_2 builder) {
    }
}
