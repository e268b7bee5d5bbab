/*
 * Exercises the Topics stepper and its QuestionAnswers variant against the test server. Covered
 * are the fetch, stepping with next and previous along with which buttons and the finish row are
 * visible, and the case of empty data. The remaining tests check the back key showing the loaded
 * interstitial ad, and the progress dialog that Config builds.
 */
package com.ixnerix.eduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest extends ServerTest {

    @Test
    public void nextAndPreviousStepThroughTheTopics() throws Exception {
        // With two topics, the first page hides previous, and the second hides next and shows the
        // finish row.
        respond("{\"data\":[{\"title\":\"Inflation\",\"message\":\"Prices rise.\"},{\"title\":\"Trade\",\"message\":\"Goods cross borders.\"}]}");
        Topics topics = Robolectric.setupActivity(Topics.class);
        awaitFetch();
        assertEquals("/Topics", server.takeRequest().getPath());
        assertShows(topics, "Inflation", "Prices rise.");
        assertEquals(View.INVISIBLE, topics.findViewById(R.id.pre_btn).getVisibility());
        assertEquals(View.GONE, topics.findViewById(R.id.finish_llts).getVisibility());

        topics.findViewById(R.id.next_btn).performClick();
        // One second of looper time lets the page change finish before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertShows(topics, "Trade", "Goods cross borders.");
        assertEquals(View.INVISIBLE, topics.findViewById(R.id.next_btn).getVisibility());
        assertEquals(View.VISIBLE, topics.findViewById(R.id.finish_llts).getVisibility());
        assertEquals(View.VISIBLE, topics.findViewById(R.id.pre_btn).getVisibility());

        topics.findViewById(R.id.pre_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertShows(topics, "Inflation", "Prices rise.");
    }

    @Test
    public void emptyDataKeepsTheTopicsHidden() throws Exception {
        // An empty data array leaves the content area llts GONE, so no page is ever shown.
        respond("{\"data\":[]}");
        Topics topics = Robolectric.setupActivity(Topics.class);
        awaitFetch();
        assertEquals(View.GONE, topics.findViewById(R.id.llts).getVisibility());
    }

    @Test
    public void questionAnswersStepsThroughItsOwnEndpoint() throws Exception {
        respond("{\"data\":[{\"title\":\"Largest ocean?\",\"message\":\"The Pacific.\"}]}");
        QuestionAnswers answers = Robolectric.setupActivity(QuestionAnswers.class);
        awaitFetch();
        assertEquals("/question_answers", server.takeRequest().getPath());
        assertEquals("Question Answers", answers.getTitle());
        assertShows(answers, "Largest ocean?", "The Pacific.");
    }

    @Test
    public void backShowsTheLoadedAdAndFinishes() throws Exception {
        respond("{\"data\":[]}");
        Topics topics = Robolectric.setupActivity(Topics.class);
        awaitFetch();
        // mInterstitialAd is private, so it is read by reflection. It is already loaded by the
        // time the fetch has ended.
        Field field = Topics.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(topics);
        assertTrue(ad.isLoaded());
        // The back key is consumed and the screen finishes. show() clears isLoaded, so a false
        // value afterwards proves the ad was shown.
        assertTrue(topics.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse("shown", ad.isLoaded());
        assertTrue(topics.isFinishing());
    }

    @Test
    public void progressDialogShowsAndCannotBeCancelled() {
        // Testing makes no fetch, so it serves here as a plain host activity for the dialog.
        AlertDialog dialog = new Config().setProgressDialog(Robolectric.setupActivity(Testing.class));
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    static void assertShows(Topics topics, String title, String message) {
        assertEquals(View.VISIBLE, topics.findViewById(R.id.llts).getVisibility());
        assertEquals(title, ((TextView) topics.findViewById(R.id.ttls)).getText().toString());
        assertEquals(message, ((TextView) topics.findViewById(R.id.desc)).getText().toString());
    }
}
