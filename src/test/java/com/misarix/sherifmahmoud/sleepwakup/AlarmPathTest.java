/*
 * Sends the alarm broadcast to AlarmReceiverE and follows it to the notification: the receiver
 * must start RingtonePlayingService with extra "E", and that service, once run, must post
 * notification 0 with the bedtime text, a channel named "My Notifications" and two actions, the
 * first opening SleepCont. A second test seeds the settings table and calls DeviceBootReceiverE
 * twice: at the run's own SDK level it schedules nothing, and with SDK_INT forced to M it rebuilds
 * a daily RTC_WAKEUP alarm aimed at AlarmReceiverE at the stored time.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmPathTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void alarmBroadcastStartsTheServiceWhichPostsTheNotification() {
        context.sendBroadcast(new Intent(context, AlarmReceiverE.class));
        // The broadcast is only delivered when the main looper runs, so it is idled before the
        // started service is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent start = shadowOf(context).getNextStartedService();
        assertEquals(RingtonePlayingService.class.getName(), start.getComponent().getClassName());
        assertEquals("E", start.getStringExtra("extra"));

        // Runs the service with the very intent the receiver built, so its extra reaches
        // onStartCommand as in a real start; 0 is the flags and 1 the start id.
        Robolectric.buildService(RingtonePlayingService.class, start).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Time for the bedtime supplications", shadowOf(notification).getContentText());
        // getNotificationChannel gives null for an unknown id, so this also requires that the
        // channel was created before the notification was posted.
        assertEquals("My Notifications", manager.getNotificationChannel(notification.getChannelId()).getName());
        assertEquals(2, notification.actions.length);
        assertEquals(SleepCont.class.getName(),
                shadowOf(notification.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootBelowAndroidNRebuildsTheDailyAlarmAtTheStoredTime() {
        DatabaseHelper db = new DatabaseHelper(context);
        db.addPerson();
        // Row 7 at "1" turns the reminder on; row 5 at "30" sets the minute, while row 4 keeps the
        // "10" that addPerson seeds.
        db.updateAlarm("1", 7);
        db.updateAlarm("30", 5);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);

        new DeviceBootReceiverE().onReceive(context, boot);
        // At the run's own SDK level the receiver schedules nothing.
        assertEquals(null, shadowOf(alarmManager).getNextScheduledAlarm());

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is changed through reflection; the finally puts
        // it back so later tests in the same JVM see the true level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            new DeviceBootReceiverE().onReceive(context, boot);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The trigger is read in the default zone: the stored hour 10 and minute 30 come back as
        // 22:30.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmReceiverE.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
