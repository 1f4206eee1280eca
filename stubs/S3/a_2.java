// Stand-in for the consent SDK's OnConsentFormDismissedListener.
package S3;

public interface a_2 {
    void a();
}
