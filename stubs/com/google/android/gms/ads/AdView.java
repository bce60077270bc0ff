// Stand-in for the ads SDK's banner view (play-services-ads is not served, and ad services are not
// rebuilt): a plain FrameLayout that keeps the last request it was given and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adview.AdLoadRequest;

public class AdView extends FrameLayout {
    public AdLoadRequest request;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike the SDK: it only keeps the request.
     */
    public void loadAd(AdLoadRequest request) {
        this.request = request;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
