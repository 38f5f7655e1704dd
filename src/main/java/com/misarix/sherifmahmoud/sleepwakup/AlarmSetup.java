/*
 * Lets the user switch a daily evening alarm on or off and pick its hour and minute, with labels
 * chosen by a language code passed in the "extra" intent extra. The settings live in
 * DatabaseHelper rows 4 (hour), 5 (minute) and 7 (state: "0" off, "1" on, "3" as seeded). On
 * Android N and later the alarm is a persisted JobScheduler job with id 123. Below N it is a daily
 * repeating AlarmManager broadcast to AlarmReceiverE with request code 1. Enabling, cancelling and
 * DeviceBootReceiverE must all use that id and request code to act on the same alarm.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AlarmSetup extends Activity {

    private Switch mySwitch;
    private Switch mySwitchE;
    AlarmManager alarmManager, alarmManagerE;
    private PendingIntent pending_intent, pending_intentE;
    private TextView alarmTextView;
    private Context context;
    private DatabaseHelper db;
    private String eAlarm;

    private static AlarmSetup inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        this.context = this;

        final EditText edEH = findViewById(R.id.etEvenHours);
        final EditText edEM = findViewById(R.id.etEvenMin);
        // Input is bounded to 0–12 hours and 0–59 minutes; hours are later treated as PM, so 10
        // becomes 22:00.
        edEH.setFilters(new InputFilter[]{new InputFilterMinMax("0", "12")});
        edEM.setFilters(new InputFilter[]{new InputFilterMinMax("0", "59")});

        db = new DatabaseHelper(this);

        // The cancel intent has no extras, yet it still matches the scheduled one, because
        // PendingIntent matching ignores extras and compares the target component.
        Intent myIntentCancelE = new Intent(context, AlarmReceiverE.class);
        Intent myIntentE = new Intent(context, AlarmReceiverE.class);

        final Button start_alarmE = findViewById(R.id.start_alarmE);
        alarmManagerE = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The schedule paths overwrite only hour, minute, second and AM/PM, so the date and
        // milliseconds are those of the moment this Calendar was created, or of the button press.
        final Calendar calendarE = Calendar.getInstance();

        mySwitchE = findViewById(R.id.switchE);

        TextView tvH = findViewById(R.id.tvEhours);
        TextView tvM = findViewById(R.id.tvEmin);
        Button saE = findViewById(R.id.start_alarmE);

        // A language code from "1" to "7" picks the switch, label and button texts; any other
        // value leaves the layout's own texts.
        String language = getIntent().getExtras().getString("extra");

        if (language.equals("1")) {
            mySwitchE.setText("منبه أذكار النوم");
            tvH.setText("الساعة مساءا");
            tvM.setText("الدقيقة");
            saE.setText("تفعيل");
        } else if (language.equals("2")) {
            mySwitchE.setText("Bedtime Supplication Alarm");
            tvH.setText("Housrs PM");
            tvM.setText("Minutes");
            saE.setText("Activate");
        } else if (language.equals("3")) {
            mySwitchE.setText("Alarme Supplication de dormir");
            tvH.setText("Heures PM");
            tvM.setText("Minutes");
            saE.setText("Activer");
        } else if (language.equals("4")) {
            mySwitchE.setText("Schlafen Supplication Alarm");
            tvH.setText("Std PM");
            tvM.setText("Minuten");
            saE.setText("Aktivieren");
        } else if (language.equals("5")) {
            mySwitchE.setText("Alarma de dormir");
            tvH.setText("Horas PM");
            tvM.setText("Minutos");
            saE.setText("Activar");
        } else if (language.equals("6")) {
            mySwitchE.setText("TIDUR Doa Alarm");
            tvH.setText("Jam PM");
            tvM.setText("Menit");
            saE.setText("Mengaktifkan");
        } else if (language.equals("7")) {
            mySwitchE.setText("UYKUDAN Alarmi");
            tvH.setText("Saatler PM");
            tvM.setText("Dakika");
            saE.setText("etkinleştirme");
        }

        // Row 7 gives the alarm state, and rows 4 and 5 prefill the hour and minute fields. The
        // value column has INTEGER affinity, but getString returns its text form, e.g. "10".
        Cursor result;
        result = db.getPerson(7);
        if (result != null && result.moveToFirst()) {
            eAlarm = result.getString(result.getColumnIndex(DatabaseHelper.COLUMN_NAME));
        }
        result.close();
        result = db.getPerson(4);
        if (result != null && result.moveToFirst()) {
            edEH.setText(result.getString(result.getColumnIndex(DatabaseHelper.COLUMN_NAME)));
        }
        result.close();
        result = db.getPerson(5);
        if (result != null && result.moveToFirst()) {
            edEM.setText(result.getString(result.getColumnIndex(DatabaseHelper.COLUMN_NAME)));
        }
        result.close();

        // Turning the switch on only reveals the fields and button; nothing is scheduled until the
        // button is pressed. Turning it off stores "0" in row 7 and removes either the job or the
        // alarm, whichever this Android version uses.
        mySwitchE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    start_alarmE.setVisibility(View.VISIBLE);
                    edEH.setVisibility(View.VISIBLE);
                    edEM.setVisibility(View.VISIBLE);
                } else {
                    start_alarmE.setVisibility(View.INVISIBLE);
                    edEH.setVisibility(View.INVISIBLE);
                    edEM.setVisibility(View.INVISIBLE);
                    start_alarmE.setBackgroundColor(Color.rgb(214, 215, 215));
                    db.updateAlarm("0", 7);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cancelJob();
                    } else {
                        // Request code 1 and the AlarmReceiverE component match the PendingIntent
                        // given to setRepeating, so cancel finds that alarm; FLAG_CANCEL_CURRENT
                        // also voids the old PendingIntent itself.
                        pending_intentE = PendingIntent.getBroadcast(AlarmSetup.this, 1, myIntentCancelE, PendingIntent.FLAG_CANCEL_CURRENT);
                        if (alarmManagerE != null) {
                            alarmManagerE.cancel(pending_intentE);
                        }

                        if (pending_intentE != null) {
                            pending_intentE.cancel();
                        }
                    }
                }
            }
        });


        // Used only by the debug prints of the trigger time below.
        SimpleDateFormat sdfFormat = new SimpleDateFormat("HH:mm  ddMMyyyy");

        // "3" is the value addPerson and addAlarm seed into row 7. When it is seen, the alarm is
        // scheduled from the stored hour and minute with no button press, row 7 is marked "1", and
        // MainActivity is opened. finish() does not return, so the rest of onCreate still runs
        // before the activity closes.
        if (eAlarm.equals("3")) {

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                scheduleJob();
                db.updateAlarm("1", 7);
            } else {
                // Worked example with the seeded rows: hour "10" and minute "0" give 10:00 PM
                // today, i.e. 22:00:00.
                int hour = Integer.parseInt(edEH.getText().toString());
                int minute = Integer.parseInt(edEM.getText().toString());

                calendarE.set(Calendar.HOUR, hour);
                calendarE.set(Calendar.MINUTE, minute);
                calendarE.set(Calendar.SECOND, 0);
                calendarE.set(Calendar.AM_PM, Calendar.PM);

                db.updateAlarm("1", 7);

                myIntentE.putExtra("extra", "E");

                // FLAG_UPDATE_CURRENT reuses the PendingIntent with request code 1 and replaces
                // its extras, so setRepeating replaces any earlier alarm rather than adding a
                // second one.
                pending_intentE = PendingIntent.getBroadcast(AlarmSetup.this, 1, myIntentE, PendingIntent.FLAG_UPDATE_CURRENT);

                // If 22:00 has already passed (say it is 23:15), the first trigger moves to 22:00
                // tomorrow; after that it repeats every INTERVAL_DAY.
                if (calendarE.getTimeInMillis() < System.currentTimeMillis()) {
                    calendarE.add(Calendar.DAY_OF_MONTH, 1);
                }
                System.out.println("xxxxxxxx" + sdfFormat.format(calendarE.getTime()));
                System.out.println("xxxxxxxx" + sdfFormat.format(System.currentTimeMillis()));
                System.out.println("EEEEEEE" + calendarE.get(Calendar.HOUR) + ":" + calendarE.get(Calendar.MINUTE));
                alarmManagerE.setRepeating(AlarmManager.RTC_WAKEUP, calendarE.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending_intentE);
            }

            Intent intent = new Intent();
            intent.setClassName("com.misarix.sherifmahmoud.sleepwakup", "com.misarix.sherifmahmoud.sleepwakup.MainActivity");
            startActivity(intent);
            finish();

        }


        start_alarmE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field stops here with an error hint, since the parseInt calls below
                // need non-empty text.
                if (TextUtils.isEmpty(edEH.getText().toString())) {
                    edEH.setError("1 -> 12");
                    return;
                }
                if (TextUtils.isEmpty(edEM.getText().toString())) {
                    edEM.setError("0 -> 59");
                    return;
                }

                start_alarmE.setBackgroundColor(Color.rgb(63, 177, 254));

                // Hour and minute are saved before scheduling, so DeviceBootReceiverE and the next
                // launch of this activity read the new time.
                db.updateAlarm(String.valueOf(edEH.getText()), 4);
                db.updateAlarm(String.valueOf(edEM.getText()), 5);


                // The periodic job carries no time of day; on N and later the hour and minute
                // exist only in rows 4 and 5.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    scheduleJob();
                    db.updateAlarm("1", 7);
                } else {
                    int hour = Integer.parseInt(edEH.getText().toString());
                    int minute = Integer.parseInt(edEM.getText().toString());

                    // Same computation as the seeded path: 9 and 30 give 21:30 today, or 21:30
                    // tomorrow if that time has passed; a day added by an earlier press is dropped.
                    calendarE.setTimeInMillis(System.currentTimeMillis());
                    calendarE.set(Calendar.AM_PM, Calendar.PM);
                    calendarE.set(Calendar.HOUR, hour);
                    calendarE.set(Calendar.MINUTE, minute);
                    calendarE.set(Calendar.SECOND, 0);

                    db.updateAlarm("1", 7);

                    myIntentE.putExtra("extra", "E");

                    pending_intentE = PendingIntent.getBroadcast(AlarmSetup.this, 1, myIntentE, PendingIntent.FLAG_UPDATE_CURRENT);

                    if (calendarE.getTimeInMillis() < System.currentTimeMillis()) {
                        calendarE.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    alarmManagerE.setRepeating(AlarmManager.RTC_WAKEUP, calendarE.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending_intentE);

                }

                // Echoes the time exactly as typed, so hour 9 and minute 5 show as "9:5", without
                // zero padding.
                Toast.makeText(getApplicationContext(), edEH.getText().toString() + ":" + edEM.getText().toString()
                        , Toast.LENGTH_SHORT).show();

            }
        });
        // Sets the starting UI from row 7. "0" hides the controls with GONE, while the switch
        // listener hides them with INVISIBLE. setChecked runs the listener above only when the
        // checked state actually changes.
        if (eAlarm.equals("0")) {
            mySwitchE.setChecked(false);
            start_alarmE.setVisibility(View.GONE);
            edEH.setVisibility(View.GONE);
            edEM.setVisibility(View.GONE);
            start_alarmE.setBackgroundColor(Color.rgb(214, 215, 215));
        } else {
            mySwitchE.setChecked(true);
            start_alarmE.setBackgroundColor(Color.rgb(63, 177, 254));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onStart() {
        super.onStart();
        // Keeps the most recently started instance in a static field.
        inst = this;
    }

    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    public void onBackPressed() {
        // Back closes this activity directly without calling super.
        finish();
    }


    /**
     * Builds job 123 for ExampleJobService, kept across reboots by setPersisted and repeated every
     * 15 * 60 * 1000 = 900000 ms, the shortest period JobScheduler allows. Scheduling the same id
     * again replaces the earlier job.
     */
    public void scheduleJob() {
        ComponentName componentName = new ComponentName(this, ExampleJobService.class);
        JobInfo info = new JobInfo.Builder(123, componentName)
                .setPersisted(true)
                .setPeriodic(15 * 60 * 1000)
                .build();
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);

        int resultCode = scheduler.schedule(info);
        if (resultCode == JobScheduler.RESULT_SUCCESS) {
            Log.d("ContentValues", "Job scheduled");
        } else {
            Log.d("ContentValues", "Job scheduling failed");
        }
    }

    public void cancelJob() {
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Uses the same id 123 as scheduleJob; cancelling an id with no pending job has no effect.
        scheduler.cancel(123);
        Log.d("ContentValues", "Job cancelled");
    }
}
