/*
 * Shows a full-screen splash while it fetches an ad configuration from a URL returned by a native
 * method. It then stores the parsed ids and status, starts the interstitial helper that matches
 * the status and opens MainActivity. A failed request opens a dialog that is not cancelable. Its
 * retry button sends the request again, and its other button closes the splash.
 */
package com.pridelio.video.status;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.status.video.radhekrisnastatus.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Holds the ads status as text, written on each response that parses as far as the ads object.
     */
    AdStatusStore adStatusStore;
    /**
     * Receives the parsed ad ids and the ads status as an int.
     */
    AdConfig adConfig;
    String logTag = "SplashScreen";

    /**
     * Returns the ad configuration URL from the native library, which the static block below must
     * have loaded first.
     */
    public native String gethosturl();

    static{
        // Runs once when the class loads, before any instance can call gethosturl; if the library
        // cannot be found, Android throws UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    /**
     * Builds the error dialog from the alter_no_internet layout and fills its title and message
     * views. Because it is not cancelable, the user must press a button. Retry dismisses it and
     * sends a fresh request, which can show another dialog if it fails too. The other button
     * dismisses it and finishes the splash.
     */
    public void showErrorDialog(String Title , String Message) {
        final AlertDialog dialog;

        View dialogView = getLayoutInflater().inflate(R.layout.alter_no_internet, null);
        TextView btnRetry = (TextView) dialogView.findViewById(R.id.btn_retry);
        TextView btnDismis = (TextView) dialogView.findViewById(R.id.btn_notnow);
        TextView Dtitle = (TextView) dialogView.findViewById(R.id.txt_title);
        TextView DMessage = (TextView) dialogView.findViewById(R.id.txt_msg);
        Dtitle.setText(Title);
        DMessage.setText(Message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();

        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The size is set after show(), once the dialog's window exists, so the dialog wraps its
        // content.
        dialog.getWindow().setLayout(width, height);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                fetchAdConfig();

            }
        });

        btnDismis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Requests the ad configuration. On success MainActivity is always opened, even when the
     * payload cannot be parsed. On error, each error type listed below shows a dialog.
     */
    public void fetchAdConfig() {
            // A StringRequest built without a method argument is sent as a GET.
            Request<String> stringRequest = new StringRequest(
                    gethosturl(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d(logTag, response);

                            try {
                                JSONObject responseObj = new JSONObject(response);

                                // getString throws JSONException when a key is missing, so a
                                // response that lacks any of these keys skips all storage and ad
                                // setup below.
                                String status = responseObj.getString("status");
                                String message = responseObj.getString("message");

                                JSONObject data = responseObj.getJSONObject("ads");

                                String admobAppId = data.getString("g_app_id");
                                String admob_banner_id = data.getString("banner");
                                String admob_interstri_id = data.getString("interstrial");
                                String gl_native_key = data.getString("gl_native_key");
                                String fb_banner_id = data.getString("fb_banner");
                                String fb_inter_id = data.getString("fb_interstrial");
                                String fb_native_id = data.getString("native");
                                String ads_status = data.getString("ads_status");
                                String version = data.getString("version");
                                String MoreAppId = data.getString("more_app_id");

                                // The same ads_status is kept twice: as text in adStatusStore and
                                // as an int in adConfig.
                                adStatusStore.setAdsStatus(data.getString("ads_status"));

                                Log.e("ads status", "onResponse: " + adStatusStore.getAdsStatus());

                                adConfig.setAdsStatus(Integer.parseInt(ads_status));
                                Log.e("interstialads", "onResponse: " + admob_interstri_id);

                                adConfig.saveAdIds(admobAppId,admob_banner_id,admob_interstri_id,gl_native_key,
                                        fb_banner_id,fb_inter_id,fb_native_id,MoreAppId);
                                // Example: ads_status "0" initializes Mobile Ads with g_app_id and
                                // the AdMob interstitial helper. "1", or any other integer text,
                                // starts InterstitialAdHelper instead. VideoListActivity makes the
                                // same split by testing getAdsStatus() == 0.
                                if (ads_status.equals("0")) {
                                    com.google.android.gms.ads.MobileAds.initialize(SplashActivity.this, admobAppId);
                                    AdMobInterstitialHelper.getInstance().init(SplashActivity.this);
                                } else {
                                    InterstitialAdHelper.getInstance().init(SplashActivity.this);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("responseData", e.toString());
                            }

                            // finish() removes the splash, so pressing back in MainActivity does
                            // not return here.
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                            String errorMessage;
                            // NoConnectionError is tested before NetworkError because in Volley it
                            // extends NetworkError; in the reverse order, a missing connection
                            // would get the generic network title. Other VolleyError types, such
                            // as a parse error, match no branch. They show no dialog and leave the
                            // splash open with only the log line below.
                            if (volleyError instanceof NoConnectionError) {
                                errorMessage = "No Intenet Connection !";
                                showErrorDialog(errorMessage,"Check your connection and \n try again.");
                            } else if (volleyError instanceof ServerError) {
                                errorMessage = "Server Error !";
                                showErrorDialog(errorMessage,"Check your connection and \n try again.");
                            } else if (volleyError instanceof AuthFailureError) {
                                errorMessage = "Authentication Error !";
                                showErrorDialog(errorMessage,"Check your connection and \n try again.");
                            } else if (volleyError instanceof NetworkError) {
                                errorMessage = "Server Coonection Error !";
                                showErrorDialog(errorMessage,"Check your connection and \n try again.");
                            } else if (volleyError instanceof TimeoutError) {
                                errorMessage = "Connection Timeout error !";
                                showErrorDialog(errorMessage,"Check your connection and \n try again.");
                            }

                            VolleyLog.d(logTag, "Error: " + volleyError.getMessage());

                        }
                    }
            );

        // Each attempt waits 10000 ms. Volley then retries up to DEFAULT_MAX_RETRIES times, adding
        // timeout × multiplier to the timeout each time; with multiplier 1, for example, 10000 ms
        // becomes 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to request queue
            Volley.newRequestQueue(SplashActivity.this).add(stringRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);


        // Both stores are built before fetchAdConfig because its response callback writes to them.
        adStatusStore = new AdStatusStore(this);

        adConfig = new AdConfig(this);
        // The request is asynchronous, so the Audience Network setup below runs at once, before
        // any response arrives.
        fetchAdConfig();
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.buildInitSettings(this);

        // Each call replaces the previous mode, so callback mode is the one in effect.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

    }
}
