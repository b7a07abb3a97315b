// Stand-in for AdMob's banner view (plain: nothing is fetched): a strip that shows its ad unit id.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

/**
 * A TextView: setAdSizes uses only the first size, as a minimum height in dp scaled by density;
 * loadAd fetches nothing.
 */
public class PublisherAdView extends TextView {

    public PublisherAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSizes(AdSize... sizes) {
        setMinHeight((int) (sizes[0].height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        setText("AdMob banner " + adUnitId);
    }

    /** Loads the ad; nothing is fetched. */
    public void loadAd(PublisherAdRequest request) {
    }
}
