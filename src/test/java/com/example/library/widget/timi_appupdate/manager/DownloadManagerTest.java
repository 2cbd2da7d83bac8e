/*
 * Tests the in-app update flow against a local HttpServer on a free loopback port that serves a
 * short byte payload at /app.apk. Each test configures DownloadManager with that URL, version data
 * and an UpdateConfiguration, then calls download(). A single Listener records button, start,
 * progress, done and error callbacks as strings in events. waitFor pumps the main looper until a
 * given event shows up. The cases are a forced update that downloads the file and starts an
 * install intent, an unserved path that offers a retry, and a version code that is not newer,
 * which shows only a toast.
 */
package com.example.library.widget.timi_appupdate.manager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.library.R;
import com.example.library.widget.timi_appupdate.config.UpdateConfiguration;
import com.example.library.widget.timi_appupdate.listener.OnButtonClickListener;
import com.example.library.widget.timi_appupdate.listener.OnDownloadListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {
    /**
     * The payload length doubles as the expected max and final progress value in the downloading
     * events.
     */
    private static final byte[] APK = "not really an apk".getBytes();
    private HttpServer server;
    private FragmentActivity activity;
    /**
     * Listener writes to this list and waitFor reads it. JUnit creates a new test instance per
     * test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by done() to the file the manager wrote, so the test can compare its bytes with the
     * payload.
     */
    private File apk;

    private final Listener listener = new Listener();

    /**
     * cancel() does nothing, so a cancel never appears in events.
     */
    private class Listener implements OnButtonClickListener, OnDownloadListener {
        @Override
        public void onButtonClick(int id) {
            // The forced-update test expects id 0 here, from the click on the update button.
            events.add("button " + id);
        }

        @Override
        public void start() {
            events.add("start");
        }

        @Override
        public void downloading(int max, int progress) {
            events.add("downloading " + progress + "/" + max);
        }

        @Override
        public void done(File file) {
            apk = file;
            events.add("done");
        }

        @Override
        public void error(Exception e) {
            events.add("error");
        }

        @Override
        public void cancel() {
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, which download() reads back through getAddress().
        // A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The declared length equals the payload size, which is the total that shows up as max
            // in the progress events.
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        // The update dialog and the started install intent are both checked against this activity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without a grace delay. Each test binds a new server in setUp.
        server.stop(0);
    }

    /**
     * path selects a served or an unserved resource, and forced sets forced upgrade. In these
     * tests, versionCode 2 leads to the update dialog and versionCode 1 leads to the up-to-date
     * toast.
     */
    private void download(String path, int versionCode, boolean forced) {
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setJumpInstallPage(true)
                .setShowNotification(true)
                .setForcedUpgrade(forced)
                .setButtonClickListener(listener)
                .setOnDownloadListener(listener);
        // The authorities string must match the host of the content URI asserted for the install
        // intent.
        DownloadManager.getInstance(activity)
                .setApkName("test.apk")
                .setApkUrl("http://127.0.0.1:" + server.getAddress().getPort() + path)
                .setSmallIcon(R.mipmap.ic_launcher_app)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(versionCode)
                .setApkVersionName("v2.0")
                .setAuthorities("com.garratra.auction")
                .setApkDescription("修复已知问题")
                .download();
    }

    /**
     * Loops for up to 10 seconds of wall time. poll(200) waits up to 200 ms for work to reach the
     * paused main looper, and idle() then runs everything queued, so callbacks posted from the
     * download reach events. On timeout it returns without failing and leaves the asserts that
     * follow to report the problem.
     */
    private void waitFor(String event) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!events.contains(event) && System.currentTimeMillis() < deadline) {
            ((ShadowPausedLooper) shadowOf(getMainLooper())).poll(200);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        download("/app.apk", 2, true);
        // The title combines a fixed prefix with the version name, v2.0.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 v2.0", ((TextView) dialog.findViewById(R.id.lib_update_title)).getText().toString());

        // The click starts the download, so events begins with the button click and then start.
        dialog.findViewById(R.id.lib_update_button).performClick();
        waitFor("done");
        assertEquals("button 0", events.get(0));
        assertEquals("start", events.get(1));
        // The second-to-last event is the final progress report, with current equal to max equal
        // to the payload length; done comes last.
        assertEquals("downloading " + APK.length + "/" + APK.length, events.get(events.size() - 2));
        assertEquals("done", events.get(events.size() - 1));
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));

        // Because jump-to-install is set, completion starts an ACTION_VIEW intent with the APK
        // MIME type. Its data is a content URI built from the authority, an apk path segment and
        // the file name.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.garratra.auction/apk/test.apk", install.getData().toString());
        // The forced dialog stays open after completion, and its button text changes to the
        // install prompt.
        assertTrue(dialog.isShowing());
        assertEquals("下载完成，点击安装", ((TextView) dialog.findViewById(R.id.lib_update_button)).getText().toString());
    }

    @Test
    public void failedDownloadReportsAnErrorAndOffersARetry() throws Exception {
        download("/missing.apk", 2, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lib_update_button).performClick();
        // No context serves /missing.apk, so the JDK server answers 404. The listener then reports
        // error and not done, the button becomes a retry prompt, and no installer is started.
        waitFor("error");
        assertFalse(events.contains("done"));
        assertEquals("下载失败，点击重试", ((TextView) dialog.findViewById(R.id.lib_update_button)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noDialogWhenTheVersionIsNotNewer() {
        // With version code 1 and forced off, no dialog is created and an up-to-date toast is
        // shown instead.
        download("/app.apk", 1, false);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
