/*
 * Base for Robolectric tests that drive the real app from its launcher against StubServer. Before
 * each test, it resets the server to succeed with the default ad settings, starts it, and empties
 * one temporary directory set as external storage. Helpers launch the launcher activity and follow
 * each started activity by building it as the system would. They also run the main looper while
 * background work finishes. openList chains these helpers from the splash through the main screen
 * to the list.
 */
package com.pridelio.video.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.status.video.radhekrisnastatus.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stub.StubServer;

/** Runs the app from its launcher against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Read once, when the class loads and before any test replaces StubServer.adsFile, so every
     * test can restore the default.
     */
    static final Path DEFAULT_ADS = StubServer.adsFile;
    /** One external storage for the JVM, as on a device: FileProvider keeps the roots it has read. */
    static Path storage;

    @Before
    public void startServer() throws Exception {
        // Zero leaves responses normal; tests set other values to make requests fail.
        StubServer.failWith = 0;
        StubServer.adsFile = DEFAULT_ADS;
        StubServer.start();
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        try (Stream<Path> files = Files.walk(storage)) {
            // Reverse order deletes children before their directories, so each delete succeeds.
            // The root itself is kept, so its path stays the same between tests.
            files.sorted(Comparator.reverseOrder()).filter(file -> !file.equals(storage)).forEach(file -> file.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
    }

    /** Serves the stand-in's ad settings with one text replaced. */
    static void serveAds(String text, String replacement) throws Exception {
        // A new temporary file per call leaves the default file unchanged for later tests; for
        // example, replacing a status of "1" with "0" makes the splash save 0.
        File file = File.createTempFile("ads", ".json");
        file.deleteOnExit();
        // Plain text replacement: when the text is not found, the default settings are served
        // unchanged.
        Files.writeString(file.toPath(), Files.readString(DEFAULT_ADS).replace(text, replacement));
        StubServer.adsFile = file.toPath();
    }

    /** Runs the main looper until done holds, as background work posts to it. */
    static void await(String what, BooleanSupplier done) {
        // Ten-second budget. The condition is checked after each idle, so one that already holds
        // returns without any pause.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Pauses 20 ms so background threads can progress between runs of the main looper.
            LockSupport.parkNanos(20_000_000);
        }
    }

    /** Starts the manifest's launcher activity. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Takes the class name from the manifest's launch intent, so the test never hard-codes
        // which activity is the launcher.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, post-create, resume and visible, as a
        // real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity to start one of the given type, and runs it as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeking waits without consuming anything. getNextStartedActivity then removes the
        // intent, so each started activity is followed exactly once.
        await(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the activity started something other than the expected type first.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the launcher through the main screen's button to the video list. */
    static VideoListActivity openList() throws Exception {
        // Each next call consumes one started intent, so the chain must follow splash, then main,
        // then list, in that order.
        MainActivity main = next(launch(), MainActivity.class);
        main.findViewById(R.id.btn_videos).performClick();
        return next(main, VideoListActivity.class);
    }

    /** Drags up from the bottom of the list to its top. */
    static void pullAtBottom(VideoListActivity list) {
        View swipe = list.findViewById(R.id.swipe_refresh_layout);
        // Down near the bottom, move to the middle, up near the top: an upward drag of about the
        // layout's full height within 100 ms of event time.
        float x = swipe.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, swipe.getHeight() - 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, swipe.getHeight() / 2f, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, 10, 0));
    }

    static void awaitItems(VideoListActivity list, int count) {
        // The null check covers the time before the first page arrives and the adapter is set.
        await(count + " videos", () -> list.recyclerView.getAdapter() != null
                && list.recyclerView.getAdapter().getItemCount() == count);
    }
}
