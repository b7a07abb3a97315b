/*
 * Plays one video from a list in a WebView through an embedded Drive preview page, and lets the
 * user step to the previous or next entry, download the file, or share it. Navigation reads
 * entries from VideoListActivity.videoList and rewrites the shared static fields videoFileName and
 * videoUrl, which the download and share paths read later. When the page finishes loading, a
 * synthetic tap is posted at the player's center and repeated once three seconds later through
 * TouchDispatcher and TouchRetry. Downloads run on a VideoDownloadTask that shows a progress
 * dialog and, when it succeeds, continues into the share that triggered it, chosen by
 * afterDownloadAction.
 */
package com.pridelio.video.status;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.status.video.radhekrisnastatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoViewGDriveActivity extends BaseActivity {
    WebView webView;
    private Intent intent;
    private Uri videoUri;
    private String videoTitle;
    /**
     * Static, so the file name and download address outlive this instance and are shared with any
     * other instance; both are rewritten on every previous/next step and read by startDownload,
     * the share methods and the task.
     */
    private static String videoUrl, videoFileName;
    CircleProgressBar progressBar;
    Dialog downloadDialog;
    /**
     * Selects what onPostExecute does after a successful download: 2 runs shareVideo, 1 runs
     * shareVideoToWhatsapp, any other value only shows a toast. Each button sets it before
     * starting its action.
     */
    int afterDownloadAction;
    ImageView img_share, img_whatsapp, btn_download, img_back, img_prev, img_next;
    private Handler handler = new Handler();
    AdConfig adConfig;
    RelativeLayout bannerContainer;
    /**
     * Set only by startDownload; the dialog's button cancels whichever task was last assigned
     * here.
     */
    VideoDownloadTask downloadTask;
    String videoLink, downloadUrl;
    /**
     * Index into VideoListActivity.videoList of the video on screen; static, so another instance
     * sees and changes the same value.
     */
    public static int currentPosition;
    /**
     * Upper bound for moving forward: the last valid index is videoSize - 1. It comes from the
     * size extra and defaults to 0, in which case every next tap reports the last video.
     */
    int videoSize = 0;
    /**
     * Static tap counters kept across instances; every third tap on a button resets its counter to
     * 0 and shows an interstitial before moving.
     */
    public static int nextClickCount = 0, prevClickCount = 0;
    String lastClickedButton;

    /**
     * Builds a page holding only an iframe for the Drive preview of the file whose id is
     * videoLink, and loads it into the WebView. Called from onCreate and after every previous/next
     * step, so the whole setup, including the tap on page finish, repeats for each video.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadVideoPlayer() {
        Log.e("vidoe link check",videoLink+"  completeeee");

        String mimeType = "text/html";
        String encoding = "utf-8";

        // videoLink is inserted into the iframe address as it stands; the iframe fills the page at
        // full width and height.
        String html = "<html><body><iframe width='100%' height='100%' src=\"https://drive.google.com/file/d/" + videoLink + "/preview\" frameborder=\"0\" allow=\"autoplay; encrypted-media\" allowfullscreen></iframe></body></html>";

        webView = findViewById(R.id.webview);
        webView.setBackgroundDrawable(getResources().getDrawable(R.drawable.clrbg));
        // Accepts cookies and, from Lollipop on, third-party cookies for this view; the player
        // lives in an iframe from another origin, so its cookies count as third-party.
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        // Lets media in the page start playing without a real user gesture.
        webViewSettings.setMediaPlaybackRequiresUserGesture(false);
        webViewSettings.setSupportMultipleWindows(true);
        webViewSettings.setEnableSmoothTransition(true);
        webViewSettings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Replaces the plain WebViewClient set above; only this client is in effect when the page
        // loads.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished load posts a center tap, which TouchDispatcher follows with one
                // more tap three seconds later.
                scheduleTap(view);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView rather than handing
                // it to another app.
                return false;
            }
        });

        webViewSettings.setJavaScriptEnabled(true);

        // loadData treats the html as the whole document with the given MIME type and encoding; no
        // base URL is set.
        webView.loadData(html, mimeType, encoding);
    }

    // Simulates a tap in the middle of the player so that playback starts
    private void scheduleTap(WebView webView) {
        // Both events share one downTime and an event time 100 ms later, so the pair reads as a
        // short press; the up event lands 10 px right of and below the down point.
        long downTime = SystemClock.uptimeMillis();
        // Center is the view's left or top plus half its size; the half is integer division before
        // the float add, e.g. left 0 and width 1081 give x = 540.0.
        final float x = (float) webView.getLeft() + (webView.getWidth() / 2);
        final float y = (float) webView.getTop() + (webView.getHeight() / 2);
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent upEvent = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_UP, x + 10, y + 10, 0);
        // Posting to the view runs the dispatch on the UI thread after pending layout;
        // TouchDispatcher then schedules the single follow-up tap.
        webView.post(new TouchDispatcher(this, webView, downEvent, upEvent));
    }

    /**
     * Same tap as scheduleTap, dispatched from its own posted runnable; it schedules no retry, so
     * each finished page load yields at most two taps. Called by TouchRetry.
     */
    final void performTap(WebView webView) {
        long downTime = SystemClock.uptimeMillis();
        final float x = (float) webView.getLeft() + (webView.getWidth() / 2);
        final float y = (float) webView.getTop() + (webView.getHeight() / 2);
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent upEvent = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_UP, x + 10, y + 10, 0);
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.dispatchTouchEvent(downEvent);
                    webView.dispatchTouchEvent(upEvent);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog and stores it and its CircleProgressBar in fields
     * that onProgressUpdate and onPostExecute use later. Called from onPreExecute, so both fields
     * are set before any progress arrives.
     */
    private void showDownloadDialog() {
        downloadDialog = new Dialog(this);
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(R.layout.download_popup);

        Rect displayRectangle = new Rect();
        Window window = this.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        // Width is 95% of the window's visible frame, e.g. a 1080 px frame gives 1026 px; height
        // wraps the content.
        downloadDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.95f), WindowManager.LayoutParams.WRAP_CONTENT);
        progressBar = (CircleProgressBar) downloadDialog.findViewById(R.id.line_progress);
        Button btnYes = (Button) downloadDialog.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yes button stops the running task and removes whatever part of the file was
                // written, so a partial file is not later taken as a finished download.
                downloadTask.cancel(true);
                try {
                    File file = resolveVideoFile();
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (IOException ignored) {
                }
                downloadDialog.dismiss();
            }
        });


        downloadDialog.show();
    }

    /**
     * Returns the target file inside the app-named folder on external storage. Both paths are made
     * canonical and the file must sit strictly below the folder: a name such as "../x.mp4"
     * resolves outside it and raises IOException instead of returning a file.
     */
    private File resolveVideoFile() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        File file = new File(folder, videoFileName);
        if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid file name: " + videoFileName);
        }
        return file;
    }

    /**
     * Adds a standard-size banner from the Google publisher ads library to bannerContainer, with
     * the unit id read from AdConfig under KEY_ADMOB_BANNER. Used when getAdsStatus() is 0.
     */
    public void loadAdMobBanner() {
        com.google.android.gms.ads.doubleclick.PublisherAdView adView = new com.google.android.gms.ads.doubleclick.PublisherAdView(this);
        adView.setAdSizes(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(adConfig.getAdId(AdConfig.KEY_ADMOB_BANNER));
        com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
        bannerContainer.addView(adView);
    }

    /**
     * Banner from the Facebook Audience Network library, 50 dp tall, unit id from KEY_FB_BANNER;
     * used for any ads status other than 0. Load errors are only logged.
     */
    public void loadFacebookBanner() {
        AdView adView = new AdView(this, adConfig.getAdId(AdConfig.KEY_FB_BANNER), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FBADS", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Creates the app folder when absent, then either reports the file as already present or
     * starts a new VideoDownloadTask on the static videoUrl. The existence check uses the same
     * folder and name the task writes to, so a file already on disk is not fetched again.
     */
    public void startDownload() {
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), videoFileName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (file.exists()) {
            Toast.makeText(VideoViewGDriveActivity.this, "Video Already downloaded", Toast.LENGTH_SHORT).show();
        } else {
            downloadTask = new VideoDownloadTask(VideoViewGDriveActivity.this);
            downloadTask.execute(videoUrl);
        }
    }

    /**
     * Below Marshmallow the permission comes with installation, so the download starts at once.
     * From Marshmallow on, without the write permission this only requests it with request code
     * 111 and returns; in that case this call starts no download.
     */
    public void checkStoragePermissionAndDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
        } else {
            startDownload();
        }
    }

    /**
     * If the file is on disk, sends it with ACTION_SEND as video/mp4 through a FileProvider
     * content URI plus a text line naming the app's package. Otherwise it falls back to
     * downloading; because the share button sets afterDownloadAction to 2 first, onPostExecute
     * calls this method again once the file exists.
     */
    public void shareVideo() {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), videoFileName);
        if (file.exists()) {
            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("video/mp4");
            // A FileProvider content URI lets the receiving app read the file without storage
            // access of its own.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoViewGDriveActivity.this,
                    "com.status.video.radhekrisnastatus.provider", new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), videoFileName)));

            shareIntent.putExtra(Intent.EXTRA_TEXT, "More Video Download this app \n https://play.google.com/store/apps/details?id=" + getPackageName());
            // If no app handles the intent, startActivity throws ActivityNotFoundException and a
            // short toast is shown instead.
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(),
                        "Sorry.", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            checkStoragePermissionAndDownload();
        }
    }

    /**
     * Same as shareVideo but limited to one package with setPackage, so startActivity throws
     * ActivityNotFoundException when that app is absent. When the file is not yet on disk it
     * downloads first, and onPostExecute returns here because afterDownloadAction is 1.
     */
    public void shareVideoToWhatsapp() {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), videoFileName);
        if (file.exists()) {
            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("video/mp4");
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoViewGDriveActivity.this,
                    "com.status.video.radhekrisnastatus.provider", new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), videoFileName)));

            shareIntent.putExtra(Intent.EXTRA_TEXT, "More Video Download this app \n https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(),
                        "Whatsapp have not been installed.", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            checkStoragePermissionAndDownload();
        }
    }


    /**
     * Fetches one URL into resolveVideoFile() on a background thread, holding a partial wake lock
     * from onPreExecute until the task ends. doInBackground returns null on success or
     * cancellation and an error text otherwise; AsyncTask passes the result to onPostExecute, or
     * to onCancelled once cancel has been called.
     */
    private class VideoDownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock wakeLock;

        public VideoDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // Only the first argument is used; startDownload passes exactly one.
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Any status other than 200 ends the task with an error text before the output
                // file is opened, so no file is created.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // getContentLength() is -1 when the server sends no length; then no progress is
                // published and the bar stays where it started.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                output = new FileOutputStream(resolveVideoFile());
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Cancellation is checked once per 4096-byte read; bytes already written stay on
                // disk here and are removed by the dialog button.
                while ((count = input.read(data)) != -1) {
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0) {
                        // Percent done; total is a long, so total * 100 does not overflow for
                        // large files. Example: 2048 of 8192 bytes gives 25.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // a part left on disk would later pass for the downloaded video
                if (output != null) {
                    // The path is built by hand here but names the same file that resolveVideoFile
                    // returns.
                    new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), videoFileName).delete();
                }
                // The exception text becomes the result shown in the error toast.
                return e.toString();
            } finally {
                // Runs on every path (success, error, cancellation, early HTTP return); close
                // failures are ignored.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    VideoDownloadTask.class.getName());
            wakeLock.acquire();
            showDownloadDialog();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Values arrive as whole percents from 0 to 100.
            progressBar.setProgress(progress[0]);
            progressBar.setMax(100);
        }

        @Override
        protected void onPostExecute(String result) {
            wakeLock.release();
            downloadDialog.dismiss();

            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            } else {
                if (afterDownloadAction == 2) {
                    shareVideo();
                } else if (afterDownloadAction == 1) {
                    shareVideoToWhatsapp();
                } else {
                    Toast.makeText(context, "Video download Sucessfully", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_view_gdrive);

        AdStatusStore adStatusStore = new AdStatusStore(this);
        ProgressBar progressBar=findViewById(R.id.progrss);
        intent = getIntent();
        videoTitle = intent.getStringExtra("name");
        videoFileName = intent.getStringExtra("video");
        videoSize = intent.getIntExtra("size", 0);

        Log.e("size", videoSize + "----888");
        videoLink = intent.getStringExtra("link");
        // Defaults to 0 when the extra is missing, which the previous button treats as the first
        // video.
        currentPosition = intent.getIntExtra("position",0);
        Log.e("pos value after intent", "onCreate:--- " + currentPosition);
        Log.e("TAG", "onCreatevideolink: " + videoLink);
        // Direct-download address for the same Drive file id that loadVideoPlayer uses for the
        // preview.
        downloadUrl = "https://drive.google.com/uc?id=" + videoLink + "&export=download";

        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        adConfig = new AdConfig(this);
        bannerContainer = findViewById(R.id.banner_container);
        // The same status check later picks the interstitial helper for navigation: 0 uses the
        // AdMob helper, anything else the other one.
        if (adConfig.getAdsStatus() == 0) {
            loadAdMobBanner();
        } else {
            loadFacebookBanner();
        }

        img_whatsapp = (ImageView) findViewById(R.id.img_whatsapp);
        img_share = (ImageView) findViewById(R.id.img_share);
        btn_download = (ImageView) findViewById(R.id.btn_download);
        img_next = (ImageView) findViewById(R.id.img_next);
        img_prev = (ImageView) findViewById(R.id.img_prev);

        // Taps 1 and 2 move back at once; tap 3 resets the counter to 0, shows an interstitial and
        // moves only in onAdClosed. Moving back loads entry currentPosition - 1 from
        // VideoListActivity.videoList, rewrites the static name and URL fields, and reloads the
        // player; at position 0 or below it only shows a toast.
        img_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedButton = "img_prev";
                prevClickCount++;
                Log.e("TAG***", "onClick: " + prevClickCount);
                if (prevClickCount % 3 == 0) {
                    prevClickCount = 0;
                    if (adConfig.getAdsStatus() == 0) {
                        AdMobInterstitialHelper.getInstance().showAd(new AdMobInterstitialHelper.InterstitialCallback() {
                            @Override
                            public void onAdClosed() {
                                if (currentPosition <= 0) {
                                    Toast.makeText(getApplicationContext(), "This is a First Video", Toast.LENGTH_SHORT).show();
                                } else {
                                    --currentPosition;
                                    videoLink = VideoListActivity.videoList.get(currentPosition).getLink();
                                    videoTitle = VideoListActivity.videoList.get(currentPosition).getName();
                                    videoFileName = VideoListActivity.videoList.get(currentPosition).getVideo();

                                    downloadUrl = "https://drive.google.com/uc?id=" + videoLink + "&export=download";
                                    videoUrl = downloadUrl;
                                    videoUri = Uri.parse(videoUrl);
                                    loadVideoPlayer();
                                }
                            }
                        });
                    } else {
                        InterstitialAdHelper.getInstance().showAd(new InterstitialAdHelper.InterstitialCallback() {
                            @Override
                            public void onAdClosed() {
                                if (currentPosition <= 0) {
                                    Toast.makeText(getApplicationContext(), "This is a First Video", Toast.LENGTH_SHORT).show();
                                } else {
                                    --currentPosition;
                                    videoLink = VideoListActivity.videoList.get(currentPosition).getLink();
                                    videoTitle = VideoListActivity.videoList.get(currentPosition).getName();
                                    videoFileName = VideoListActivity.videoList.get(currentPosition).getVideo();

                                    downloadUrl = "https://drive.google.com/uc?id=" + videoLink + "&export=download";
                                    videoUrl = downloadUrl;
                                    videoUri = Uri.parse(videoUrl);
                                    loadVideoPlayer();
                                }
                            }
                        });
                    }
                } else {
                    if (currentPosition <= 0) {
                        Toast.makeText(getApplicationContext(), "This is a First Video", Toast.LENGTH_SHORT).show();
                    } else {
                        // Decrementing only when the index is above 0 keeps the list read at index
                        // 0 or higher.
                        --currentPosition;
                        videoLink = VideoListActivity.videoList.get(currentPosition).getLink();
                        videoTitle = VideoListActivity.videoList.get(currentPosition).getName();
                        videoFileName = VideoListActivity.videoList.get(currentPosition).getVideo();

                        downloadUrl = "https://drive.google.com/uc?id=" + videoLink + "&export=download";
                        videoUrl = downloadUrl;
                        videoUri = Uri.parse(videoUrl);
                        loadVideoPlayer();
                    }
                }
            }
        });

        // Mirror of the previous button: moves forward unless currentPosition is already videoSize
        // - 1 or beyond, e.g. with a size of 10 index 9 is last. The third-tap interstitial rule
        // is the same but counts with nextClickCount, separate from prevClickCount.
        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastClickedButton = "img_next";
                nextClickCount++;
                Log.e("TAG***", "onClick: " + nextClickCount);
                if (nextClickCount % 3 == 0) {
                    nextClickCount = 0;
                    if (adConfig.getAdsStatus() == 0) {
                        AdMobInterstitialHelper.getInstance().showAd(new AdMobInterstitialHelper.InterstitialCallback() {
                            @Override
                            public void onAdClosed() {
                                if (currentPosition >= videoSize - 1) {
                                    Toast.makeText(getApplicationContext(), "This is a Last Video", Toast.LENGTH_SHORT).show();

                                } else {
                                    ++currentPosition;
                                    videoLink = VideoListActivity.videoList.get(currentPosition).getLink();
                                    videoTitle = VideoListActivity.videoList.get(currentPosition).getName();
                                    videoFileName = VideoListActivity.videoList.get(currentPosition).getVideo();
                                    downloadUrl = "https://drive.google.com/uc?id=" + videoLink + "&export=download";
                                    videoUrl = downloadUrl;
                                    videoUri = Uri.parse(videoUrl);
                                    Log.e("TAG", "pos++: " + videoTitle + "///" + videoFileName);
                                    loadVideoPlayer();
                                }
                            }
                        });
                    } else {
                        InterstitialAdHelper.getInstance().showAd(new InterstitialAdHelper.InterstitialCallback() {
                            @Override
                            public void onAdClosed() {
                                if (currentPosition >= videoSize - 1) {
                                    Toast.makeText(getApplicationContext(), "This is a Last Video", Toast.LENGTH_SHORT).show();

                                } else {
                                    ++currentPosition;
                                    videoLink = VideoListActivity.videoList.get(currentPosition).getLink();
                                    videoTitle = VideoListActivity.videoList.get(currentPosition).getName();
                                    videoFileName = VideoListActivity.videoList.get(currentPosition).getVideo();
                                    downloadUrl = "https://drive.google.com/uc?id=" + videoLink + "&export=download";
                                    videoUrl = downloadUrl;
                                    videoUri = Uri.parse(videoUrl);
                                    Log.e("TAG", "pos++: " + videoTitle + "///" + videoFileName);
                                    loadVideoPlayer();
                                }
                            }
                        });
                    }
                } else {
                    if (currentPosition >= videoSize - 1) {
                        Toast.makeText(getApplicationContext(), "This is a Last Video", Toast.LENGTH_SHORT).show();

                    } else {
                        ++currentPosition;
                        videoLink = VideoListActivity.videoList.get(currentPosition).getLink();
                        videoTitle = VideoListActivity.videoList.get(currentPosition).getName();
                        videoFileName = VideoListActivity.videoList.get(currentPosition).getVideo();
                        downloadUrl = "https://drive.google.com/uc?id=" + videoLink + "&export=download";
                        // videoUrl changes together with videoFileName, so a later download or
                        // share targets the new entry.
                        videoUrl = downloadUrl;
                        videoUri = Uri.parse(videoUrl);
                        Log.e("TAG", "pos++: " + videoTitle + "///" + videoFileName);
                        loadVideoPlayer();
                    }
                }
            }
        });


        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action 0 means a finished download only shows a toast; an existing file gets an
                // alert instead of a second download.
                afterDownloadAction = 0;
                File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), videoFileName);
                if (file.exists()) {
                    AlertDialog.Builder downloadAlertDialog = new AlertDialog.Builder(VideoViewGDriveActivity.this);
                    downloadAlertDialog.setMessage("This Video file has already been downloaded");
                    downloadAlertDialog.create().show();
                } else {
                    checkStoragePermissionAndDownload();
                }
            }
        });

        img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks sharing to that app as the follow-up in case the file must be downloaded
                // first.
                afterDownloadAction = 1;
                shareVideoToWhatsapp();
            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the general share as the follow-up in case the file must be downloaded
                // first.
                afterDownloadAction = 2;
                shareVideo();
            }
        });

        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // Allows every operation the StrictMode thread policy would flag on this thread, for
            // all later code running on it.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // The player reads videoLink, not videoUrl, so it can load before videoUrl is set below.
        loadVideoPlayer();

        // videoUrl is the static address startDownload passes to the task; from here on it holds
        // the first video's download address.
        videoUrl = downloadUrl;
        Uri.parse(videoUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

}
