// Stand-in for AdMob's interstitial (plain: nothing is fetched or shown): a load is ready at once,
// and show() closes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.v.d_2;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(d_2 request) {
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
