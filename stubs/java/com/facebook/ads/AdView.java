// Stand-in for Audience Network's banner (plain: nothing is fetched): a strip that shows its
// placement id.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView at least 50 dp tall, scaled by density; setAdListener drops its listener.
 */
public class AdView extends TextView implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Facebook banner " + placementId);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    /** Nothing is fetched, so no listener is ever called. */
    public void loadAd() {
    }

    public void setAdListener(AdListener listener) {
    }
}
