package com.ixnerix.eduction;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the tests of screens that fetch: the test's own server on the address R.string.urls
 * names.
 */
public abstract class ServerTest {
    final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        Uri urls = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.urls));
        server.start(InetAddress.getByName(urls.getHost()), urls.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    void respond(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Runs the main looper until the screen's fetch has ended and dismissed its progress dialog. */
    static void awaitFetch() throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 1000 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("progress dialog dismissed", progress.isShowing());
    }
}
