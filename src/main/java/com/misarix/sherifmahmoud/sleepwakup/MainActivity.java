/*
 * Home screen of the app. It loads a banner ad, logs the messaging token, and on first launch
 * seeds the database and opens Setup. It relabels the menu entries from a language code in
 * database row 1, keeping the layout texts when the code is none of 2 to 7, and stores that code
 * in num for the share and alarm screens. On Android N and later, when the flag in row 7 is "1",
 * scheduleJob registers the periodic ExampleJobService and cancels the request-code-1
 * AlarmReceiverE broadcast. The click handlers grey the tapped entry and open its screen.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

public class MainActivity extends Activity
{
    /**
     * Holds the language code from row 1, set in onCreate. It stays null when that row has no
     * data, and is then sent as a null extra.
     */
    String num;
    private DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // getToken can return null before a token has been generated, so the log may show null on
        // an early launch.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("ContentValues", "Refreshed token: " + refreshedToken);

        db = new DatabaseHelper(this);

        TextView tSC = findViewById(R.id.textViewSleepCont);
        TextView tSR = findViewById(R.id.textViewSleepRead);
        TextView tWC = findViewById(R.id.textViewWakeCont);
        TextView tWR = findViewById(R.id.textViewWakeRead);
        TextView tABOUT = findViewById(R.id.textViewAbout);
        TextView tSHARE = findViewById(R.id.textViewShare);
        TextView tLANG = findViewById(R.id.textViewLang);
        TextView tTitle = findViewById(R.id.textViewTitle);
        TextView tAlarm = findViewById(R.id.textViewAlarm);
        TextView tPRO = findViewById(R.id.textViewPro);
        final Button ad_b = findViewById(R.id.button4);

        Log.e("jobsss", "false");
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(1200);

        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(
                translateAnimation);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        layoutAnimationController.setDelay(0.2f);



        // The same slide-in animation object is started on every menu entry, so all the entries
        // move together.
        Animation animslide = AnimationUtils.loadAnimation(this, R.anim.slid_in_left);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.tween);

        ad_b.startAnimation(animation);
        tSC.startAnimation(animslide);
        tSR.startAnimation(animslide);
        tWC.startAnimation(animslide);
        tWR.startAnimation(animslide);
        tABOUT.startAnimation(animslide);
        tSHARE.startAnimation(animslide);
        tLANG.startAnimation(animslide);
        tAlarm.startAnimation(animslide);

        // Runs before the reads below, so a first launch seeds the database through insert and an
        // install that lacks row 7 gets it from db.addAlarm.
        showPerson("1");

        // JobScheduler exists from API 21, but this check starts scheduling only from Android N
        // (API 24).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isJobServiceOn(this)) {
                // scheduleJob skips scheduling when job 123 is already pending, so calling it on
                // every start does not stack jobs; its alarm cancel still runs each time.
                scheduleJob(this);
            }
        }
        Cursor curs = db.getPerson(1);
        if (curs != null && curs.moveToFirst()) {
            num = curs.getString(curs.getColumnIndex("value"));
            // Codes 2 to 7 select English, French, German, Spanish, Indonesian and Turkish labels;
            // any other code keeps the texts from the layout.
            if (num.equals("2"))
            {
                tTitle.setText("Bedtime supplication");
                tLANG.setText("Language");
                tSC.setText("Bedtime (Continous)");
                tSR.setText("Bedtime (Readable)");
                tWC.setText("Rising (Continous)");
                tWR.setText("Rising (Readable)");
                tABOUT.setText("About");
                tSHARE.setText("Share");
                tAlarm.setText("Alarm");
                tPRO.setText("Pro AD-Free");
            }
            else if (num.equals("3"))
            {
                tTitle.setText("Invocation avant de dormir");
                tLANG.setText("La langue");
                tSC.setText("Avant de dormir (continus)");
                tSR.setText("Avant de dormir (Lisible)");
                tWC.setText("Lorsqu'on se réveille (continus)");
                tWR.setText("Lorsqu'on se réveille (Lisible)");
                tABOUT.setText("Environ");
                tSHARE.setText("Partager");
                tAlarm.setText("Alarme");
                tPRO.setText("Pro - Sans Ads");
            }
            else if (num.equals("4"))
            {
                tTitle.setText("Dhikr vor dem Schlafen");
                tLANG.setText("Sprache");
                tSC.setText("Schlafenszeit (kontinuierlich)");
                tSR.setText("Schlafenszeit (lesbar)");
                tWC.setText("Aufwachen (kontinuierliche)");
                tWR.setText("Aufwachen (Lesbar)");
                tABOUT.setText("über");
                tSHARE.setText("Aktie");
                tAlarm.setText("Alarme");
                tPRO.setText("Pro AD-Free");
            }
            else if (num.equals("5"))
            {
                tTitle.setText("Súplicas antes de dormir");
                tLANG.setText("Idioma");
                tSC.setText("Dormir (continuo)");
                tSR.setText("Dormir  (Legible)");
                tWC.setText("Despertar (continuo)");
                tWR.setText("Despertar (Legible)");
                tABOUT.setText("Acerca de");
                tSHARE.setText("Compartir");
                tAlarm.setText("Alarma");
                tPRO.setText("Pro AD-Free");
            }
            else if (num.equals("6"))
            {
                tTitle.setText("DZIKIR PAGI DAN PETANG");
                tLANG.setText("Bahasa");
                tSC.setText("TIDUR (Kontinu)");;
                tSR.setText("TIDUR (Dibaca)");;
                tWC.setText("BANGUN (Kontinu)");;
                tWR.setText("BANGUN (Dibaca)");;
                tABOUT.setText("Acerca de");
                tSHARE.setText("Saham");
                tAlarm.setText("Alarm");
                tPRO.setText("Pro AD-Free");
            }
            else if (num.equals("7"))
            {
                tTitle.setText("UYKUDAN ÖNCE YAPILAN DUÂLAR");
                tLANG.setText("dil");
                tSC.setText("UYKUDAN (sürekli)");;
                tSR.setText("UYKUDAN (Okunabilir)");;
                tWC.setText("UYANINCA  (sürekli)");;
                tWR.setText("UYANINCA  (Okunabilir)");;
                tABOUT.setText("Hakkında");
                tSHARE.setText("paylaşmak");
                tAlarm.setText("Alarm");
                tPRO.setText("Pro AD-Free");
            }
        }
        curs.close();
    }
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    /**
     * Row 1 counts as present only when the query returns exactly one row. Otherwise the default
     * rows are inserted and Setup is opened on top of this screen. Row 7 is added only on the
     * other branch, when row 1 already exists.
     */
    private void showPerson(String st)
    {
        Cursor curs2 = db.getPerson(7);
        curs2.moveToFirst();

        Cursor curs = db.getPerson(1);
        curs.moveToFirst();
        if (curs.getCount() != 1)
        {
            insert();
            Intent intent = new Intent(this, Setup.class);
            startActivity(intent);
        }
        else
        {
            if (curs2.getCount() != 1)
            {
                db.addAlarm();
            }
        }
        curs.close();
        curs2.close();
    }
    private void insert()
    {
        db.addPerson();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().
                inflate(R.menu.menu_main, menu);
        return true;
    }
    /**
     * Each entry handler turns its label opaque light grey to show it as visited, then opens its
     * screen. The colour lasts until the activity is recreated.
     */
    public void onClickSleepCont(View v)
    {
        TextView tSC = findViewById(R.id.textViewSleepCont);
        tSC.setTextColor(0xffbdbdbd);
        Intent myIntent = new Intent(this, SleepCont.class);
        startActivity(myIntent);
    }
    public void onClickWakeupCont(View v)
    {
        TextView tWC = findViewById(R.id.textViewWakeCont);
        tWC.setTextColor(0xffbdbdbd);
        Intent myIntent = new Intent(this, WakeupCont.class);
        startActivity(myIntent);
    }
    public void onClickSleepRead(View v)
    {
        TextView tSR = findViewById(R.id.textViewSleepRead);
        tSR.setTextColor(0xffbdbdbd);
        Intent myIntent = new Intent(this, SleepReadMenu.class);
        startActivity(myIntent);
    }
    public void onClickWakeRead(View v)
    {
        TextView tWR = findViewById(R.id.textViewWakeRead);
        tWR.setTextColor(0xffbdbdbd);
        Intent myIntent = new Intent(this, WakeReadMenu.class);
        startActivity(myIntent);
    }
    public void onClickSetup(View v)
    {
        Intent myIntent = new Intent(this, Setup.class);
        startActivity(myIntent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action; other items get the default
            // handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void onClickShare(View v)
    {
        TextView t1SHARE = findViewById(R.id.textViewShare);
        t1SHARE.setTextColor(0xffbdbdbd);
        Intent myIntent = new Intent(this, share.class);
        // Passes the language code read in onCreate under the key "extra".
        myIntent.putExtra("extra",num);
        startActivity(myIntent);
    }

    public void onClickabout(View v)
    {
        TextView t1ABOUT = findViewById(R.id.textViewAbout);
        t1ABOUT.setTextColor(0xffbdbdbd);
        Intent myIntent = new Intent(this, about.class);
        startActivity(myIntent);
    }

    public void onClickAlarm(View v)
    {
        TextView tAlarm = findViewById(R.id.textViewAlarm);
        tAlarm.setTextColor(0xffbdbdbd);
        Intent myIntent = new Intent(this, AlarmSetup.class);
        myIntent.putExtra("extra",num);
        startActivity(myIntent);
    }
    /**
     * Toggles the Pro entry. The slide-out animation starts as the view becomes INVISIBLE, which
     * keeps its layout space, and the slide-in starts when the view is shown again.
     */
    public void onClickBut(View v)
    {
        final Animation animore = AnimationUtils.loadAnimation(this, R.anim.slid_in_left);
        final Animation animless = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);

        TextView tPRO = findViewById(R.id.textViewPro);
        if (tPRO.getVisibility() == View.VISIBLE)
        {
            tPRO.startAnimation(animless);
            tPRO.setVisibility(View.INVISIBLE);
        }
        else
        {
            tPRO.startAnimation(animore);
            tPRO.setVisibility(View.VISIBLE);
        }
    }
    public void onClickPro(View v)
    {
        TextView tPRO = findViewById(R.id.textViewPro);
        tPRO.setTextColor(0xffbdbdbd);
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.sleepwakuppro");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }
    /**
     * True only when row 7 holds "1"; a missing row leaves eAlarm null and equals throws.
     */
    public static boolean isJobServiceOn(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);

        String eAlarm = null;
        Cursor curs = dbHelper.getPerson(7);
        if (curs != null && curs.moveToFirst()) {
            eAlarm = curs.getString(curs.getColumnIndex("value"));
        }
        curs.close();
        if (eAlarm.equals("1"))
        {
            return true;
        }
        else
            return false;
    }
    /**
     * Schedules job 123 for ExampleJobService every 15 minutes, which is the shortest period
     * JobScheduler accepts, persisted across reboots; persistence needs the RECEIVE_BOOT_COMPLETED
     * permission. Because schedule() with the same id would replace the job and restart its
     * timing, the pending-job scan makes sure an existing job is left alone.
     */
    public void scheduleJob(Context ctx){
        final int jobId = 123;
        ComponentName componentName = null;
        JobScheduler jobScheduler = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobInfos = jobScheduler.getAllPendingJobs();
        boolean isJobAlreadyScheduled = false;
        // Check Job isn't already scheduled
        for(JobInfo jobInfo: jobInfos)
        {
            if(jobInfo.getId() == jobId)
            {
                isJobAlreadyScheduled = true;
                break;
            }
        }
        // If Not Scheduled, Schedule JOB
        if(!isJobAlreadyScheduled)
        {
            componentName = new ComponentName(this, ExampleJobService.class);
            JobInfo jobInfo = new JobInfo.Builder(jobId, componentName).setPersisted(true).setPeriodic(15*60*1000).build();
            // A failed result is only logged, and the alarm below is cancelled either way.
            int scheduleResult = jobScheduler.schedule(jobInfo);
            if (scheduleResult == JobScheduler.RESULT_SUCCESS) {
                Log.d("ContentValues", "Job scheduled");
            } else {
                Log.d("ContentValues", "Job scheduling failed");
            }
        }
        // Cancels the AlarmReceiverE broadcast that AlarmSetup and DeviceBootReceiverE register with
        // request code 1, so the periodic job replaces it; the match needs the same request code,
        // kind and intent target.
        Intent alarmIntent = new Intent(this, AlarmReceiverE.class);
        PendingIntent pendingIntent = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            pendingIntent = PendingIntent.getBroadcast(this, 1, alarmIntent,PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT );
        }
        else {
            pendingIntent = PendingIntent.getBroadcast(this, 1, alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT );
        }

        AlarmManager manager = (AlarmManager)(this.getSystemService( Context.ALARM_SERVICE ));
        // AlarmManager.cancel removes the scheduled alarm, then PendingIntent.cancel invalidates
        // the token itself so it can no longer be sent.
        if (manager != null)
            manager.cancel(pendingIntent);

        if (pendingIntent != null)
            pendingIntent.cancel();
    }
}
