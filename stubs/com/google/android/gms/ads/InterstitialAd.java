// Stand-in for Google Mobile Ads' InterstitialAd: loads at once, and closes at once when shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler ui = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private volatile boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports onAdLoaded later on the UI thread; isLoaded turns true at that moment. */
    public void loadAd(AdRequest request) {
        ui.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Nothing is displayed: a loaded ad is used up and onAdClosed is posted to the UI thread. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        ui.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClosed();
            }
        });
    }
}
