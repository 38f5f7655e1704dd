/*
 * Wake-up menu: it lists four supplication entries and opens the chosen one in WakeReadDetails.
 * onCreate loads a banner ad and reads the language code from the value column of getPerson(1).
 * For codes "1" to "7" it sets only the title text. The four entry labels are fixed two-script
 * text, animated in together with slid_in_left. Each onClick_N handler sends N as the int extra
 * "DOAA".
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

public class WakeReadMenu extends Activity {
    private DatabaseHelper db;
    /**
     * Language code string; it is compared with "1" to "7" to pick the title.
     */
    String num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wakeread);

        // Look up the AdView as a resource and load a request.
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Used only for the language lookup that follows.
        db = new DatabaseHelper(this);

        final TextView tvWake1 = findViewById(R.id.textWake_1);
        final TextView tvWake2 = findViewById(R.id.textWake_2);
        final TextView tvWake3 = findViewById(R.id.textWake_3);
        final TextView tvWake4 = findViewById(R.id.textWake_4);
        TextView textView = findViewById(R.id.textView);

        // check language in database
        Cursor cursor = db.getPerson(1);
        if (cursor != null && cursor.moveToFirst()) {
            num = cursor.getString(cursor.getColumnIndex("value"));

        }
        cursor.close();

        // Arabic ("1") also enlarges the title, to 30 sp. A code with no branch here leaves the
        // title as the layout set it.
        if (num.equals("1")) {
            textView.setTextSize(30);
            textView.setText("أذكار الاستيقاظ");

        }
        else if (num.equals("2")) {
            textView.setText("Wakeup Supplication");

        }
        else if (num.equals("3")) {
            textView.setText("Lorsqu'on se réveille");

        }
        else if (num.equals("4")) {
            textView.setText("Aufwachen Supplication");

        }
        else if (num.equals("5")) {
            textView.setText("Súplica de Despertar");

        }
        else if (num.equals("6")) {
            textView.setText("DZIKIR BANGUN");


        }
        else if (num.equals("7")) {
            textView.setText("UYANINCA Dua");


        }

        // Slide in
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        slide.setDuration(1200);

        LayoutAnimationController controller = new LayoutAnimationController(slide);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);

        // One shared animation instance starts all four labels together.
        Animation animWake = AnimationUtils.loadAnimation(WakeReadMenu.this, R.anim.slid_in_left);

        tvWake1.startAnimation(animWake);
        tvWake2.startAnimation(animWake);
        tvWake3.startAnimation(animWake);
        tvWake4.startAnimation(animWake);

        // These labels stay the same whatever the language code; the leading number is the DOAA
        // value the matching handler sends.
        tvWake1.setText("1-La ilah ila allah.لاإله إلإ الله");
        tvWake2.setText("2-Alhamdolelah alazy afani..الحمد لله الذى عافانى");
        tvWake3.setText("3-Alhamdolelah alazy ahiana..الحمد لله الذى أحيانا");
        tvWake4.setText("4-In fi Khalq..إن فى خلق");



    }

    /** Called when the user clicks the button 1 */
    public void onClick_1(View view) {

        // WakeReadDetails receives the entry number as the int extra "DOAA"; the other three
        // handlers differ only in that value, up to 4.
        Intent intent = new Intent(this, WakeReadDetails.class);
        intent.putExtra("DOAA",1);

        startActivity(intent);

    }

    public void onClick_2(View view) {

        Intent intent = new Intent(this, WakeReadDetails.class);
        intent.putExtra("DOAA",2);
        startActivity(intent);

    }

    public void onClick_3(View view) {

        Intent intent = new Intent(this, WakeReadDetails.class);
        intent.putExtra("DOAA",3);
        startActivity(intent);

    }

    public void onClick_4(View view) {

        Intent intent = new Intent(this, WakeReadDetails.class);
        intent.putExtra("DOAA",4);
        startActivity(intent);

    }

}
