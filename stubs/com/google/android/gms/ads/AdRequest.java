// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what MainActivity calls.
package com.google.android.gms.ads;

/**
 * One request for an ad. It carries no targeting here.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
