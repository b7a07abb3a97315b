/*
 * Runs the delayed second tap through performTap, which schedules no further retry.
 */
package com.pridelio.video.status;

class TouchRetry implements Runnable {

    final TouchDispatcher dispatcher;

    TouchRetry(TouchDispatcher dispatcher) { this.dispatcher = dispatcher;}

    @Override
    public void run() {
        dispatcher.activity.performTap(dispatcher.view);
    }
}
