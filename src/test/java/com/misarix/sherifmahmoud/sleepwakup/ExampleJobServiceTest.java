/*
 * Exercises ExampleJobService: first its static window check on "HH:mm:ss" strings, then
 * onStartJob run under a default time zone picked so that local time is five past a given hour.
 * The helper seeds row 7, starts the job, polls for notification 1, stops the job and puts the
 * zone back. With the reminder on at 22:05 the notification carries a Continuous action opening
 * SleepCont and a Read action opening item 1 of SleepReadDetails; with it off, nothing is posted.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ExampleJobServiceTest {

    @Test
    public void windowHoldsItsStartButNotItsEndAndMayCrossMidnight() {
        // The window is half open: 21:50:00 is in, 22:04:59 is in, one second before the start is
        // out, and the end itself is out.
        assertTrue(ExampleJobService.isTimeBetweenTwoTimeS("21:50:00", "22:05:00", "21:50:00"));
        assertTrue(ExampleJobService.isTimeBetweenTwoTimeS("21:50:00", "22:05:00", "22:04:59"));
        assertFalse(ExampleJobService.isTimeBetweenTwoTimeS("21:50:00", "22:05:00", "21:49:59"));
        assertFalse(ExampleJobService.isTimeBetweenTwoTimeS("21:50:00", "22:05:00", "22:05:00"));

        // With the end before the start the window runs past midnight: 23:55 and 00:02 are in,
        // 00:06 is out.
        assertTrue(ExampleJobService.isTimeBetweenTwoTimeS("23:50:00", "00:05:00", "23:55:00"));
        assertTrue(ExampleJobService.isTimeBetweenTwoTimeS("23:50:00", "00:05:00", "00:02:00"));
        assertFalse(ExampleJobService.isTimeBetweenTwoTimeS("23:50:00", "00:05:00", "00:06:00"));

        // A start written as 24:00:00 gives false even for 00:05, which a wrap to 00:15 would
        // otherwise hold.
        assertFalse(ExampleJobService.isTimeBetweenTwoTimeS("24:00:00", "00:15:00", "00:05:00"));
    }

    /**
     * Runs the job with row 7 at the given state and the seeded evening time of 10 PM, in a zone
     * where it is now five past the given hour, and gives notification 1 if one is posted.
     */
    private Notification runJobAt(String alarmState, int hour) throws Exception {
        TimeZone saved = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes from current UTC time to the wanted local time, put into the range -720 to 719
        // for a valid GMT offset; the +2160 keeps Java's remainder from going negative. Example,
        // hour 22 at UTC 03:40: 1325 - 220 = 1105, (1105 + 2160) % 1440 = 385, 385 - 720 = -335,
        // so GMT-05:35 and local time 22:05.
        int offset = ((hour * 60 + 5 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE)) % 1440 + 2160) % 1440 - 720;
        // Builds an id such as "GMT-05:35", a custom zone form that TimeZone.getTimeZone accepts.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        try {
            Context context = RuntimeEnvironment.getApplication();
            DatabaseHelper db = new DatabaseHelper(context);
            db.addPerson();
            db.updateAlarm(alarmState, 7);
            ExampleJobService service = Robolectric.setupService(ExampleJobService.class);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // onStartJob returns true only when row 7 is "1".
            assertEquals(alarmState.equals("1"), service.onStartJob(null));
            // The notification may come after onStartJob returns, so this polls up to 20 times 100
            // ms, two seconds in all.
            for (int i = 0; i < 20 && shadowOf(manager).getNotification(1) == null; i++) {
                Thread.sleep(100);
            }
            service.onStopJob(null);
            return shadowOf(manager).getNotification(1);
        } finally {
            // The default zone is JVM-wide and every Calendar reads it, so it is restored even
            // when an assertion fails.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void jobInsideTheEveningWindowPostsTheNotificationWithBothActions() throws Exception {
        // Local time is 22:05, five minutes past the seeded 10 PM.
        Notification notification = runJobAt("1", 22);

        assertEquals("Time for the bedtime supplications", shadowOf(notification).getContentTitle());
        assertEquals(2, notification.actions.length);
        assertEquals("Continuous", notification.actions[0].title);
        Intent continuous = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(SleepCont.class.getName(), continuous.getComponent().getClassName());
        assertEquals("Read", notification.actions[1].title);
        Intent read = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        assertEquals(SleepReadDetails.class.getName(), read.getComponent().getClassName());
        // The Read action passes item number 1 in extra "DOAA".
        assertEquals(1, read.getIntExtra("DOAA", 0));
    }

    @Test
    public void jobWithTheReminderNotOnPostsNothingEvenAtNoon() throws Exception {
        // With the flag off the stored time is not read: the job must not check 12:00 instead.
        assertEquals(null, runJobAt("3", 12));
    }
}
