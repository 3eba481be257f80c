// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here). No ad service
// is reachable, so every request answers "no fill" on the main thread, as the real one does with
// no ad to show. Only a test's own call to setFillForTest makes requests fill, so that the show and
// dismiss paths of its callers can be run.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static boolean fill;
    private static InterstitialAd displayed;

    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Both arguments are ignored, unlike the SDK, which ties the ad to this placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public static void setFillForTest(boolean fill) {
        InterstitialAd.fill = fill;
    }

    /** The ad on screen, or null. */
    public static InterstitialAd getDisplayed() {
        return displayed;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (fill) {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        displayed = this;
        listener.onInterstitialDisplayed(this);
        return true;
    }

    /** The user closes the ad on screen. */
    public void dismiss() {
        displayed = null;
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
