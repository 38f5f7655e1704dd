/*
 * Opens AlarmSetup over a seeded settings table with row 7 set to a chosen state, then checks what
 * it leaves behind: job 123 in JobScheduler, rows 4, 5 and 7, the last toast and field errors. A
 * seeded state of "3" is turned into "1", schedules the job and returns to MainActivity with no
 * input. From state "0" the button saves the typed time and schedules; an empty hour is refused.
 * Unchecking the switch stores "0" and cancels the job. The hour and minute fields refuse text
 * outside their ranges as it is typed.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmSetupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);
    private final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    /**
     * addPerson seeds the defaults, row 4 at "10" among them, before row 7 is overwritten; extra
     * "2" is the English code that Setup passes on, which is why the labels checked here are
     * English.
     */
    private AlarmSetup open(String alarmState) {
        db.addPerson();
        db.updateAlarm(alarmState, 7);
        Intent intent = new Intent(context, AlarmSetup.class).putExtra("extra", "2");
        return Robolectric.buildActivity(AlarmSetup.class, intent).setup().get();
    }

    @Test
    public void seededStateSchedulesTheJobAndReturnsToTheMenu() {
        AlarmSetup activity = open("3");

        // 123 is the job id the app schedules under; getPendingJob gives null when no such job
        // exists, as later tests rely on.
        assertEquals(123, scheduler.getPendingJob(123).getId());
        assertEquals("1", Settings.row(7));
        // State "3" sends the screen straight back to the menu and ends it, and row 7 now reads
        // "1".
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activateSavesTheTimeSchedulesAndToastsIt() {
        AlarmSetup activity = open("0");
        assertEquals("Activate", ((TextView) activity.findViewById(R.id.start_alarmE)).getText().toString());

        ((Switch) activity.findViewById(R.id.switchE)).setChecked(true);
        ((EditText) activity.findViewById(R.id.etEvenHours)).setText("9");
        ((EditText) activity.findViewById(R.id.etEvenMin)).setText("30");
        // The click comes after the switch is on and both fields are filled with 9 and 30.
        activity.findViewById(R.id.start_alarmE).performClick();

        assertEquals("9", Settings.row(4));
        assertEquals("30", Settings.row(5));
        assertEquals("1", Settings.row(7));
        assertEquals(123, scheduler.getPendingJob(123).getId());
        // Hour and minute are joined by a colon with no padding on the hour, so 9 and 30 read
        // "9:30".
        assertEquals("9:30", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyHourShowsItsErrorAndSchedulesNothing() {
        AlarmSetup activity = open("0");
        ((Switch) activity.findViewById(R.id.switchE)).setChecked(true);
        EditText hour = activity.findViewById(R.id.etEvenHours);
        hour.setText("");

        activity.findViewById(R.id.start_alarmE).performClick();

        // The error text gives the allowed hour range; nothing is scheduled and row 4 keeps its
        // seeded "10".
        assertEquals("1 -> 12", hour.getError().toString());
        assertEquals(null, scheduler.getPendingJob(123));
        assertEquals("10", Settings.row(4));
    }

    @Test
    public void switchingOffStoresZeroAndCancelsTheJob() {
        AlarmSetup activity = open("1");
        // Schedules directly so there is a job for the switch to cancel.
        activity.scheduleJob();

        ((Switch) activity.findViewById(R.id.switchE)).setChecked(false);

        // Unchecking alone, with no button press, writes "0" and removes the job.
        assertEquals("0", Settings.row(7));
        assertEquals(null, scheduler.getPendingJob(123));
    }

    @Test
    public void fieldsRefuseValuesOutOfRange() {
        AlarmSetup activity = open("1");
        EditText hour = activity.findViewById(R.id.etEvenHours);
        EditText minute = activity.findViewById(R.id.etEvenMin);

        hour.setText("1");
        // Appending "3" to "1" would give 13, over 12, so it is refused and the text stays "1";
        // appending "2" gives 12, which is accepted.
        hour.append("3");
        assertEquals("1", hour.getText().toString());
        hour.append("2");
        assertEquals("12", hour.getText().toString());
        // A digit typed before the others is checked where it stands.
        hour.setText("2");
        hour.getText().insert(0, "1");
        assertEquals("12", hour.getText().toString());
        minute.setText("5");
        // Putting "6" before "5" would make 65, over 59, so the field keeps "5".
        minute.getText().insert(0, "6");
        assertEquals("5", minute.getText().toString());
        // Text that is set whole goes through the same check: "60" and the non-digit "x" both
        // leave the field empty.
        minute.setText("60");
        assertEquals("", minute.getText().toString());
        minute.setText("x");
        assertEquals("", minute.getText().toString());
    }
}
