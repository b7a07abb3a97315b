/*
 * Wraps one process-wide AdMob interstitial that gates an action behind an ad. init must run
 * first: it builds the ad with the saved AdMob interstitial id and starts loading. showAd either
 * shows a loaded ad and holds the callback until the close event, or calls the callback at once.
 * On close, the held callback is taken and cleared, a fresh ad is requested for the next call, and
 * only then does the action run.
 */
package com.pridelio.video.status;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * Loads an AdMob interstitial with the saved id and shows it before an action; the action runs
 * when the ad closes, or at once when no ad is loaded.
 */
public class AdMobInterstitialHelper {

    public interface InterstitialCallback {
        void onAdClosed();
    }

    private static AdMobInterstitialHelper instance;

    private PublisherInterstitialAd interstitialAd;
    private InterstitialCallback pendingCallback;

    public static synchronized AdMobInterstitialHelper getInstance() {
        if (instance == null) {
            instance = new AdMobInterstitialHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Built on the application context, so the singleton holds no reference to the activity
        // that called init.
        interstitialAd = new PublisherInterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(new AdConfig(context).getAdId(AdConfig.KEY_ADMOB_INTERSTITIAL));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                InterstitialCallback callback = pendingCallback;
                // Cleared before the action runs, so a later close event cannot replay this
                // action.
                pendingCallback = null;
                interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                callback.onAdClosed();
            }
        });
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    public void showAd(InterstitialCallback callback) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Only one action is held at a time: a second showAd while an ad is up replaces the
            // first callback.
            pendingCallback = callback;
            interstitialAd.show();
        } else {
            // This branch also covers init never having run, a load still pending, and a failed
            // load.
            callback.onAdClosed();
        }
    }
}
