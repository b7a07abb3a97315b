// Stand-in for Audience Network's start-up (plain: there is nothing to start).
package com.facebook.ads;

import android.content.Context;

/**
 * buildInitSettings returns nothing here, unlike the library's, which returns a settings builder.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }

    public static void buildInitSettings(Context context) {
    }
}
