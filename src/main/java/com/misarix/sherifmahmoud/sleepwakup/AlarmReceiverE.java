/*
 * Relays an alarm broadcast to RingtonePlayingService, tagging the start intent with extra "E", so
 * senders' own intents need no extras.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiverE extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent serviceIntent = new Intent(context, RingtonePlayingService.class);
        serviceIntent.putExtra("extra", "E");
        context.startService(serviceIntent);

    }
}
