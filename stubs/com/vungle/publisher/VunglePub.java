// Stand-in for the Vungle SDK's VunglePub: one always-ready video that "plays" instantly to the end.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VunglePub {
    /** Length reported for the video; no time passes, the view is reported as watched to the end. */
    static final int VIDEO_MILLIS = 15000;

    private static final VunglePub INSTANCE = new VunglePub();

    private final Handler ui = new Handler(Looper.getMainLooper());
    private volatile EventListener[] listeners = new EventListener[0];
    private volatile boolean playable;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    /** A video becomes playable: reported later on the UI thread to the listeners set by then. */
    public void init(Context context, String appId) {
        ui.post(new Runnable() {
            @Override
            public void run() {
                playable = true;
                for (EventListener l : listeners) l.onAdPlayableChanged(true);
            }
        });
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners = eventListeners.clone();
    }

    public boolean isAdPlayable() {
        return playable;
    }

    /** Posts onAdStart, a completed onVideoView and onAdEnd (no click), in that order, on the UI thread. */
    public void playAd() {
        ui.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : listeners) l.onAdStart();
            }
        });
        ui.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : listeners) l.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
            }
        });
        ui.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : listeners) l.onAdEnd(false);
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
