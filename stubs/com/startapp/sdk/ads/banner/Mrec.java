// Stand-in for the Start.io SDK's medium rectangle, an ad service that isn't rebuilt here: a plain
// view that fetches nothing.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Mrec extends View {

    public Mrec(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
