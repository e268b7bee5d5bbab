/*
 * Checks the news list and the detail page against the test server. The list test queues one item
 * and reads the row's title, its source and a line joining category and time. It then taps the row
 * twice: cancelling the dialog starts nothing, and confirming it starts DetailActivity with the
 * title, source and link as extras. The detail test starts DetailActivity directly and reads the
 * loaded URL, the title and the subtitle.
 */
package com.ixnerix.eduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadingsTest extends ServerTest {

    @Test
    public void rowsShowTheNewsAndContinueOpensTheDetail() throws Exception {
        // The JSON keys link and source come back later as the img_url and desc extras.
        respond("{\"data\":[{\"title\":\"Rain tomorrow\",\"link\":\"http://localhost:1/rain.html\","
                + "\"source\":\"Daily Post\",\"date_time\":\"10:30\",\"cat_name\":\"Weather\"}]}");
        Readings readings = Robolectric.setupActivity(Readings.class);
        awaitFetch();
        assertEquals("/news", server.takeRequest().getPath());
        ListView list = readings.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Rain tomorrow", ((TextView) row.findViewById(R.id.ttls)).getText().toString());
        assertEquals("Daily Post", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        // Category and time are joined by one space, so Weather and 10:30 give "Weather 10:30".
        assertEquals("Weather 10:30", ((TextView) row.findViewById(R.id.date_time)).getText().toString());

        row.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's message shows the source in brackets.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("(Daily Post)"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog passes button clicks through a handler, so the looper must idle before the
        // started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(readings).getNextStartedActivity());

        row.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(readings).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Rain tomorrow", detail.getStringExtra("ttl"));
        assertEquals("Daily Post", detail.getStringExtra("desc"));
        assertEquals("http://localhost:1/rain.html", detail.getStringExtra("img_url"));
    }

    @Test
    public void detailShowsTheLinkedPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("ttl", "Rain tomorrow").putExtra("desc", "Daily Post").putExtra("img_url", "http://localhost:1/rain.html");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The WebView is the only child of the content view, placed there by setContentView.
        WebView web = (WebView) ((android.view.ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:1/rain.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Rain tomorrow", detail.getTitle());
        assertEquals("Daily Post", detail.getSupportActionBar().getSubtitle());
    }
}
