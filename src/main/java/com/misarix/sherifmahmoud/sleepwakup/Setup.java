/*
 * Language picker screen. On creation it reads the value column of the row returned by
 * getPerson(7) into mAlarm, and from that value points one shared Intent at either AlarmSetup or
 * MainActivity. Each language button passes a code from "1" to "7" to updateDB, adds the same code
 * as the "extra" string extra, starts the prepared target and closes this screen. The target is
 * fixed once in onCreate and only the extra changes, so every button leads to the same next
 * screen. The same mAlarm value decides whether Back is refused or simply closes the screen.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Setup extends Activity {
    private DatabaseHelper db;
    String mAlarm;
    /**
     * Built in onCreate with only its target class set; the click handler that runs adds its code
     * to this same object before starting it.
     */
    Intent intent = new Intent();
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup);

        // Look up the AdView as a resource and load a request.
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        db= new DatabaseHelper(this);
        Cursor cursor = db.getPerson(7);
        if (cursor != null && cursor.moveToFirst()) {
            mAlarm = cursor.getString(cursor.getColumnIndex("value"));
        }
        cursor.close();

        // Value "3" sends the choice on to AlarmSetup; any other value, for example "1", goes to
        // MainActivity.
        if (mAlarm.equals("3")) {
            intent.setClassName("com.misarix.sherifmahmoud.sleepwakup","com.misarix.sherifmahmoud.sleepwakup.AlarmSetup");

        }else {
            intent.setClassName("com.misarix.sherifmahmoud.sleepwakup",
                    "com.misarix.sherifmahmoud.sleepwakup.MainActivity");
        }
    }

    /** Called when the user clicks the Arabic button */
    public void onClickArabic(View view) {

        db.updateDB("1");

        // The extra carries the same code that was just handed to updateDB, so the next screen
        // gets the choice without reading the database.
        intent.putExtra("extra", "1");
        startActivity(intent);
        finish();
    }

    /** Called when the user clicks the English button */
    public void onClickEnglish(View view) {

        db.updateDB("2");

        intent.putExtra("extra", "2");
        startActivity(intent);
        finish();
    }

    public void onClickFrench(View view) {

        db.updateDB("3");

        intent.putExtra("extra", "3");
        startActivity(intent);
        finish();
    }

    public void onClickGermany(View view) {

        db.updateDB("4");

        intent.putExtra("extra", "4");
        startActivity(intent);
        finish();
    }

    public void onClickSpain(View view) {

        db.updateDB("5");

        intent.putExtra("extra", "5");
        startActivity(intent);
        finish();
    }

    public void onClickIndonesia(View view) {

        db.updateDB("6");

        intent.putExtra("extra", "6");
        startActivity(intent);
        finish();
    }
    public void onClickTurkish(View view) {

        db.updateDB("7");

        intent.putExtra("extra", "7");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {

        // With value "3" Back only shows a toast, so the user has to choose a language to leave
        // this screen.
        if (mAlarm.equals("3")) {
            Toast.makeText(getApplicationContext(),"Please Choose Language !! من فضلك اختر لغة" ,Toast.LENGTH_SHORT).show();
        }else {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a request to the runtime, which may skip the collection.
        Runtime.getRuntime().gc();

    }
}
