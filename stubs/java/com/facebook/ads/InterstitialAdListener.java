// Stand-in for Audience Network's InterstitialAdListener.
package com.facebook.ads;

/**
 * Only the dismiss callback; the library's listener also has display and error callbacks.
 */
public interface InterstitialAdListener {

    void onInterstitialDismissed(Ad ad);
}
