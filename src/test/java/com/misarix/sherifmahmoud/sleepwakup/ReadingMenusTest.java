/*
 * Checks both reading menus in a chosen language: the title follows the stored code, and an entry
 * starts its details screen with its item number in extra "DOAA". For the waking menu the details
 * screen is built from that intent and must show the matching text and description.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadingMenusTest {
    /**
     * Seeds the table, then stores the language code in row 1: "3" gives French titles, "1"
     * Arabic.
     */
    private void language(String code) {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.addPerson();
        db.updateDB(code);
    }

    @Test
    public void bedtimeMenuTitleByLanguageAndEntryOpensItsItem() {
        language("3");
        SleepReadMenu menu = Robolectric.setupActivity(SleepReadMenu.class);
        assertEquals("Avant de dormir (Lisible)", ((TextView) menu.findViewById(R.id.textView5)).getText().toString());
        assertEquals("16-Tasbeeh...التسبيح", ((TextView) menu.findViewById(R.id.textSleep_16)).getText().toString());

        menu.findViewById(R.id.textSleep_16).performClick();

        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(SleepReadDetails.class.getName(), intent.getComponent().getClassName());
        // The extra is the entry's number counted from 1, so the last bedtime entry sends 16.
        assertEquals(16, intent.getIntExtra("DOAA", 0));
    }

    @Test
    public void wakingMenuTitleByLanguageAndEntryOpensItsItem() {
        language("1");
        WakeReadMenu menu = Robolectric.setupActivity(WakeReadMenu.class);
        assertEquals("أذكار الاستيقاظ", ((TextView) menu.findViewById(R.id.textView)).getText().toString());

        menu.findViewById(R.id.textWake_3).performClick();

        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(WakeReadDetails.class.getName(), intent.getComponent().getClassName());
        // Entry 3 shows array index 2, because WakeReadDetails subtracts one from the extra before
        // indexing both arrays.
        WakeReadDetails details = Robolectric.buildActivity(WakeReadDetails.class, intent).setup().get();
        assertEquals(details.getResources().getStringArray(R.array.wake_doaa)[2],
                ((TextView) details.findViewById(R.id.textViewDoaa)).getText().toString());
        assertEquals(details.getResources().getStringArray(R.array.wake_desc)[2],
                ((TextView) details.findViewById(R.id.textViewDoaaDesc)).getText().toString());
    }
}
