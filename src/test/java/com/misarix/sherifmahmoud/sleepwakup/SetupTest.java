/*
 * Drives the language picker Setup. A button stores its code in row 1 and passes the same code as
 * extra "extra" to the next screen. While row 7 still holds its seeded "3", the next screen is
 * AlarmSetup and back is refused with a toast; once row 7 holds another state, the next screen is
 * MainActivity and back closes the screen.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void pickOnFirstRunStoresTheCodeAndGoesToTheAlarmScreen() {
        db.addPerson();
        Setup activity = Robolectric.setupActivity(Setup.class);

        // The Turkish button stores code "7".
        activity.findViewById(R.id.buttonTurkish).performClick();

        assertEquals("7", Settings.row(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmSetup.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("extra"));
        // The picker ends itself after starting the next screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickLaterGoesToTheMainMenu() {
        db.addPerson();
        // Row 7 at "0" is enough for a later run, so MainActivity follows.
        db.updateAlarm("0", 7);
        Setup activity = Robolectric.setupActivity(Setup.class);

        activity.findViewById(R.id.buttonEnglish).performClick();

        assertEquals("2", Settings.row(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("extra"));
    }

    @Test
    public void backIsRefusedUntilALanguageIsPickedOnFirstRun() {
        db.addPerson();
        Setup activity = Robolectric.setupActivity(Setup.class);

        activity.onBackPressed();

        assertEquals("Please Choose Language !! من فضلك اختر لغة", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With row 7 at "1" a new Setup lets back close it.
        db.updateAlarm("1", 7);
        Setup later = Robolectric.setupActivity(Setup.class);
        later.onBackPressed();
        assertTrue(later.isFinishing());
    }
}
