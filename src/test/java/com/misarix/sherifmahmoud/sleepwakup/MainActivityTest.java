/*
 * Starts MainActivity over three states of the settings table. With an empty table it must seed
 * rows 1, 4, 5 and 7 and open Setup. With a language and the reminder stored it must show English
 * labels, keep exactly one job 123 across two launches and drop an old repeating alarm. The button
 * must toggle the pro label, and the label must open a store page.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);

    @Test
    public void firstLaunchSeedsSettingsAndOpensTheLanguagePicker() {
        // No addPerson here, so the table starts empty: the activity itself writes "0", "10", "0"
        // and "3" and opens the language picker.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("0", Settings.row(1));
        assertEquals("10", Settings.row(4));
        assertEquals("0", Settings.row(5));
        assertEquals("3", Settings.row(7));
        assertEquals(Setup.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchShowsTheChosenLanguageAndKeepsTheJobScheduledOnce() {
        db.addPerson();
        // Code "2" is English, as the labels below show.
        db.updateDB("2");
        db.updateAlarm("1", 7);
        // An alarm left from below Android N, as AlarmSetup sets it, gives way to the job.
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A repeating broadcast for AlarmReceiverE with request code 1; the last assertion
        // requires that no alarm is left after the launches.
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, 0, AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(context, 1, new Intent(context, AlarmReceiverE.class), PendingIntent.FLAG_UPDATE_CURRENT));

        Robolectric.setupActivity(MainActivity.class);
        // A second launch still leaves one pending job, so scheduling replaces job 123 rather than
        // adding another.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("Bedtime (Continous)", ((TextView) activity.findViewById(R.id.textViewSleepCont)).getText().toString());
        assertEquals("Alarm", ((TextView) activity.findViewById(R.id.textViewAlarm)).getText().toString());
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(123, job.getId());
        assertEquals(ExampleJobService.class.getName(), job.getService().getClassName());
        // A stored language means no language picker is opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(null, shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void buttonTogglesTheProLabelWhichOpensItsStorePage() {
        db.addPerson();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View pro = activity.findViewById(R.id.textViewPro);
        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill.
        Menu options = new PopupMenu(activity, pro).getMenu();
        activity.onCreateOptionsMenu(options);
        assertEquals("Settings", options.findItem(R.id.action_settings).getTitle().toString());
        View button = activity.findViewById(R.id.button4);

        button.performClick();
        assertEquals(View.VISIBLE, pro.getVisibility());
        button.performClick();
        // The second click hides the label with INVISIBLE, not GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, pro.getVisibility());

        pro.performClick();
        // Tapping the label starts an ACTION_VIEW intent for the store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sleepwakuppro", store.getDataString());
    }
}
