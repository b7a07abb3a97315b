/*
 * Stores the ads status as the raw string the server sent, in its own preferences file separate
 * from AdConfig's integer copy. getAdsStatus returns null when nothing was saved, as StartTest
 * shows for settings without their version entry.
 */
package com.pridelio.video.status;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ads status, as the text the server sent, in SharedPreferences.
 */
public class AdStatusStore {

    private static final String KEY_ADS_STATUS = "ads_status";

    private final SharedPreferences preferences;

    public AdStatusStore(Context context) {
        preferences = context.getSharedPreferences("ad_status", Context.MODE_PRIVATE);
    }

    public void setAdsStatus(String adsStatus) {
        preferences.edit().putString(KEY_ADS_STATUS, adsStatus).apply();
    }

    public String getAdsStatus() {
        return preferences.getString(KEY_ADS_STATUS, null);
    }
}
