// Stand-in for Play Billing's ProductDetails: an in-app product and its price as the store lists it.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String formattedPrice;

    ProductDetails(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }
}
