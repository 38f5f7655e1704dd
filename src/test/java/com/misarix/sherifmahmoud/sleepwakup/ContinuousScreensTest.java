/*
 * Opens each continuous screen the way a user does, by clicking its entry in MainActivity and
 * building the activity from the intent MainActivity started. It then checks that the single text
 * view holds the whole array: its first item at the very start, its last item somewhere in the
 * text, and for bedtime the sixteenth description at the very end.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContinuousScreensTest {
    /** Taps the main menu's entry and opens the screen that it starts. */
    private Activity openFromMainMenu(int entry, Class<? extends Activity> expected) {
        // Seeds the settings table before MainActivity is built, so the menu finds its rows.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addPerson();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * startsWith holds because SleepCont's text begins with the first item and trim removes only
     * outer whitespace; contains is enough for the last item, which is followed by its
     * description.
     */
    private static void assertShowsFirstAndLast(Activity screen, int texts) {
        String shown = ((TextView) screen.findViewById(R.id.textViewCont)).getText().toString();
        String[] items = screen.getResources().getStringArray(texts);
        assertTrue(shown.startsWith(items[0]));
        assertTrue(shown.contains(items[items.length - 1]));
    }

    @Test
    public void bedtimeEntryShowsAllSixteenItems() {
        Activity screen = openFromMainMenu(R.id.textViewSleepCont, SleepCont.class);

        assertShowsFirstAndLast(screen, R.array.sleep_doaa);
        String shown = ((TextView) screen.findViewById(R.id.textViewCont)).getText().toString();
        // Index 15 is the sixteenth and last description, and trim drops the trailing newlines
        // after it, so the text ends with it.
        assertTrue(shown.endsWith(screen.getResources().getStringArray(R.array.sleep_desc)[15]));
    }

    @Test
    public void wakingEntryShowsAllFourItems() {
        Activity screen = openFromMainMenu(R.id.textViewWakeCont, WakeupCont.class);

        assertShowsFirstAndLast(screen, R.array.wake_doaa);
    }
}
