// Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener.
package S3;

public interface b_2 {
    void j();
}
