// Stand-in for the Facebook Audience Network SDK's interstitial: it fetches nothing, tells the
// listener that the ad loaded and, on show(), that it was displayed, and logs each step.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private static final String TAG = "InterstitialAd";
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        Log.i(TAG, "loadAd " + placementId);
        // onAdLoaded runs inside loadAd here; the SDK calls it later, after fetching.
        listener.onAdLoaded(this);
    }

    public void show() {
        Log.i(TAG, "show " + placementId);
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        Log.i(TAG, "destroy " + placementId);
    }

    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
