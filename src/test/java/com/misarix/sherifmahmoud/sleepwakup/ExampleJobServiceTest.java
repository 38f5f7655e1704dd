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
        assertTrue(ExampleJobService.isTimeBetweenTwoTimeS("21:50:00", "22:05:00", "21:50:00"));
        assertTrue(ExampleJobService.isTimeBetweenTwoTimeS("21:50:00", "22:05:00", "22:04:59"));
        assertFalse(ExampleJobService.isTimeBetweenTwoTimeS("21:50:00", "22:05:00", "21:49:59"));
        assertFalse(ExampleJobService.isTimeBetweenTwoTimeS("21:50:00", "22:05:00", "22:05:00"));

        assertTrue(ExampleJobService.isTimeBetweenTwoTimeS("23:50:00", "00:05:00", "23:55:00"));
        assertTrue(ExampleJobService.isTimeBetweenTwoTimeS("23:50:00", "00:05:00", "00:02:00"));
        assertFalse(ExampleJobService.isTimeBetweenTwoTimeS("23:50:00", "00:05:00", "00:06:00"));

        assertFalse(ExampleJobService.isTimeBetweenTwoTimeS("24:00:00", "00:15:00", "00:05:00"));
    }

    /**
     * Runs the job with row 7 at the given state and the evening time at 10 PM and this minute, in
     * a zone where it is now between 22:00 and 23:00, and gives notification 1 if one is posted.
     */
    private Notification runJobNow(String alarmState) throws Exception {
        TimeZone saved = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = (22 - utcHour + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        try {
            Context context = RuntimeEnvironment.getApplication();
            DatabaseHelper db = new DatabaseHelper(context);
            db.addPerson();
            db.updateAlarm(alarmState, 7);
            db.updateAlarm(String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)), 5);
            ExampleJobService service = Robolectric.setupService(ExampleJobService.class);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            assertTrue(service.onStartJob(null));
            for (int i = 0; i < 20 && shadowOf(manager).getNotification(1) == null; i++) {
                Thread.sleep(100);
            }
            service.onStopJob(null);
            return shadowOf(manager).getNotification(1);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void jobInsideTheEveningWindowPostsTheNotificationWithBothActions() throws Exception {
        Notification notification = runJobNow("1");

        assertEquals("Time for the bedtime supplications", shadowOf(notification).getContentTitle());
        assertEquals(2, notification.actions.length);
        assertEquals("Continuous", notification.actions[0].title);
        Intent continuous = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(SleepCont.class.getName(), continuous.getComponent().getClassName());
        assertEquals("Read", notification.actions[1].title);
        Intent read = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        assertEquals(SleepReadDetails.class.getName(), read.getComponent().getClassName());
        assertEquals(1, read.getIntExtra("DOAA", 0));
    }

    @Test
    public void jobWithTheReminderNotOnPostsNothing() throws Exception {
        assertEquals(null, runJobNow("3"));
    }
}
