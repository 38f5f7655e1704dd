/*
 * Rebuilds the daily evening AlarmManager alarm from stored settings, but only below Android N,
 * where the alarm is not a persisted job. It reads row 7, and when that is "1" it reads the hour
 * and minute from rows 4 and 5. It then schedules AlarmReceiverE with request code 1, the same as
 * AlarmSetup.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import java.util.Calendar;

public class DeviceBootReceiverE extends BroadcastReceiver {

    private DatabaseHelper db;
    String eAlarm;
    int EH, EM;
    final Calendar calendar = Calendar.getInstance();

    @Override
    public void onReceive(final Context context, Intent intent) {

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            db = new DatabaseHelper(context);
            Cursor result;

            result = db.getPerson(7);
            if (result != null && result.moveToFirst()) {
                eAlarm = result.getString(result.getColumnIndex(DatabaseHelper.COLUMN_NAME));
            }
            result.close();

            if (eAlarm.equals("1")) {

                result = db.getPerson(4);
                if (result != null && result.moveToFirst()) {
                    EH = result.getInt(result.getColumnIndex(DatabaseHelper.COLUMN_NAME));
                }
                result.close();
                result = db.getPerson(5);
                if (result != null && result.moveToFirst()) {
                    EM = result.getInt(result.getColumnIndex(DatabaseHelper.COLUMN_NAME));
                }
                result.close();

                // EH and EM stay 0 when a row is missing. For example, EH 10 and EM 30 give 22:30
                // today, or 22:30 tomorrow if that time has passed.
                if (EH >= 0 && EM >= 0) {
                    calendar.set(Calendar.HOUR, EH);
                    calendar.set(Calendar.MINUTE, EM);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.AM_PM, Calendar.PM);
                    // No extras are needed because AlarmReceiverE adds "E" itself. Flags 0 reuse
                    // an existing PendingIntent with code 1, so setRepeating replaces the alarm
                    // rather than duplicating it.
                    PendingIntent pi = PendingIntent.getBroadcast(context, 1, new Intent(context, AlarmReceiverE.class), 0);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
                }

            }
        }

    }
}
