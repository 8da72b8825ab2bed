/*
 * Stand-in for Google's ads library, which no served package provides: an ad service is not
 * rebuilt. This interstitial never loads, so it never reports loaded and is never shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // This is always false; in Google's library it turns true once loadAd has loaded an ad.
        return false;
    }

    public void show() {
    }
}
