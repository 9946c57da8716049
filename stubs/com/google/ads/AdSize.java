// Stand-in for the legacy AdMob AdSize: SMART_BANNER and its height in pixels for this screen.
package com.google.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }

    /** 32 dp on screens up to 400 dp high, 50 dp up to 720 dp, 90 dp above. */
    public int getHeightInPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screenDp = dm.heightPixels / dm.density;
        int dp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
        return Math.round(dp * dm.density);
    }
}
