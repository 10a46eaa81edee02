/*
 * Drives DownloadUtils against Robolectric's DownloadManager. Without an activity no download
 * starts. A started request is given a status and sizes so the derived status, progress and error
 * reason can be checked, and a completion broadcast must lead to an install intent. Unfinished or
 * cancelled downloads must not be installed.
 */
package com.ralrevia.luaext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;

import com.belrevex.zcfy2gw.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {
    private static final String URL = "http://127.0.0.1:8080/update.apk";

    @Test
    public void downloadsAndInstallsTheUpdate() {
        DownloadUtils.mainActivity = null;
        // With mainActivity null, startDownload answers -1 instead of an id.
        assertEquals(-1, DownloadUtils.startDownload(URL, "Update", "new version"));

        // Building the Game creates MainActivity, whose onCreate sets DownloadUtils.mainActivity
        // again.
        Game game = new Game();
        long id = DownloadUtils.startDownload(URL, "Update", "new version");
        DownloadManager.Request request = shadowOf(DownloadUtils.getDownloadManager()).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        assertEquals(URL, shadow.getUri().toString());
        shadow.setStatus(DownloadManager.STATUS_RUNNING);
        shadow.setTotalSize(4000);
        shadow.setBytesSoFar(1000);
        assertEquals(DownloadManager.STATUS_RUNNING, DownloadUtils.getDownloadStatus(id));
        // Progress is bytes so far over the total as a whole percentage: 1000 of 4000 gives 25.
        assertEquals(25, DownloadUtils.getDownloadProgress(id));
        // A running download must report error reason 0.
        assertEquals(0, DownloadUtils.getDownloadErrorReason(id));

        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The broadcast carries the download id; the tick lets the main looper deliver it, after
        // which an ACTION_VIEW intent for an APK must have been started.
        game.tick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void unfinishedOrCancelledDownloadsAreNotInstalled() {
        Game game = new Game();
        long id = DownloadUtils.startDownload(URL, "Update", "new version");
        // Installing a download that is still pending answers -1.
        assertEquals(-1, DownloadUtils.installApk(game.activity, id));

        DownloadUtils.cancelDownload(id);
        // After cancelling, the id gives status -1 and progress 0, and no install activity has
        // been started.
        assertEquals(-1, DownloadUtils.getDownloadStatus(id));
        assertEquals(0, DownloadUtils.getDownloadProgress(id));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
