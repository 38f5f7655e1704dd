/*
 * Runs as a periodic background job that decides whether to post a reminder notification.
 * onStartJob reads a flag from database row 7. Only when that flag is "1" does it load an hour and
 * a minute from rows 4 and 5 into EH and EM and hand off to a worker thread. That thread calls
 * compareDates, which builds a 15-minute window starting 12 hours after the stored time and calls
 * runold to post the notification when the current clock time falls inside it. The thread then
 * idles about five seconds, checking the jobCancelled flag set by onStopJob, before reporting the
 * job finished.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ExampleJobService extends JobService  {
    private static final String TAG = "ExampleJobService";

    /**
     * onStopJob writes this flag on the main thread and the worker loop reads it; volatile makes
     * the write visible to that other thread.
     */
    private volatile boolean jobCancelled = false;
    private boolean isRunning;
    private DatabaseHelper db;
    int EH, EM;
    private Date dateCompareOne;
    private Date dateCompareTwo;
    private int HourOne;
    private int MinuteOne;
    private int HourTwo;
    private int MinuteTwo;
    /**
     * Parses "HH:mm" text for parseDate. SimpleDateFormat keeps mutable state, so this one
     * instance is not meant for concurrent use.
     */
    SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat, Locale.US);
    private Date date;
    public static final String inputFormat = "HH:mm";
    private NotificationManagerCompat notifManager;
    String eAlarm;

    @Override
    public boolean onStartJob(final JobParameters params) {
        // The rows are read fresh on each job run, so a changed setting takes effect on the next
        // period.
        db = new DatabaseHelper(getApplicationContext());
        Cursor curs = db.getPerson(7);
        if (curs != null && curs.moveToFirst()) {
            eAlarm = curs.getString(curs.getColumnIndex("value"));
        }
        curs.close();
        // When the flag is not "1" there is no reminder to check, so the job ends at once.
        if (eAlarm.equals("1"))
        {
            // Rows 4 and 5 are read only on this branch. If a row has no data, EH or EM keeps its
            // earlier value on this instance, or 0 on a new one.
            Cursor curs2 = db.getPerson(4);
            if (curs2 != null && curs2.moveToFirst()) {
                EH = curs2.getInt(curs2.getColumnIndex("value"));
            }
            curs2.close();
            Cursor curs3 = db.getPerson(5);
            if (curs3 != null && curs3.moveToFirst()) {
                EM = curs3.getInt(curs3.getColumnIndex("value"));
            }
            curs3.close();
            Log.d(TAG, "Job started");
        }
        else
            return false;
        // Returning true tells JobScheduler the work goes on in another thread, so the job stays
        // active until jobFinished is called.
        doBackgroundWork(params);
        return true;
    }

    private void doBackgroundWork(final JobParameters params) {
        // onStartJob runs on the main thread, so the time check and the notification are done on a
        // worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A ParseException is only printed, and the loop below still runs, so the job
                    // still reaches jobFinished unless it is cancelled.
                    compareDates();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Five one-second sleeps keep the job alive about five seconds. A cancellation is
                // seen at the start of the next pass, and then jobFinished is not called.
                for (int i = 0; i < 5; i++) {
                    Log.d(TAG, "run: " + i);
                    if (jobCancelled) {
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.d(TAG, "Job finished");
                // false asks for no reschedule of this run; the periodic schedule still fires at
                // the next interval.
                ExampleJobService.this.jobFinished(params, false);
            }
        }).start();
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(TAG, "Job cancelled before completion");
        // This only stops the worker at its next check. Returning true asks JobScheduler to
        // reschedule this run.
        jobCancelled = true;

        return true;
    }
    /**
     * Builds and posts the reminder as notification id 1. Tapping it opens MainActivity, and two
     * actions open SleepCont and SleepReadDetails, the latter with extra DOAA=1. The three
     * PendingIntents share request code 0 but target different activities, so they stay distinct.
     */
    public int runold()
    {
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mainIntent = new Intent(this.getApplicationContext(), MainActivity.class);
        Intent contIntent = new Intent(this.getApplicationContext(), SleepCont.class);
        Intent readIntent = new Intent(this.getApplicationContext(), SleepReadDetails.class);
        readIntent.putExtra("DOAA", 1);
        PendingIntent mainPendingIntent = null;
        PendingIntent contPendingIntent = null;
        PendingIntent readPendingIntent = null;
        // From Android 12 every PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching existing PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mainPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            contPendingIntent = PendingIntent.getActivity(this, 0, contIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            readPendingIntent = PendingIntent.getActivity(this, 0, readIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else
        {
            mainPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            contPendingIntent = PendingIntent.getActivity(this, 0, contIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            readPendingIntent = PendingIntent.getActivity(this, 0, readIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String contLabel = getResources().getString(R.string.NotifCont);
        String readLabel = getResources().getString(R.string.NotifRead);
        String eveningText = getResources().getString(R.string.NotifEven);
        String CHANNEL_ID = "my_channel_id_01";
        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // change its lights or vibration, so these settings apply only when the channel is first
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            mChannel.setDescription(eveningText);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // Create Notification using NotificationCompat.Builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // Set Required Fields
        builder.setContentTitle(eveningText)
                .setContentText(eveningText)
                .setSmallIcon(getNotificationIcon())
                .setContentIntent(mainPendingIntent)
                .setAutoCancel(true)//Dismiss from notif. area
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(0)
                .setDefaults(Notification.DEFAULT_SOUND)
                .addAction(R.drawable.cont, contLabel, contPendingIntent)
                .addAction(R.drawable.read, readLabel, readPendingIntent);
        // Build Notification with Notification Manager
        mNotificationManager.notify(1, builder.build());

        return START_NOT_STICKY;
    }
    private int getNotificationIcon() {
        // From Lollipop on, the white icon is used, because the system draws small icons only from
        // their alpha.
        boolean useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.notifw : R.drawable.notifc;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }
    /**
     * Builds the window from EH and EM: the start is (EH+12):EM and the end is 15 minutes later,
     * carrying into the next hour and wrapping hour 24 to 0. For example, EH=11 and EM=50 give a
     * start of 23:50:00 and an end of 00:05:00. The current time is formatted the same way, and
     * runold is called only when it lies in the window.
     */
    private void compareDates() throws ParseException
    {
        Calendar cal = Calendar.getInstance();
        MinuteOne = EM;
        MinuteTwo = MinuteOne + 15;
        // If EH is 12 or more, HourOne reaches 24 or beyond, the start string fails the pattern in
        // isTimeBetweenTwoTimeS, and no notification is posted.
        HourOne = EH + 12;
        HourTwo = HourOne;
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // One carry is enough, because a valid minute plus 15 is at most 74.
        if (MinuteTwo > 59)
        {
            HourTwo += 1;
            if ( HourTwo == 24) {
                HourTwo = 0;
            }
            MinuteTwo -= 60;
        }
        String mMinuteOne, mMinuteTwo,sHour,sMinute, sHourOne, sHourTwo,sSecond;
        // Each value is zero-padded to two digits because the pattern in isTimeBetweenTwoTimeS
        // requires exactly two digits per field.
        if (MinuteOne < 10)

            mMinuteOne = "0" + MinuteOne ;
        else
            mMinuteOne= String.valueOf(MinuteOne);

        if (MinuteTwo < 10)
            mMinuteTwo = "0" + MinuteTwo ;
        else
            mMinuteTwo= String.valueOf(MinuteTwo);

        if (hour < 10)
            sHour = "0" + hour ;
        else
            sHour= String.valueOf(hour);

        if (minute < 10)
            sMinute = "0" + minute ;
        else
            sMinute= String.valueOf(minute);

        if (HourOne < 10)
            sHourOne = "0" + HourOne ;
        else
            sHourOne= String.valueOf(HourOne);

        if (HourTwo < 10)
            sHourTwo = "0" + HourTwo ;
        else
            sHourTwo= String.valueOf(HourTwo);

        if (second < 10)
            sSecond = "0" + second ;
        else
            sSecond= String.valueOf(second);

        String specificTime = sHourOne+":"+mMinuteOne+":00";
        String specificTime1 = sHourTwo+":"+mMinuteTwo+":00";
        String strDate = sHour+":"+sMinute+":"+sSecond;
        if (isTimeBetweenTwoTimeS(specificTime,specificTime1, strDate)) {
            runold();
        }
    }

    /**
     * Returns the epoch, Date(0), instead of throwing when the text does not match "HH:mm".
     */
    private Date parseDate(String date)
    {
        try
        {
            return inputParser.parse(date);
        }
        catch (java.text.ParseException e)
        {
            return new Date(0);
        }
    }
    /**
     * Checks whether currentTime lies in the window from initialTime (inclusive) to finalTime
     * (exclusive), including windows that cross midnight. All three times are parsed onto the same
     * base day. A time earlier than the end is moved a day later, and the end is moved a day later
     * when the current time is past it. For 23:50:00 to 00:05:00 at 00:02:00: the current time
     * moves to the next day, the start stays, the end moves to the next day, and 23:50 <= 00:02 <
     * 00:05 gives true. Strings that fail the pattern give false.
     */
    public static boolean isTimeBetweenTwoTimeS(String initialTime, String finalTime, String currentTime) {

        // Accepts only HH:mm:ss with hours 00-23, so strings that pass this check parse without
        // error below.
        String reg = "^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$";

        boolean valid = false;
        if (initialTime.matches(reg) && finalTime.matches(reg)
                && currentTime.matches(reg)) {
            //Start Time
            java.util.Date inTime=null;
            try {
                inTime = new SimpleDateFormat("HH:mm:ss").parse(initialTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(inTime);

            //Current Time
            java.util.Date checkTime=null;
            try {
                checkTime = new SimpleDateFormat("HH:mm:ss").parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTime(checkTime);

            //End Time
            java.util.Date finTime=null;
            try {
                finTime = new SimpleDateFormat("HH:mm:ss").parse(finalTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(finTime);

            // For a same-day window of 21:50 to 22:05 at 21:55, both the current time and the
            // start move a day later, keeping their order. At 22:10 the current time is not moved,
            // so it falls before the shifted start and the result is false.
            if (checkTime.compareTo(finTime) < 0) {
                calendar3.add(Calendar.DATE, 1);
                checkTime = calendar3.getTime();
            }

            if (inTime.compareTo(finTime) < 0) {
                calendar1.add(Calendar.DATE, 1);
                inTime = calendar1.getTime();
            }

            if (!checkTime.before(inTime)) {
                if (checkTime.after(finTime)) {
                    calendar2.add(Calendar.DATE, 1);
                    finTime = calendar2.getTime();
                }
                if (checkTime.before(finTime)) {
                    valid = true;
                }
            }
        }
        return valid;
    }
}
