// Stand-in for the Facebook Audience Network SDK's banner: a plain view that fetches nothing and logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.i("AdView", "loadAd " + placementId);
    }

    public void destroy() {
        Log.i("AdView", "destroy " + placementId);
    }
}
