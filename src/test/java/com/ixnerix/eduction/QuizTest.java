/*
 * Drives the quiz screens against the test server with a reply of two questions. The answer
 * letters differ in case, lower b and upper D, and both must resolve to the right option. One test
 * answers right, then wrong, and checks the colours, the locked options, the shown answer and the
 * timed move to the next question. The other checks that KBCQuiz and Country each ask their own
 * endpoint and set their own title.
 */
package com.ixnerix.eduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest extends ServerTest {
    /**
     * The ans field names the right option by letter: b is Paris, optb, and D is 4, optd.
     */
    static final String QUESTIONS = "{\"data\":["
            + "{\"question\":\"Capital of France?\",\"ans\":\"b\",\"opta\":\"Rome\",\"optb\":\"Paris\",\"optc\":\"Oslo\",\"optd\":\"Bern\"},"
            + "{\"question\":\"2 + 2?\",\"ans\":\"D\",\"opta\":\"3\",\"optb\":\"5\",\"optc\":\"22\",\"optd\":\"4\"}]}";
    static final int[] OPTIONS = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};

    @Test
    public void answersAreMarkedThenTheNextQuestionComesUntilTheEnd() throws Exception {
        respond(QUESTIONS);
        EconomicQuestion quiz = Robolectric.setupActivity(EconomicQuestion.class);
        awaitFetch();
        // The base EconomicQuestion screen fetches the economic_quiz endpoint.
        assertEquals("/economic_quiz", server.takeRequest().getPath());
        assertQuestion(quiz, "Capital of France?");

        quiz.findViewById(R.id.opt2).performClick();
        // A right tap turns green, locks all four options and names the right answer.
        assertMarked(quiz, R.id.opt2, R.drawable.green_bgs, "Correct Answer : Paris");
        // After two seconds of looper time the next question appears, with the options enabled
        // again and the old background reset to btn_bgs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertQuestion(quiz, "2 + 2?");
        assertEquals(R.drawable.btn_bgs, shadowOf(quiz.findViewById(R.id.opt2).getBackground()).getCreatedFromResId());

        quiz.findViewById(R.id.opt1).performClick();
        // A wrong tap turns red and still names the right answer, 4.
        assertMarked(quiz, R.id.opt1, R.drawable.red_bgs_squre, "Correct Answer : 4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // On the last question the wait brings no new question: the same question stays, with its
        // options enabled again.
        assertQuestion(quiz, "2 + 2?");
    }

    @Test
    public void kbcQuizAndCountryAskTheirOwnEndpoints() throws Exception {
        respond(QUESTIONS);
        assertEquals("KBC Quiz", Robolectric.setupActivity(KBCQuiz.class).getTitle());
        awaitFetch();
        assertEquals("/kbc_quiz", server.takeRequest().getPath());
        // Each screen takes its own queued reply, and the requests are read back in order.
        respond(QUESTIONS);
        Country country = Robolectric.setupActivity(Country.class);
        awaitFetch();
        assertEquals("/country_quiz", server.takeRequest().getPath());
        assertEquals("Country", country.getTitle());
        assertQuestion(country, "Capital of France?");
    }

    static void assertQuestion(EconomicQuestion quiz, String question) {
        assertEquals(question, ((TextView) quiz.findViewById(R.id.title_of_question)).getText().toString());
        for (int id : OPTIONS) {
            assertTrue(quiz.findViewById(id).isEnabled());
        }
    }

    /**
     * Checks that the tapped option has the given background, that all four options are disabled,
     * and that the answer line matches.
     */
    static void assertMarked(EconomicQuestion quiz, int tapped, int background, String correct) {
        assertEquals(background, shadowOf(quiz.findViewById(tapped).getBackground()).getCreatedFromResId());
        for (int id : OPTIONS) {
            assertFalse(quiz.findViewById(id).isEnabled());
        }
        assertEquals(correct, ((TextView) quiz.findViewById(R.id.correct_ans)).getText().toString());
    }
}
