/*
 * Tests the player screen that opens when a list cell is tapped. It checks the extras the player
 * receives, the Drive preview it loads, and walking previous and next to both ends of the list. It
 * also checks downloading into the app's folder on external storage with a progress dialog,
 * cancelling, error reports, and sharing in general or to WhatsApp. Every test enters through the
 * launcher, as a user would. Storage permission is granted only where a test needs the download to
 * go ahead.
 */
package com.pridelio.video.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.status.video.radhekrisnastatus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import stub.StubServer;

public class PlayerTest extends AppTest {

    /** Opens the list from the launcher and taps the cell at position. */
    static VideoViewGDriveActivity openPlayer(int position) throws Exception {
        VideoListActivity list = openList();
        // Four is the size of the first page, so positions 0 to 3 are valid here.
        awaitItems(list, 4);
        return tap(list, position);
    }

    static VideoViewGDriveActivity tap(VideoListActivity list, int position) {
        // Scrolls first so the cell gets laid out. The idle lets that layout run, because
        // findViewByPosition returns null for cells that are not laid out.
        list.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View cell = list.recyclerView.getLayoutManager().findViewByPosition(position);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A real down and up pair at the cell's centre goes through RecyclerItemClickListener,
        // which performClick on the cell would bypass.
        list.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, well inside the long-press timeout, so the detector reports a
        // single tap.
        list.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        return next(list, VideoViewGDriveActivity.class);
    }

    static File downloaded(String video) {
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // Downloads land in a folder named after the app under external storage, which AppTest
        // points at its temporary directory.
        return new File(new File(Environment.getExternalStorageDirectory(), app), video);
    }

    static void grantStorage() {
        // Without this grant, the download button requests the permission instead of downloading.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void tapOpensPlayerWithTheItemsExtrasAndTheListsSize() throws Exception {
        VideoListActivity list = openList();
        awaitItems(list, 4);
        // The pull appends the second page: 4 + 3 = 7 items. The size extra therefore counts the
        // whole loaded list, not just the first page.
        pullAtBottom(list);
        awaitItems(list, 7);
        Intent intent = tap(list, 2).getIntent();
        assertEquals("video3.mp4", intent.getStringExtra("video"));
        assertEquals("Rain on the Yamuna", intent.getStringExtra("name"));
        assertEquals("drive03", intent.getStringExtra("link"));
        // Position 2 is the third item, hence video3.mp4 and drive03.
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals(7, intent.getIntExtra("size", -1));
    }

    @Test
    public void playerLoadsDrivePreviewAndTapsItTwice() throws Exception {
        VideoViewGDriveActivity player = openPlayer(0);
        WebView webView = player.findViewById(R.id.webview);
        // The link extra is the Drive file id, placed into the preview URL of the HTML the WebView
        // loads.
        assertTrue(shadowOf(webView).getLastLoadData().data.contains("src=\"https://drive.google.com/file/d/drive01/preview\""));
        AtomicInteger taps = new AtomicInteger();
        // Counts the touch-down events the player dispatches into the WebView.
        webView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                taps.incrementAndGet();
            }
            return true;
        });
        // Finishing the page triggers one tap at once, and a second that the test reaches by
        // advancing the clock 3 seconds.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, taps.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, taps.get());
    }

    @Test
    public void previousAndNextWalkTheListToItsEnds() throws Exception {
        VideoViewGDriveActivity player = openPlayer(0);
        View prev = player.findViewById(R.id.img_prev);
        View next = player.findViewById(R.id.img_next);
        WebView webView = player.findViewById(R.id.webview);
        // At position 0, previous stays put and shows the first-video toast.
        prev.performClick();
        assertEquals("This is a First Video", ShadowToast.getTextOfLatestToast());
        // Each next press moves one step, to 1, 2 and 3; currentPosition is static, so it is read
        // straight off the class.
        for (int press = 1; press <= 3; press++) {
            next.performClick();
            assertEquals(press, VideoViewGDriveActivity.currentPosition);
        }
        assertTrue(shadowOf(webView).getLastLoadData().data.contains("drive04"));
        // At index 3, next keeps the position and shows the last-video toast; previous then steps
        // back to 2.
        next.performClick();
        assertEquals("This is a Last Video", ShadowToast.getTextOfLatestToast());
        assertEquals(3, VideoViewGDriveActivity.currentPosition);
        prev.performClick();
        assertEquals(2, VideoViewGDriveActivity.currentPosition);

        player.findViewById(R.id.img_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void downloadWritesTheDriveFileWithProgressDialog() throws Exception {
        grantStorage();
        VideoViewGDriveActivity player = openPlayer(1);
        player.findViewById(R.id.btn_download).performClick();
        // The progress dialog shows as soon as the download starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await("download", () -> "Video download Sucessfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Byte-for-byte comparison with the file StubServer serves for drive02, the item at
        // position 1.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/drive/drive02")), Files.readAllBytes(downloaded("video2.mp4").toPath()));

        // A second press finds the file already on storage and shows a message dialog instead of
        // downloading again.
        player.findViewById(R.id.btn_download).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("This Video file has already been downloaded", message.getText().toString());
    }

    @Test
    public void cancelDeletesThePartAndErrorsAndPermissionAreReported() throws Exception {
        VideoViewGDriveActivity player = openPlayer(0);
        player.findViewById(R.id.btn_download).performClick();
        // Without the grant, the first press only requests the storage permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(player).getLastRequestedPermission().requestedPermissions[0]);

        grantStorage();
        player.findViewById(R.id.btn_download).performClick();
        File part = downloaded("video1.mp4");
        // the main looper stays paused here, so the task cannot finish before the cancel
        for (long end = System.currentTimeMillis() + 10_000; !part.exists() && System.currentTimeMillis() < end; ) {
            LockSupport.parkNanos(10_000_000);
        }
        // The file exists while the download is still running, so there is a partial file for the
        // cancel to remove.
        assertTrue(part.exists());
        // Pressing btn_yes in the progress dialog cancels the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Waiting for the task to finish lets the cancel path run; it must delete the partial file
        // and skip the success toast.
        await("cancel", () -> ((AsyncTask<?, ?, ?>) player.downloadTask).getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(part.exists());
        assertFalse("Video download Sucessfully".equals(ShadowToast.getTextOfLatestToast()));

        // Copies the first player's extras but points at an id the server does not know, which
        // yields the HTTP 404 error toast.
        Intent unknown = new Intent(player.getIntent()).putExtra("link", "no-such-id").putExtra("video", "missing.mp4");
        VideoViewGDriveActivity other = Robolectric.buildActivity(VideoViewGDriveActivity.class, unknown).setup().get();
        other.findViewById(R.id.btn_download).performClick();
        await("error", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Download error: Server returned HTTP 404"));

        // With this failure setting, the error toast names an IOException and no partial file is
        // left behind.
        StubServer.failWith = -2;
        other.findViewById(R.id.btn_download).performClick();
        await("cut off", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Download error: java.io.IOException"));
        assertFalse(downloaded("missing.mp4").exists());
    }

    @Test
    public void shareDownloadsFirstThenSendsTheFileThroughTheProvider() throws Exception {
        grantStorage();
        VideoViewGDriveActivity player = openPlayer(3);
        // Sharing a file not yet downloaded first downloads it, then starts ACTION_SEND.
        player.findViewById(R.id.img_share).performClick();
        await("share", () -> shadowOf(player).peekNextStartedActivity() != null);
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's FileProvider authority; reading it back shows
        // it resolves to the downloaded bytes.
        assertEquals("com.status.video.radhekrisnastatus.provider", stream.getAuthority());
        try (InputStream in = player.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/drive/drive04")), in.readAllBytes());
        }
    }

    @Test
    public void whatsappShareSendsToWhatsappOrToastsWhenMissing() throws Exception {
        grantStorage();
        VideoViewGDriveActivity player = openPlayer(3);
        player.findViewById(R.id.img_whatsapp).performClick();
        await("share", () -> shadowOf(player).peekNextStartedActivity() != null);
        // The WhatsApp share sets com.whatsapp as the intent's package.
        assertEquals("com.whatsapp", shadowOf(player).getNextStartedActivity().getPackage());

        // checkActivities makes startActivity fail when nothing resolves. The file is already
        // downloaded, so the missing-app toast is checked without waiting.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        player.findViewById(R.id.img_whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
