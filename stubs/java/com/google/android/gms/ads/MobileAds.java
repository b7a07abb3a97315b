// Stand-in for MobileAds (plain: there is nothing to start).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * initialize ignores both arguments.
 */
public class MobileAds {

    /** Starts the SDK with the app id. */
    public static void initialize(Context context, String appId) {
    }
}
