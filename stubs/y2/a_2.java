// Stand-in for the Mobile Ads InterstitialAd: loads without a server (a network is still needed); shown, it logs and reports itself closed at once.
package y2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class a_2 {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** load(context, adUnitId, request, callback): answers on the main thread. */
    public static void a(Context context, String adUnitId, m2.f_2 request, InterstitialAdLoadCallback callback) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        Handler main = new Handler(Looper.getMainLooper());
        if (network == null || !network.isConnected())
            main.post(() -> callback.onAdFailedToLoad("No network"));
        else
            main.post(() -> callback.onAdLoaded(new a_2(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.i("Ads", "Interstitial shown: " + adUnitId);
        if (callback != null)
            callback.onAdDismissedFullScreenContent();
    }
}
