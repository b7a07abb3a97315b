/*
 * Sends a synthetic down/up tap pair to a WebView on the UI thread, then schedules one follow-up
 * tap through TouchRetry three seconds later.
 */
package com.pridelio.video.status;

import android.os.Handler;
import android.view.MotionEvent;
import android.webkit.WebView;

class TouchDispatcher implements Runnable {

    final VideoViewGDriveActivity activity;
    final WebView view;
    final MotionEvent downEvent;
    final MotionEvent upEvent;

    TouchDispatcher(VideoViewGDriveActivity activity, WebView view, MotionEvent downEvent, MotionEvent upEvent) {
        this.activity = activity;
        this.view = view;
        this.downEvent = downEvent;
        this.upEvent = upEvent;
    }

    @Override
    public void run() {
        // A null view skips both the tap and the retry.
        if (view != null) {
            view.dispatchTouchEvent(downEvent);
            view.dispatchTouchEvent(upEvent);

            // Tap once more after a short delay
            new Handler().postDelayed(new TouchRetry(this),3000);

        }
    }
}
