/*
 * Tests the video list screen: a two-column grid of the first page with names and thumbnails, and
 * the next page appended on a pull at the bottom. It also covers the toast on no network or a
 * failed load, with a pull to retry. Finally, it checks the banner chosen by the saved ads status
 * and the up button closing the screen.
 */
package com.pridelio.video.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.status.video.radhekrisnastatus.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.GridLayoutManager;

import stub.StubServer;

public class VideoListTest extends AppTest {

    @Test
    public void listShowsFirstPageInTwoColumnsWithThumbnails() throws Exception {
        VideoListActivity list = openList();
        awaitItems(list, 4);
        assertEquals(2, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        // The progress layout is hidden once the first page shows.
        assertEquals(View.GONE, list.findViewById(R.id.layout_progressbar).getVisibility());
        // Child 1 is the second cell of the first row.
        View cell = list.recyclerView.getChildAt(1);
        assertEquals("Evening Aarti", ((TextView) cell.findViewById(R.id.txt_name)).getText().toString());
        ImageView thumb = cell.findViewById(R.id.img_thumb);
        // The thumbnail arrives on the adapter's loader threads, so the test waits for a drawable
        // to appear.
        await("thumbnail", () -> thumb.getDrawable() != null);
    }

    @Test
    public void pullAtBottomAppendsNextPageAndReopeningStartsAfresh() throws Exception {
        VideoListActivity list = openList();
        awaitItems(list, 4);
        pullAtBottom(list);
        awaitItems(list, 7);
        // Index 6 is the last of the three appended items.
        assertEquals("Peacock Dance", VideoListActivity.videoList.get(6).getName());

        // Opening the list again resets the static videoList to a fresh first page of 4 instead of
        // keeping the 7.
        awaitItems(openList(), 4);
        assertEquals(4, VideoListActivity.videoList.size());
    }

    @Test
    public void noNetworkShowsToast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes NetworkUtil report offline, so the list shows the
        // toast instead of loading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openList();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadHidesProgressAndToastsAndPullRetries() throws Exception {
        MainActivity main = next(launch(), MainActivity.class);
        // The failure is set after main opens, so only the list's request fails and the splash
        // still succeeds.
        StubServer.failWith = 500;
        main.findViewById(R.id.btn_videos).performClick();
        VideoListActivity list = next(main, VideoListActivity.class);
        await("error", () -> list.findViewById(R.id.layout_progressbar).getVisibility() == View.GONE);
        // A server error gives the same toast as having no network.
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());

        StubServer.failWith = 0;
        // The pull retries the first page, giving 4 items rather than appending.
        pullAtBottom(list);
        awaitItems(list, 4);
    }

    @Test
    public void bannerFollowsSavedStatusAndUpGoesBack() throws Exception {
        VideoListActivity list = openList();
        ViewGroup banner = list.findViewById(R.id.banner_container);
        // The default status 1 puts a Facebook banner with the saved Facebook banner id into
        // banner_container.
        assertEquals("Facebook banner stub-fb-banner", ((TextView) banner.getChildAt(0)).getText().toString());
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());

        // Status 0 switches the same container to the AdMob banner, because the next launch's
        // splash saves the settings again.
        serveAds("\"ads_status\": \"1\"", "\"ads_status\": \"0\"");
        banner = openList().findViewById(R.id.banner_container);
        assertEquals("AdMob banner stub-admob-banner", ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
