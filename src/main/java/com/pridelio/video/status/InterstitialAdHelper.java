/*
 * Same flow as the AdMob helper, for a Facebook interstitial. init builds the ad with the saved
 * Facebook interstitial id and starts loading. showAd shows a loaded ad and holds the callback
 * until dismissal, or runs the callback at once otherwise. Dismissal clears the held callback,
 * requests the next ad and then runs the action.
 */
package com.pridelio.video.status;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads a Facebook interstitial with the saved id and shows it before an action; the action runs
 * when the ad is dismissed, or at once when no ad is loaded.
 */
public class InterstitialAdHelper {

    public interface InterstitialCallback {
        void onAdClosed();
    }

    private static InterstitialAdHelper instance;

    private InterstitialAd interstitialAd;
    private InterstitialCallback pendingCallback;

    public static synchronized InterstitialAdHelper getInstance() {
        if (instance == null) {
            instance = new InterstitialAdHelper();
        }
        return instance;
    }

    public void init(Context context) {
        interstitialAd = new InterstitialAd(context.getApplicationContext(),
                new AdConfig(context).getAdId(AdConfig.KEY_FB_INTERSTITIAL));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                InterstitialCallback callback = pendingCallback;
                // Cleared first, so a stray second dismissal cannot run the same action twice.
                pendingCallback = null;
                interstitialAd.loadAd();
                callback.onAdClosed();
            }
        });
        interstitialAd.loadAd();
    }

    public void showAd(InterstitialCallback callback) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            pendingCallback = callback;
            interstitialAd.show();
        } else {
            // Also taken when init never ran, because interstitialAd is then still null.
            callback.onAdClosed();
        }
    }
}
