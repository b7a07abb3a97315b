// Stand-in for Audience Network's interstitial (plain: nothing is fetched or shown): a load is
// ready at once, and show() closes at once.
package com.facebook.ads;

import android.content.Context;

/**
 * show() calls onInterstitialDismissed before returning true, even when nothing is loaded; the
 * library's show() returns false then.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        loaded = false;
        listener.onInterstitialDismissed(this);
        return true;
    }
}
