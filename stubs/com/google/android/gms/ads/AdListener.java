// Stand-in for Google Mobile Ads' AdListener: callbacks a loaded, failed or closed ad reports.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
