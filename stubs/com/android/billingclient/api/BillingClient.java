// Stand-in for Play Billing's BillingClient: no store is reachable here, so nothing is owned unless a test grants it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(int responseCode, List<Purchase> purchases);
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(int responseCode, List<ProductDetails> details);
    }

    /** Where the stand-in keeps what the account owns (the store keeps it outside the app). */
    private static final String OWNED = "billing_stand_in";
    /** The price the stand-in's catalogue lists for every in-app product, in micros of the local currency. */
    private static final long PRICE_MICROS = 1_990_000L;

    private final SharedPreferences owned;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.owned = context.getApplicationContext().getSharedPreferences(OWNED, Context.MODE_PRIVATE);
        this.listener = listener;
    }

    /** Only a test calls this: the account now owns productId, as after a finished purchase. */
    public static void grantForTest(Context context, String productId) {
        context.getApplicationContext().getSharedPreferences(OWNED, Context.MODE_PRIVATE)
                .edit().putBoolean(productId, true).commit();
    }

    /** Answers on the main thread, as the store's client does. */
    public void queryPurchasesAsync(PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>();
        for (String product : owned.getAll().keySet())
            list.add(new Purchase(product));
        main.post(() -> l.onQueryPurchasesResponse(BillingResponseCode.OK, list));
    }

    public void queryProductDetailsAsync(String productId, ProductDetailsResponseListener l) {
        String price = NumberFormat.getCurrencyInstance().format(PRICE_MICROS / 1_000_000.0);
        ProductDetails details = new ProductDetails(price);
        main.post(() -> l.onProductDetailsResponse(BillingResponseCode.OK, Collections.singletonList(details)));
    }

    /** No store app is here to take a payment: the flow ends unpaid. */
    public void launchBillingFlow(Activity activity, ProductDetails details) {
        main.post(() -> listener.onPurchasesUpdated(BillingResponseCode.BILLING_UNAVAILABLE, null));
    }
}
