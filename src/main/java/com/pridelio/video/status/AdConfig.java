/*
 * Persists ad settings in the private preferences file "ad_config": one integer ads status and
 * eight ad id strings, which saveAdIds writes together in a single edit. Writes use apply, so they
 * reach disk in the background, while reads in the same process already see the new values. Reads
 * fall back to 0 for the status and to an empty string for an id. The interstitial helpers pass
 * that id straight on as their ad unit or placement id.
 */
package com.pridelio.video.status;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ads status as a number (0 selects AdMob, any other value Facebook) and the ad ids that
 * the splash loads, in SharedPreferences.
 */
public class AdConfig {

    /**
     * These four keys are the ones other classes read back through getAdId; the remaining four ids
     * are stored under literal keys that have no constant.
     */
    public static final String KEY_ADMOB_BANNER = "admob_banner";
    public static final String KEY_ADMOB_INTERSTITIAL = "admob_interstitial";
    public static final String KEY_FB_BANNER = "fb_banner";
    public static final String KEY_FB_INTERSTITIAL = "fb_interstitial";
    /**
     * Same key name as in AdStatusStore, but in a different preferences file, so this integer and
     * that string never collide.
     */
    private static final String KEY_ADS_STATUS = "ads_status";

    private final SharedPreferences preferences;

    public AdConfig(Context context) {
        preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public void setAdsStatus(int adsStatus) {
        preferences.edit().putInt(KEY_ADS_STATUS, adsStatus).apply();
    }

    /** The saved ads status, 0 when nothing is saved. */
    public int getAdsStatus() {
        return preferences.getInt(KEY_ADS_STATUS, 0);
    }

    public void saveAdIds(String admobAppId, String admobBanner, String admobInterstitial, String admobNative,
                          String fbBanner, String fbInterstitial, String fbNative, String moreAppId) {
        preferences.edit()
                .putString("admob_app_id", admobAppId)
                .putString(KEY_ADMOB_BANNER, admobBanner)
                .putString(KEY_ADMOB_INTERSTITIAL, admobInterstitial)
                .putString("admob_native", admobNative)
                .putString(KEY_FB_BANNER, fbBanner)
                .putString(KEY_FB_INTERSTITIAL, fbInterstitial)
                .putString("fb_native", fbNative)
                .putString("more_app_id", moreAppId)
                .apply();
    }

    public String getAdId(String key) {
        // Returns an empty string when the key was never saved, as StartTest shows when the
        // server's settings lack their version entry.
        return preferences.getString(key, "");
    }
}
