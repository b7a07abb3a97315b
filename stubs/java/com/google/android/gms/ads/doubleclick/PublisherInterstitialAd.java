// Stand-in for AdMob's publisher interstitial (plain: nothing is fetched or shown): a load is ready at once,
// and show() closes at once.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * setAdUnitId is ignored, though the library throws on loadAd without one; show() calls onAdClosed
 * at once, even when nothing is loaded.
 */
public class PublisherInterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
