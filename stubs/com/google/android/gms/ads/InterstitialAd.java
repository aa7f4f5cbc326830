// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what MainActivity calls.
// No ad service is reached: a load always succeeds, and show() logs the ad unit instead of drawing an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A full-screen ad for one ad unit.
 */
public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private AdListener adListener;

    /**
     * Ignores the context, which the SDK class needs to show its ad.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers later on the main thread, as the real service does, with the listener set by then.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        Log.i(TAG, "Interstitial shown: " + adUnitId);
    }
}
