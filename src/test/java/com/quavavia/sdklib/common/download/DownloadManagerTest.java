/*
 * Robolectric tests of DownloadManager's APK path from end to end. A local HttpServer serves a
 * fixed 64 KiB body. Each test starts a download as the app does, runs LLService with the intent
 * DownloadManager asked for, and polls the task state while idling the main looper. The tests
 * check the file content, the Range header of each request, the toast shown, the installer intent
 * built from the FileProvider URI, and that finished, failed and cancelled tasks are no longer
 * tracked.
 */
package com.quavavia.sdklib.common.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quavavia.sdklib.open.LLService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * The MIME type the installer intent must carry.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    // one external storage for all tests: FileProvider keeps the roots it resolved once per process
    private static Path storage;

    private final byte[] body = new byte[64 * 1024];
    /**
     * A copy-on-write list because server threads add to it while the test thread reads it.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>(); // Range header of each request, "" for none
    private final CountDownLatch release = new CountDownLatch(1); // lets /slow.apk send its second half
    private Application app;
    private HttpServer server;
    private String base;
    /**
     * The same DownloadManager instance the app uses, so its state is shared by every test in the
     * run; setUp clears its download directory.
     */
    private final DownloadManager manager = DownloadManager.getInstance();

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        if (storage == null) storage = Files.createTempDirectory("llsdk-storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        // A leftover file with the same name would be resumed by a later test and change the Range
        // header that test sees.
        for (File file : manager.getDownloadDir().listFiles()) file.delete();
        // Byte i is i*31 truncated to a byte, so a chunk that is misplaced or repeated changes the
        // content and assertArrayEquals fails.
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31);
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Releasing the latch here means no server thread is left blocked on /slow.apk when the
        // server stops.
        release.countDown();
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range == null ? "" : range);
        String path = exchange.getRequestURI().getPath();
        // Strips every non-digit, so "bytes=1000-" gives a start of 1000.
        int start = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        // Answers 404 for /missing.apk and 416 when the start is at or past the end, as when the
        // local file is longer than the body; -1 sends no body.
        if (path.equals("/missing.apk") || start >= body.length) {
            exchange.sendResponseHeaders(path.equals("/missing.apk") ? 404 : 416, -1);
            exchange.close();
            return;
        }
        // Answers 200 for a plain request and 206 for a ranged one, with a Content-Length equal to
        // the bytes left after start.
        exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - start);
        OutputStream out = exchange.getResponseBody();
        // /slow.apk sends the first 32768 bytes and flushes so the client sees progress, then
        // blocks on release before sending the rest. This holds the download mid-transfer for the
        // cancel test.
        int half = body.length / 2;
        if (path.equals("/slow.apk")) {
            out.write(body, start, half - start);
            out.flush();
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            out.write(body, half, body.length - half);
        } else {
            out.write(body, start, body.length - start);
        }
        exchange.close();
    }

    /** Starts the download as the app does and runs the service that DownloadManager asked for. */
    private void download(String url, String fileName) {
        // DownloadManager starts LLService through the context. Robolectric only records that
        // intent, so the test builds the service itself.
        manager.startDownload(app, url, fileName);
        Intent service = shadowOf(app).getNextStartedService();
        // create registers the result receiver, and startCommand with the recorded intent starts
        // the DownloadTask.
        Robolectric.buildService(LLService.class, service).create().startCommand(0, 1);
    }

    private void awaitState(String url, int state) throws InterruptedException {
        // Polls up to 1000 times at 10 ms, about 10 seconds, idling the main looper each time so
        // posted callbacks and broadcasts run. On a timeout, the assert after the loop reports the
        // last state.
        for (int i = 0; i < 1000 && manager.getTask(url).getState() != state; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(state, manager.getTask(url).getState());
    }

    private File downloaded(String fileName) {
        return new File(manager.getDownloadDir(), fileName);
    }

    private void assertInstallerFor(String fileName) {
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(APK_TYPE, installer.getType());
        // The URI uses the provider authority, the app package plus .llsdk_fileprovider, then the
        // llsdk_download path and the file name.
        assertEquals("content://com.valsalor.web.gamex5.llsdk_fileprovider/llsdk_download/" + fileName,
                installer.getData().toString());
    }

    @Test
    public void apkDownloadLandsInDownloadDirAndOpensInstaller() throws Exception {
        String url = base + "/game.apk";
        download(url, "game.apk");
        // State 1 is what this test expects once the download completes.
        awaitState(url, 1);
        assertArrayEquals(body, Files.readAllBytes(downloaded("game.apk").toPath()));
        assertInstallerFor("game.apk");
        // Once done, the task is expected to be untracked: isDownloading is false and getTask
        // returns null.
        assertFalse(manager.isDownloading(url));
        assertNull(manager.getTask(url));
    }

    @Test
    public void partialFileIsResumedWithRange() throws Exception {
        String url = base + "/resume.apk";
        // A 1000-byte prefix on disk makes the download resume. The only request should carry
        // "bytes=1000-", and the final file should be the whole body.
        Files.write(downloaded("resume.apk").toPath(), Arrays.copyOf(body, 1000));
        download(url, "resume.apk");
        awaitState(url, 1);
        assertEquals(List.of("bytes=1000-"), ranges);
        assertArrayEquals(body, Files.readAllBytes(downloaded("resume.apk").toPath()));
    }

    @Test
    public void rangeNotSatisfiableDeletesFileAndDownloadsAgain() throws Exception {
        String url = base + "/again.apk";
        // The local file is 10 bytes longer than the body, so the first request asks from 65546
        // and gets 416. The manager is then expected to delete the file and retry with no Range
        // header, which gives the two entries checked below.
        Files.write(downloaded("again.apk").toPath(), new byte[body.length + 10]);
        download(url, "again.apk");
        awaitState(url, 1);
        assertEquals(List.of("bytes=" + (body.length + 10) + "-", ""), ranges);
        assertArrayEquals(body, Files.readAllBytes(downloaded("again.apk").toPath()));
    }

    @Test
    public void httpErrorShowsFailureToast() throws Exception {
        String url = base + "/missing.apk";
        download(url, "missing.apk");
        // State 4 is what this test expects after the 404.
        awaitState(url, 4);
        assertEquals("下载失败，请检查网络状态", ShadowToast.getTextOfLatestToast());
        // A failed download is expected to leave no file behind.
        assertFalse(downloaded("missing.apk").exists());
    }

    @Test
    public void cancelDuringTransferPausesAndIsNoLongerDownloading() throws Exception {
        String url = base + "/slow.apk";
        download(url, "slow.apk");
        // State 6 is expected once the first half has arrived and the server is blocked on
        // release, so the task is still downloading.
        awaitState(url, 6);
        assertTrue(manager.isDownloading(url));

        manager.cancelDownload(url);
        // Idles the looper so the cancel's main-thread work, including its toast, runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂停下载", ShadowToast.getTextOfLatestToast());
        // Lets the server send the rest. The worker must see the cancel and stop, and the sleep
        // gives it time before the looper is idled again.
        release.countDown();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, manager.getTask(url).getState());
        assertFalse(manager.isDownloading(url));
        assertNull(manager.getTask(url));
    }

    @Test
    public void installApkLaunchesInstalledPackageElseInstallerElseToast() throws Exception {
        // The target package is this app, which is installed, so installApk is expected to launch
        // it rather than install anything.
        manager.installApk(app, base + "/game.apk", "game.apk", app.getPackageName());
        assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getPackage());

        // The package is not installed but the file exists, so the installer intent is expected.
        Files.write(downloaded("game.apk").toPath(), body);
        manager.installApk(app, base + "/game.apk", "game.apk", "com.example.not.installed");
        assertInstallerFor("game.apk");

        // The package is neither installed nor downloaded, so only a toast is expected.
        manager.installApk(app, base + "/gone.apk", "gone.apk", "com.example.not.installed");
        assertEquals("安装包不存在,请重新下载", ShadowToast.getTextOfLatestToast());
    }
}
