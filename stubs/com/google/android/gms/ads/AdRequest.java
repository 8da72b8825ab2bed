/*
 * Stand-in for Google's ads library, which no served package provides: an ad service is not
 * rebuilt. This request carries nothing; AdView and InterstitialAd load no ads with it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        /**
         * Google's builder also offers addKeyword; this one only builds an empty request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
