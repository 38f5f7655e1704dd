/*
 * Lists sixteen bedtime supplication entries and opens the chosen one in SleepReadDetails.
 * onCreate loads a banner ad and reads the language code from the value column of getPerson(1). It
 * uses codes "1" to "7" to set only the screen title. The sixteen entry labels are fixed text,
 * each with a numbered prefix, a transliteration and an Arabic title, the same in every language,
 * and they all slide in through one shared animation. Each onClick_N handler launches
 * SleepReadDetails with the integer extra "DOAA" equal to N, so the number in a label's prefix is
 * the index the details screen receives.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SleepReadMenu extends Activity {
    /**
     * Created in onCreate and used there only, to look up the language row.
     */
    private DatabaseHelper db;
    /**
     * Language code string; it is compared with "1" to "7" to choose the title.
     */
    String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sleepread);

        // Look up the AdView as a resource and load a request.
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        db = new DatabaseHelper(this);
        // Replaces the default animation of the transition that opened this screen with the
        // slid_in_left and slide_out_left pair.
        overridePendingTransition(R.anim.slid_in_left, R.anim.slide_out_left);

        // The sixteen entry labels are found here so they can be animated and filled in below.
        // Their order, 1 to 16, matches the DOAA numbers sent by the click handlers.
        final TextView tvSleep1 = findViewById(R.id.textSleep_1);
        final TextView tvSleep2 = findViewById(R.id.textSleep_2);
        final TextView tvSleep3 = findViewById(R.id.textSleep_3);
        final TextView tvSleep4 = findViewById(R.id.textSleep_4);
        final TextView tvSleep5 = findViewById(R.id.textSleep_5);
        final TextView tvSleep6 = findViewById(R.id.textSleep_6);
        final TextView tvSleep7 = findViewById(R.id.textSleep_7);
        final TextView tvSleep8 = findViewById(R.id.textSleep_8);
        final TextView tvSleep9 = findViewById(R.id.textSleep_9);
        final TextView tvSleep10 = findViewById(R.id.textSleep_10);
        final TextView tvSleep11 = findViewById(R.id.textSleep_11);
        final TextView tvSleep12 = findViewById(R.id.textSleep_12);
        final TextView tvSleep13 = findViewById(R.id.textSleep_13);
        final TextView tvSleep14 = findViewById(R.id.textSleep_14);
        final TextView tvSleep15 = findViewById(R.id.textSleep_15);
        final TextView tvSleep16 = findViewById(R.id.textSleep_16);
        // Title view, the only text on this screen that follows the stored language.
        TextView textView = findViewById(R.id.textView5);

        // check language in database
        Cursor cursor = db.getPerson(1);
        // If the row is missing, num stays null and the equals call below throws.
        if (cursor != null && cursor.moveToFirst()) {
            num = cursor.getString(cursor.getColumnIndex("value"));

        }
        cursor.close();

        // Only the Arabic branch ("1") enlarges the title, to 30 scaled pixels; the other codes
        // keep the size from the layout. A code outside "1" to "7" matches no branch, and the
        // title keeps its layout text.
        if (num.equals("1")) {
            textView.setTextSize(30);

            textView.setText("أذكار النوم");

        }

        else if (num.equals("2")) {

            textView.setText("Bedtime (Readable)");

        }
        else if (num.equals("3")) {

            textView.setText("Avant de dormir (Lisible)");

        }
        else if (num.equals("4")) {

            textView.setText("Schlafen Supplication");

        }
        else if (num.equals("5")) {

            textView.setText("Súplica de dormir");

        }
        else if (num.equals("6")) {

            textView.setText("DZIKIR TIDUR");


        }

        else if (num.equals("7")) {

            textView.setText("UYKUDAN Dua");


        }
        // Slide in
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        slide.setDuration(1200);

        LayoutAnimationController controller = new LayoutAnimationController(slide);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);

        // One Animation instance is shared by all sixteen labels, so they run in step rather than
        // one after another.
        Animation animSleep = AnimationUtils.loadAnimation(SleepReadMenu.this, R.anim.slide_in_right);

        tvSleep1.startAnimation(animSleep);
        tvSleep2.startAnimation(animSleep);
        tvSleep3.startAnimation(animSleep);
        tvSleep4.startAnimation(animSleep);
        tvSleep5.startAnimation(animSleep);
        tvSleep6.startAnimation(animSleep);
        tvSleep7.startAnimation(animSleep);
        tvSleep8.startAnimation(animSleep);
        tvSleep9.startAnimation(animSleep);
        tvSleep10.startAnimation(animSleep);
        tvSleep11.startAnimation(animSleep);
        tvSleep12.startAnimation(animSleep);
        tvSleep13.startAnimation(animSleep);
        tvSleep14.startAnimation(animSleep);
        tvSleep15.startAnimation(animSleep);
        tvSleep16.startAnimation(animSleep);

        // These labels do not depend on the language code. Each label's leading number is the DOAA
        // value its handler sends.
        tvSleep1.setText("1-AL-Ikhlas.. سورة الإخلاص");
        tvSleep2.setText("2-AL-Falaq.. سورة الفلق");
        tvSleep3.setText("3-Annas.. سورة الناس");
        tvSleep4.setText("4-Ayat Alkorsee.. آية الكرسى");
        tvSleep5.setText("5-Ayat Aman Alrasool.. آية آمن الرسول");

        tvSleep6.setText("6-Bismeka rabi..باسمك ربى");
        tvSleep7.setText("7-Allahoma Khalakat..اللهم خلقت");
        tvSleep8.setText("8-Allahoma keni ...اللهم قنى");
        tvSleep9.setText("9-Bismeka allhoma ...بسمك اللهم");
        tvSleep10.setText("10-Allahoma rab...اللهم رب");
        tvSleep11.setText("11-Allhamdolelah ..الحمد لله");
        tvSleep12.setText("12-Allahoma alem...اللهم عالم");
        tvSleep13.setText("13-Allahoma aslamto..اللهم أسلمت");
        tvSleep14.setText("14-AL-sajdah..سورة السجدة");
        tvSleep15.setText("15-AL-Mulk...سورة الملك");
        tvSleep16.setText("16-Tasbeeh...التسبيح");

    }

    /** Called when the user clicks the button 1 */

    public void onClick_1(View view) {

        // The int extra "DOAA" tells SleepReadDetails which entry to show. Handlers 1 to 16 differ
        // only in this number; for example, tapping entry 7 sends 7.
        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",1);

        startActivity(intent);

    }

    /**
     * A public void method with a single View parameter is the form Android requires for a handler
     * named in a layout's onClick attribute.
     */
    public void onClick_2(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",2);
        startActivity(intent);

    }

    public void onClick_3(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",3);
        startActivity(intent);

    }

    public void onClick_4(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",4);
        startActivity(intent);

    }

    public void onClick_5(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",5);
        startActivity(intent);

    }
    public void onClick_6(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",6);
        startActivity(intent);

    }

    public void onClick_7(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",7);
        startActivity(intent);

    }

    public void onClick_8(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",8);
        startActivity(intent);

    }

    public void onClick_9(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",9);
        startActivity(intent);

    }

    public void onClick_10(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",10);
        startActivity(intent);

    }

    public void onClick_11(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",11);
        startActivity(intent);

    }

    public void onClick_12(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",12);
        startActivity(intent);

    }

    public void onClick_13(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",13);
        startActivity(intent);

    }

    public void onClick_14(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",14);
        startActivity(intent);

    }

    public void onClick_15(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",15);
        startActivity(intent);

    }

    /**
     * Last entry; 16 is the highest DOAA value this screen sends.
     */
    public void onClick_16(View view) {

        Intent intent = new Intent(this, SleepReadDetails.class);
        intent.putExtra("DOAA",16);
        startActivity(intent);

    }
}
