/*
 * Checks the dashboard and the screens it leads to, in Robolectric. The first test launches the
 * manifest's launcher activity and reads each grid tile's title and icon. It then clicks each tile
 * and compares the started intent with the expected target and its "type" extra. The second test
 * starts the intro screen with each type and checks which activity its start button opens and that
 * the intro finishes. The third switches the Testing screen's bottom navigation and reads its
 * message.
 */
package com.ixnerix.eduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Tile titles in grid order. The first test indexes both this array and opens by position, so
     * the two must stay aligned.
     */
    static final String[] TITLES = {"Country", "Economic Question", "Math Quiz", "KBC Quiz", "Topics",
            "Question Answers", "News Reading"};

    @Test
    public void launcherShowsTheTilesAndTheyRouteByTitle() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher is MainActivity before driving it.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        GridView grid = home.findViewById(R.id.list);
        assertEquals(TITLES.length, grid.getAdapter().getCount());
        for (int i = 0; i < TITLES.length; i++) {
            // With a null convertView, getView builds a fresh tile, so no recycled view is
            // checked.
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(TITLES[i], ((TextView) tile.findViewById(R.id.ttls)).getText());
            ImageView icon = tile.findViewById(R.id.imgs);
            // Only the first tile, Country, uses the quizes drawable, and every other tile shows
            // the launcher icon.
            assertEquals(i == 0 ? R.drawable.quizes : R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // The expected target of each tile. The null is for Math Quiz, whose click starts nothing.
        String[] opens = {Country.class.getName(), StartActivityActivitys.class.getName(), null,
                StartActivityActivitys.class.getName(), StartActivityActivitys.class.getName(),
                StartActivityActivitys.class.getName(), Readings.class.getName()};
        for (int i = 0; i < TITLES.length; i++) {
            grid.getAdapter().getView(i, null, grid).performClick();
            // Each click's intent is taken off the shadow's queue, so one leftover intent would
            // shift every later check.
            Intent started = shadowOf(home).getNextStartedActivity();
            if (opens[i] == null) {
                assertNull(TITLES[i], started);
            } else {
                assertEquals(opens[i], started.getComponent().getClassName());
                assertEquals(TITLES[i], started.getStringExtra("type"));
            }
        }
    }

    @Test
    public void introStartOpensTheScreenOfItsTypeAndFinishes() {
        // Each pair is a type extra and the class it should open. Math Quiz maps to null: start
        // opens nothing, yet the intro still finishes.
        String[][] routes = {{"KBC Quiz", "KBCQuiz"}, {"Topics", "Topics"}, {"Economic Question", "EconomicQuestion"},
                {"Question Answers", "QuestionAnswers"}, {"Readings", "Readings"}, {"Math Quiz", null}};
        for (String[] route : routes) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivityActivitys.class).putExtra("type", route[0]);
            StartActivityActivitys intro = Robolectric.buildActivity(StartActivityActivitys.class, intent).setup().get();
            assertFalse(intro.getSupportActionBar().isShowing());
            intro.findViewById(R.id.submit_next).performClick();
            Intent started = shadowOf(intro).getNextStartedActivity();
            assertEquals(route[1] == null ? null : "com.ixnerix.eduction." + route[1],
                    started == null ? null : started.getComponent().getClassName());
            assertTrue(intro.isFinishing());
        }
    }

    @Test
    public void testingNavigationSetsTheMessage() {
        Testing testing = Robolectric.setupActivity(Testing.class);
        BottomNavigationView navigation = testing.findViewById(R.id.navigation);
        TextView message = testing.findViewById(R.id.message);
        // Each selected item sets its own text, for example vocab gives Notifications.
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        assertEquals("Dashboard", message.getText().toString());
        navigation.setSelectedItemId(R.id.vocab);
        assertEquals("Notifications", message.getText().toString());
        navigation.setSelectedItemId(R.id.navigation_home);
        assertEquals("Home", message.getText().toString());
    }
}
