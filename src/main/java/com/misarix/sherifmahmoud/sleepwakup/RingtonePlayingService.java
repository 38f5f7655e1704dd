/*
 * Posts the evening reminder notification, with a tap target and two action buttons, each time the
 * service is started, then asks to stop itself. It cannot be bound, since onBind returns null.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class RingtonePlayingService extends Service
{
    MediaPlayer mMediaPlayer;
    private int startId;
    private boolean isRunning;
    private Context context;
    @Override
    public IBinder onBind(Intent arg0)
    {
        Log.e("MyActivity", "In the Morgan service");
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mainIntent = new Intent(this.getApplicationContext(), MainActivity.class);
        Intent contIntent = new Intent(this.getApplicationContext(), SleepCont.class);
        Intent readIntent = new Intent(this.getApplicationContext(), SleepReadDetails.class);
        readIntent.putExtra("DOAA", 1);

        // Prepare intent which is triggered if the
        // notification is selected
        PendingIntent mainPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);
        PendingIntent contPendingIntent = PendingIntent.getActivity(this, 0, contIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent readPendingIntent = PendingIntent.getActivity(this, 0, readIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String contLabel = getResources().getString(R.string.NotifCont);
        String readLabel = getResources().getString(R.string.NotifRead);
        String eveningText = getResources().getString(R.string.NotifEven);

        // From Android O on a notification needs a channel: the same one ExampleJobService posts to.
        String CHANNEL_ID = "my_channel_id_01";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Notification id 0 differs from the id 1 used by ExampleJobService.runold, so both
        // notifications can show at once. A repeat from either source replaces its own earlier
        // notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(eveningText)
                .setContentText(eveningText)
                .setSmallIcon(getNotificationIcon())
                .setContentIntent(mainPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(0)
                .setDefaults(Notification.DEFAULT_SOUND)
                .addAction(R.drawable.cont, contLabel, contPendingIntent)
                .addAction(R.drawable.read, readLabel, readPendingIntent);

        // Build the notification and issues it with notification manager.
        mNotificationManager.notify(0, builder.build());
        // stopSelf with the start id stops the service only if no newer start request has arrived
        // since this one.
        stopSelf(startId);
        // START_NOT_STICKY means the service is not restarted after its process is killed unless a
        // new start request arrives.
        return START_NOT_STICKY;
    }
    private int getNotificationIcon() {
        boolean useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.notifw : R.drawable.notifc;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }
}
