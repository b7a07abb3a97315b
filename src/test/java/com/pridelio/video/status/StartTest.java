/*
 * Tests the launcher splash. It shows the app name, fetches the ad settings from StubServer, saves
 * them, and opens the main screen. On failure it shows an error dialog whose title depends on the
 * kind of failure. The saved settings are checked in both stores: the string in AdStatusStore and
 * the integer in AdConfig.
 */
package com.pridelio.video.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.status.video.radhekrisnastatus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;

public class StartTest extends AppTest {

    @Test
    public void launcherSavesAdSettingsAndOpensMain() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash's first content view is a TextView holding the app name.
        assertEquals(splash.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());

        next(splash, MainActivity.class);
        // The splash finishes itself once main starts.
        assertTrue(splash.isFinishing());
        // The served status "1" is saved both as text and as the number 1.
        assertEquals("1", new AdStatusStore(splash).getAdsStatus());
        AdConfig adConfig = new AdConfig(splash);
        assertEquals(1, adConfig.getAdsStatus());
        assertEquals("stub-fb-banner", adConfig.getAdId(AdConfig.KEY_FB_BANNER));
        assertEquals("stub-admob-interstitial", adConfig.getAdId(AdConfig.KEY_ADMOB_INTERSTITIAL));
    }

    @Test
    public void adMobStatusIsSavedAsZero() throws Exception {
        // Serving "0" instead checks that both stores follow what the server sends.
        serveAds("\"ads_status\": \"1\"", "\"ads_status\": \"0\"");
        Activity splash = launch();
        next(splash, MainActivity.class);
        assertEquals("0", new AdStatusStore(splash).getAdsStatus());
        assertEquals(0, new AdConfig(splash).getAdsStatus());
    }

    @Test
    public void missingKeyStillOpensMainWithNothingSaved() throws Exception {
        // With the version entry removed, nothing at all is saved, not even the status, yet main
        // still opens.
        serveAds("\"version\": \"1\",", "");
        Activity splash = launch();
        next(splash, MainActivity.class);
        assertNull(new AdStatusStore(splash).getAdsStatus());
        assertEquals("", new AdConfig(splash).getAdId(AdConfig.KEY_FB_BANNER));
    }

    @Test
    public void errorsShowTheDialogWithTheirTitle() throws Exception {
        // HTTP 500 gives the server-error dialog; retrying after the failure is cleared continues
        // to main.
        StubServer.failWith = 500;
        Activity splash = launch();
        AlertDialog dialog = awaitDialog("Server Error !");
        StubServer.failWith = 0;
        dialog.findViewById(R.id.btn_retry).performClick();
        assertFalse(dialog.isShowing());
        next(splash, MainActivity.class);

        // This failure setting gives the connection-error title, and pressing btn_notnow finishes
        // the splash.
        StubServer.failWith = -2;
        splash = launch();
        dialog = awaitDialog("Server Coonection Error !");
        dialog.findViewById(R.id.btn_notnow).performClick();
        assertTrue(splash.isFinishing());

        // 401 gives the authentication title.
        StubServer.failWith = 401;
        launch();
        awaitDialog("Authentication Error !");

        // With the server stopped, the splash shows the no-internet title.
        StubServer.stop();
        launch();
        awaitDialog("No Intenet Connection !");
    }

    private static AlertDialog awaitDialog(String title) {
        // Also requires the dialog to be showing, because a dismissed dialog from earlier in the
        // test stays the latest one until a new dialog appears.
        await(title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        return dialog;
    }
}
