// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what MainActivity calls.
package com.google.android.gms.ads;

/**
 * Receives the events of an ad request.
 */
public abstract class AdListener {

    /**
     * Called on the main thread once the requested ad has loaded.
     */
    public void onAdLoaded() {
    }
}
