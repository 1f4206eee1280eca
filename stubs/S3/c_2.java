// Stand-in for the consent SDK's OnConsentInfoUpdateSuccessListener.
package S3;

public interface c_2 {
    void c();
}
