/*
 * Robolectric tests of DownloadActivity against a MockWebServer whose address is stored in
 * pref_up_url. Each test enqueues responses in the order the screen requests them, opens the
 * screen from the apps list or by filling UpdateState as the list does, and follows the download
 * into a PackageInstaller session. The CommittedSession shadow only keeps the status IntentSender,
 * so status() chooses each installer result. Tests then check toasts, the cancel/close button,
 * progress texts and started intents. Statics in UpdateState, InstallerReceiver and
 * CommittedSession outlive each activity, so setUp clears them. Background download work reaches
 * the main thread through looper idling and AppRun.until polling.
 */
package au.com.evnelia.common.updater.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.location.SunCalendar;
import au.com.evnelia.app.rahoo.AppRun;
import au.com.evnelia.app.rahoo.AppsInfoActivity;
import au.com.evnelia.app.rahoo.R;
import au.com.evnelia.common.updater.service.InstallerService$InstallerReceiver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import ui.ActivityHelper;
import update.UpdateState;

/**
 * The download screen against an update server on localhost: the version document names the APK,
 * which is downloaded and handed to PackageInstaller; the installer's statuses come back through
 * the status IntentSender the app committed, as the system sends them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadActivityTest.CommittedSession.class)
public class DownloadActivityTest {

    /**
     * Used as the row tag in the apps list and as the package of the second entry in the served
     * version document.
     */
    private static final String PKG = "au.com.evnelia.app.dashas";

    /**
     * Robolectric's Session.commit answers at once with a broadcast that has no EXTRA_STATUS, which
     * no real installer sends; this one only keeps the status receiver, so that each test sends
     * the status it checks.
     */
    @Implements(PackageInstaller.Session.class)
    public static class CommittedSession extends ShadowPackageInstaller.ShadowSession {
        /**
         * The field is volatile so that a commit made off the test thread is seen by the polling
         * in committed().
         */
        static volatile IntentSender statusReceiver;

        @Implementation
        @Override
        protected void commit(IntentSender statusReceiver) {
            // Only the receiver is kept and no status is sent, so nothing reaches the app until a
            // test calls status().
            CommittedSession.statusReceiver = statusReceiver;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        AppRun.reset();
        CommittedSession.statusReceiver = null;
        // This static survives from the previous test and could otherwise make the receiver act on
        // a stale install.
        InstallerService$InstallerReceiver.pendingInstall = null;
        UpdateState.currentApp = null;
        UpdateState.currentMode = 0;
        server = new MockWebServer();
        server.start();
        // The server's port differs each run, so the version URL is written again for every test.
        SunCalendar.putStringPref("pref_up_url", server.url("/versions.json").toString());
        // The install right is granted by default; one test revokes it to reach the settings path.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getDownloadsTheApkAndCommitsAnInstallSession() throws Exception {
        // A 20000-byte APK is served after the version document.
        byte[] apk = serve(20000);
        AppsInfoActivity list = AppRun.start(AppsInfoActivity.class);
        shadowOf(getMainLooper()).idle();
        // The list row is found by its package tag, and a click on it is expected to open the
        // download screen.
        list.getWindow().getDecorView().findViewWithTag(PKG).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Polls up to 5000 ms; the one-element array lets the lambda hand back the intent it
        // found.
        AppRun.until(() -> (started[0] = shadowOf(list).getNextStartedActivityForResult()) != null, 5000);
        // The list starts the download with request code 7342, and the close path later returns
        // the same number as its result code.
        assertEquals(7342, started[0].requestCode);
        assertEquals(DownloadActivity.class.getName(), started[0].intent.getComponent().getClassName());

        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, started[0].intent).setup().get();
        assertEquals("Dashas", text(download, R.id.id_dl_app_name));
        assertEquals("Downloading", text(download, R.id.id_dl_op_name));
        // Install commit comes after the download, so this also waits for the whole APK.
        committed();

        // takeRequest returns requests in arrival order, so the version document is fetched first
        // and then the URL it names for PKG.
        assertEquals("/versions.json", server.takeRequest().getPath());
        assertEquals("/dashas.apk", server.takeRequest().getPath());
        // The file written to the download path must match the served bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(ActivityHelper.downloadPath(R.string.str_apps_pkg_da)).toPath()));
        // 20000 / 1024 = 19.53, shown as "19.5 KB" for both done and total once the download
        // completes.
        assertEquals("19.5 KB / 19.5 KB", text(download, R.id.id_dl_progress_size));
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.id_dl_progress_bar)).getProgress());
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        // Exactly one install session was created for the download.
        assertEquals(1, installer.getAllSessions().size());

        // The installer asks the user: its prompt is started, and a committed session can no
        // longer be cancelled.
        Intent prompt = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // The status carries the installer's prompt in EXTRA_INTENT, as the fill-in built by
        // status() does.
        status(PackageInstaller.STATUS_PENDING_USER_ACTION, prompt);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(prompt.getAction(), shown.getAction());
        // The prompt is started through the application, and starting an activity outside an
        // activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The cancel button is disabled once the session has been committed.
        assertFalse(download.findViewById(R.id.id_dload_btn_cancel).isEnabled());
    }

    @Test
    public void installerStatusesToastAndSwitchToClose() throws Exception {
        // Statuses and expected toasts pair by index.
        int[] statuses = {PackageInstaller.STATUS_SUCCESS, PackageInstaller.STATUS_FAILURE_ABORTED,
                PackageInstaller.STATUS_FAILURE};
        String[] toasts = {"The app was installed.", "The installation was cancelled.",
                "The app could not be installed."};
        DownloadActivity download = null;
        for (int i = 0; i < statuses.length; i++) {
            // Each round consumes two responses (document and APK), so both are enqueued again.
            serve(3000);
            // Cleared so committed() waits for this round's commit rather than finding the
            // previous one.
            CommittedSession.statusReceiver = null;
            download = open();
            committed();
            status(statuses[i], null);
            // The toast is passed as the message so a failure shows the actual text; endsWith
            // leaves room for text before the expected words.
            assertTrue(toast(), toast().endsWith(toasts[i]));
            assertClosable(download);
        }
        // A prompt that comes after the final status (none is pending now) is still shown.
        status(PackageInstaller.STATUS_PENDING_USER_ACTION, new Intent("android.content.pm.action.CONFIRM_INSTALL"));
        // The prompt is read from the application's queue of started intents.
        assertEquals("android.content.pm.action.CONFIRM_INSTALL", shadowOf(app).getNextStartedActivity().getAction());

        // Close returns to the list with the result that makes it re-check what is installed.
        download.findViewById(R.id.id_dload_btn_cancel).performClick();
        // Close finishes with result 7342 and clears UpdateState.currentApp.
        assertTrue(download.isFinishing());
        assertEquals(7342, shadowOf(download).getResultCode());
        assertNull(UpdateState.currentApp);
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        serveVersion();
        // 200000 bytes sent in 8192-byte chunks 100 ms apart take about 25 chunks, roughly 2.5 s
        // of real time, which leaves a window to cancel mid-stream.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[200000]))
                .throttleBody(8192, 100, TimeUnit.MILLISECONDS));
        DownloadActivity download = open();
        // The main looper's clock moves 4500 ms ahead, so main-thread work posted with a delay up
        // to that long runs before the wait.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        // The progress text contains " / " once the first bytes have been reported.
        AppRun.until(() -> text(download, R.id.id_dl_progress_size).contains(" / "), 10000);

        download.findViewById(R.id.id_dload_btn_cancel).performClick();
        assertTrue(toast().endsWith("The download was cancelled."));
        assertClosable(download);

        // The stream stops, the partial file is removed, and nothing else is reported.
        File file = new File(ActivityHelper.downloadPath(R.string.str_apps_pkg_da));
        // The partial file must be deleted within 5000 ms.
        AppRun.until(() -> !file.exists(), 5000);
        // The short sleep and idle give a late callback from the stopped stream time to arrive;
        // the toast must still be the cancel one and no session may be committed.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertTrue(toast().endsWith("The download was cancelled."));
        assertNull(CommittedSession.statusReceiver);
    }

    @Test
    public void serverErrorToastsAndSwitchesToClose() throws Exception {
        // The version request itself gets a 500, so the screen never learns an APK URL.
        server.enqueue(new MockResponse().setResponseCode(500));
        DownloadActivity download = open();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        AppRun.until(() -> toast() != null, 10000);

        assertTrue(toast().endsWith("The download failed."));
        assertClosable(download);
        // A single request means the failed document was neither retried nor followed by an APK
        // request.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void withoutInstallRightTheSettingsAreOpenedAndARefusalCloses() throws Exception {
        serve(3000);
        // The right is revoked after the responses are queued, so the screen must ask for it
        // before installing.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        DownloadActivity download = open();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppRun.until(() -> (started[0] = shadowOf(download).getNextStartedActivityForResult()) != null, 10000);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started[0].intent.getAction());
        // The settings screen is opened for this app's own package, not for the package being
        // downloaded.
        assertEquals("package:au.com.evnelia.app.rahoo", started[0].intent.getDataString());

        // Back from the settings screen without the right.
        shadowOf(download).receiveResult(started[0].intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        assertTrue(toast().endsWith("Permission was denied."));
        assertClosable(download);
        // A refusal leaves no install session behind.
        assertEquals(0, app.getPackageManager().getPackageInstaller().getAllSessions().size());
    }

    @Test
    public void afterProcessDeathTheAppIsRecoveredWithCloseOnly() throws Exception {
        // The first screen saves the app; then the process dies and takes UpdateState with it.
        UpdateState.currentApp = UpdateState.findApp(PKG, app);
        UpdateState.currentMode = 2;
        // Only create runs, so the first screen saves its state without starting a download.
        Robolectric.buildActivity(DownloadActivity.class).create();
        UpdateState.currentApp = null;
        UpdateState.currentMode = 0;

        // No intent and empty UpdateState: the app shown must come from what the first screen
        // saved.
        DownloadActivity recovered = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals("Dashas", text(recovered, R.id.id_dl_app_name));
        assertTrue(toast().endsWith("The app was closed during the download."));
        assertClosable(recovered);
        // The recovered screen makes no request to the server.
        assertEquals(0, server.getRequestCount());

        recovered.findViewById(R.id.id_dload_btn_cancel).performClick();
        assertEquals(7342, shadowOf(recovered).getResultCode());
        assertTrue(recovered.isFinishing());
    }

    /* Serves the version document and then an APK of that size; returns the APK */
    private byte[] serve(int size) {
        // (byte) i wraps every 256 values, so the bytes vary along the file and a misplaced chunk
        // changes the comparison.
        byte[] apk = new byte[size];
        for (int i = 0; i < size; i++) {
            apk[i] = (byte) i;
        }
        serveVersion();
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        return apk;
    }

    private void serveVersion() {
        // The first entry is another package, so the screen must choose the entry whose package
        // equals PKG; its URL is /dashas.apk, which the first test checks.
        server.enqueue(new MockResponse().setBody("[{\"fs_3q\":\"au.com.evnelia.app.other\",\"kg_tf\":1,"
                + "\"1a_uy\":\"" + server.url("/other.apk") + "\"},{\"fs_3q\":\"" + PKG + "\",\"kg_tf\":3,"
                + "\"1a_uy\":\"" + server.url("/dashas.apk") + "\"}]"));
    }

    /* The download screen as the apps list's "Get" leaves UpdateState for it */
    private DownloadActivity open() {
        // Mode 2 is the value the list's Get leaves for the download screen.
        UpdateState.currentApp = UpdateState.findApp(PKG, app);
        UpdateState.currentMode = 2;
        return Robolectric.buildActivity(DownloadActivity.class).setup().get();
    }

    /* Lets the download start and waits until its install session is committed */
    private static void committed() {
        // The clock is advanced first so delayed start-up work runs, then the test polls up to
        // 10000 ms for the commit.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        AppRun.until(() -> CommittedSession.statusReceiver != null, 10000);
    }

    /* Sends the status to the committed receiver, filled in as the installer does */
    private void status(int status, Intent prompt) throws Exception {
        // The fill-in extras are merged into the intent behind the sender, as the installer adds
        // its status.
        Intent fillIn = new Intent().putExtra(PackageInstaller.EXTRA_STATUS, status);
        if (prompt != null) {
            fillIn.putExtra(Intent.EXTRA_INTENT, prompt);
        }
        // Sent with code 0 and no finish callback, handler or permission.
        CommittedSession.statusReceiver.sendIntent(app, 0, fillIn, null, null);
        // Idling lets the app's handling of the status run before the caller's assertions.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Every end path (install result, cancel, error, refusal, recovery) must leave this same
     * closable state.
     */
    private static void assertClosable(DownloadActivity download) {
        Button button = download.findViewById(R.id.id_dload_btn_cancel);
        assertEquals("Close", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals("Finished", text(download, R.id.id_dl_op_name));
        assertEquals(View.VISIBLE, download.findViewById(R.id.id_dl_status_box).getVisibility());
    }

    private static String text(DownloadActivity download, int id) {
        return ((TextView) download.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Returns null when no toast has been shown; otherwise the text comes from the toast_text
        // view inside the toast's view.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
