/*
 * Shows a two-column grid of videos fetched page by page from a server, with a banner ad and an
 * interstitial ad shown before a video opens. loadVideoList posts to the host's /get_video_list/
 * path with the current offset and appends the returned items to the shared static list. It also
 * stores the next offset from the server, so each later pull asks for the following page. The
 * first load runs from onCreate, and later loads run from the swipe-refresh listener. When an item
 * is tapped and the interstitial closes, the item's video, name and link are passed to
 * VideoViewGDriveActivity.
 */
package com.pridelio.video.status;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidhuman.circlerefreshlayout.SwipeRefreshLayout;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.status.video.radhekrisnastatus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity {
    /**
     * These fields are static, so they persist across instances of this activity for the life of
     * the process. videoList is cleared when the activity is created, and filled again from offset "0".
     */
    public static List<VideoItem> videoList = new ArrayList<>();
    /**
     * Index of the last tapped item, kept static like videoList.
     */
    public static int selectedPosition;
    /**
     * Base URLs from the latest list response; each new page overwrites them.
     */
    public static String videoUrl = "", thumbUrl = "";
    public RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    VideoAdapter videoAdapter;
    RelativeLayout progressLayout;
    /**
     * Starts at "0" and is replaced by the offset each response returns; the next request puts
     * that value in its URL.
     */
    public String offset = "0";
    int clickedPosition;
    int videoCount = 0;
    /** True while a page is requested, so a pull meanwhile does not ask for the same offset again. */
    boolean isLoading;

    RelativeLayout bannerContainer;

    AdConfig adConfig;

    /**
     * Returns at once while a request is running. Both callbacks reset isLoading, so once a
     * request succeeds or fails, the next pull goes through.
     */
    private void loadVideoList() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        progressLayout.setVisibility(View.VISIBLE);
        // Volley.newRequestQueue creates and starts a new queue on every call.
        RequestQueue queue = Volley.newRequestQueue(this);
        // Example: with offset "0" the URL ends in /get_video_list/0. If that response returns
        // offset "20", the next pull requests /get_video_list/20.
        String currentUrl = getMainhosturl() + "/get_video_list/" + offset;
        Log.e("url", currentUrl);
        Request<String> request = new StringRequest(Request.Method.POST, currentUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                isLoading = false;
                try {
                    Log.i("response", "re-->" + response);
                    // strip a UTF-8 byte order mark decoded as Latin-1
                    JSONObject jsonObject = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));
                    Log.d("status", jsonObject.getString("status"));
                    // These keys are read before the status check. If video_url or thumb_url is
                    // missing, the JSONException fires before offset is updated, so nothing is
                    // added and the next pull asks for the same page.
                    videoUrl = jsonObject.getString("video_url");
                    thumbUrl = jsonObject.getString("thumb_url");
                    offset = jsonObject.getString("offset");
                    // Only status "1" adds items and hides the progress overlay; any other status
                    // keeps the new offset but leaves the list and the overlay as they are.
                    if (jsonObject.getString("status").equals("1")) {
                        try {
                            // The inner catch stops at the first item that lacks a key. Items
                            // parsed before it stay in the list, and the adapter is still updated
                            // below.
                            JSONArray ja = jsonObject.getJSONArray("data");
                            Log.e("TAG", "data array: " + ja);
                            Log.d("arraylength", String.valueOf(ja.length()));

                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject payload = ja.getJSONObject(i);
                                VideoItem videoItem = new VideoItem();
                                videoItem.setId(payload.getString("id"));
                                videoItem.setName(payload.getString("name"));
                                videoItem.setThumb(payload.getString("thumb"));
                                videoItem.setVideo(payload.getString("video"));
                                // The link is trimmed of surrounding whitespace before it is
                                // passed to the player as the "link" extra.
                                videoItem.setLink(payload.getString("link")
                                        .trim());


                                videoList.add(videoItem);
                                // The whole list's size, sent as "size" to the player.
                                videoCount = videoList.size();
                                Log.e("size", String.valueOf(videoList.size()));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // The first successful page creates the adapter over the shared list;
                        // later pages hand the same list to updateList.
                        if (recyclerView.getAdapter() == null) {
                            videoAdapter = new VideoAdapter(VideoListActivity.this, videoList, "latest");
                            recyclerView.setAdapter(videoAdapter);
                        } else {
                            ((VideoAdapter) recyclerView.getAdapter()).updateList(videoList);
                        }
                        progressLayout.setVisibility(View.GONE);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clears the flag and hides the overlay; offset is unchanged, so the next pull
                // retries the same page.
                isLoading = false;
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(VideoListActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each list request carries a uid header.
                Map<String, String> headers = new HashMap<>();
                headers.put("uid", "YOUR_API_UID");
                return headers;
            }




        };
        // Caching is off, so each page comes from the server rather than from Volley's cache.
        request.setShouldCache(false);
        // Each attempt gets 20000 ms, twice the splash timeout, before Volley retries with its
        // default count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);

    }

    /**
     * Returns the API base URL from the native library loaded below; loadVideoList appends
     * /get_video_list/ and the offset to it.
     */
    public native String getMainhosturl();

    static {
        System.loadLibrary("keys");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button.
        onBackPressed();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar above has run.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        adConfig = new AdConfig(this);
        videoList.clear();

        bannerContainer = (RelativeLayout) findViewById(R.id.banner_container);


        progressLayout = (RelativeLayout) findViewById(R.id.layout_progressbar);

        // Status 0 selects the AdMob banner, and any other value the Audience Network banner,
        // matching the interstitial choice on tap. bannerContainer is looked up first because both
        // loaders add their view to it.
        if (adConfig.getAdsStatus() == 0) {
            loadAdMobBanner();
        } else {
            loadFacebookBanner();
        }
        adConfig = new AdConfig(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        // position is final so the ad callbacks can use it later. The item is read
                        // from videoList when the ad closes, not at tap time.
                        selectedPosition = position;
                        clickedPosition = position;

                        if  (adConfig.getAdsStatus() == 0 ) {
                            AdMobInterstitialHelper.getInstance().showAd(new AdMobInterstitialHelper.InterstitialCallback() {
                                @Override
                                public void onAdClosed() {
                                    Log.e("vidiolistpos", "onAdClosed: " + position);
                                    Intent i = new Intent(VideoListActivity.this, VideoViewGDriveActivity.class);
                                    i.putExtra("video", videoList.get(position).getVideo());
                                    i.putExtra("name", videoList.get(position).getName());
                                    i.putExtra("link", videoList.get(position).getLink());
                                    i.putExtra("position", position);
                                    // size is the list length after the last page loaded; for
                                    // example, two pages of 20 items give 40.
                                    i.putExtra("size", videoCount);
                                    startActivity(i);
                                }
                            });

                        } else {
                            // Sends the same extras as the AdMob branch; only the helper that
                            // shows the interstitial differs.
                            InterstitialAdHelper.getInstance().showAd(new InterstitialAdHelper.InterstitialCallback() {
                                @Override
                                public void onAdClosed() {

                                    Intent i = new Intent(VideoListActivity.this, VideoViewGDriveActivity.class);
                                    i.putExtra("video", videoList.get(position).getVideo());
                                    i.putExtra("name", videoList.get(position).getName());
                                    i.putExtra("link", videoList.get(position).getLink());
                                    i.putExtra("position", position);
                                    i.putExtra("size", videoCount);
                                    startActivity(i);
                                }
                            });
                        }



                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        // The gesture sits at the bottom edge. Each refresh fetches the page at the current
        // offset, which adds rows to the grid rather than replacing them.
        swipeRefreshLayout.setPullPosition(Gravity.BOTTOM);
        // Without a network only a toast appears, so offset stays "0" and the next pull tries the
        // first page.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadVideoList();
        } else {
            Toast.makeText(VideoListActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkAvailable(VideoListActivity.this)) {
                    loadVideoList();
                } else {
                    Toast.makeText(VideoListActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
                // The pull indicator is cleared after 2000 ms whether or not the request has
                // finished; the progress overlay follows the request itself.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);

                    }
                }, 2000);

            }
        });

    }

    public void loadAdMobBanner() {
        // Builds an Ad Manager banner view in code with the standard banner size and the AdMob
        // banner id from AdConfig, then adds it to the container.
        com.google.android.gms.ads.doubleclick.PublisherAdView mAdView = new com.google.android.gms.ads.doubleclick.PublisherAdView(this);
        mAdView.setAdSizes(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(adConfig.getAdId(AdConfig.KEY_ADMOB_BANNER));
        com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        bannerContainer.addView(mAdView);
    }

    public void loadFacebookBanner() {
        // The view is added to the container before loadAd, so it sits in the layout while the ad
        // loads. Its height is the 50 dp that BANNER_HEIGHT_50 names.
        AdView adView = new AdView(this, adConfig.getAdId(AdConfig.KEY_FB_BANNER), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
