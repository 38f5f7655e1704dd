/*
 * Builds an info screen that translates its labels from the stored language code and turns each
 * label tap into a link opened outside the app. onCreate reads the code from the value column of
 * getPerson(1). Codes "2" to "7" each replace the text of all eleven labels, while "1" or any
 * other value keeps the layout's own text. Each click handler recolors its label, then fires an
 * ACTION_VIEW intent with a social page or app store address, and the system chooses the app that
 * opens it. Back closes the screen and ends the process.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class about extends Activity {
    /**
     * Used only in onCreate, to read the language code.
     */
    private DatabaseHelper db;
    String num;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        db = new DatabaseHelper(this);

        // Replaces the default animation of the transition into this screen with the slide pair.
        overridePendingTransition(R.anim.slid_in_left, R.anim.slide_out_left);

        TextView textView = findViewById(R.id.textView);
        TextView textViewRate = findViewById(R.id.textViewRate);

        // Several labels are found by generic IDs such as textView4 and stored under descriptive
        // local names. The click handlers further down look up the same IDs to recolor the tapped
        // label.
        TextView textMisarix = findViewById(R.id.textView4);

        TextView textViewface = findViewById(R.id.textViewface);
        TextView textViewTwitter = findViewById(R.id.textViewTwitter);

        TextView textViewOtherApps = findViewById(R.id.textView5);
        TextView textViewVerse = findViewById(R.id.textView2);
        TextView textViewtajweed = findViewById(R.id.textView9);

        TextView textViewPoppy = findViewById(R.id.textView11);
        TextView textViewsleep = findViewById(R.id.textView6);

        TextView textViewThahr = findViewById(R.id.textView19);



        Cursor cursor = db.getPerson(1);
        if (cursor != null && cursor.moveToFirst()) {
            num = cursor.getString(cursor.getColumnIndex("value"));

        }
        cursor.close();

        // There is no branch for "1". With that code, or any code outside "2" to "7", every label
        // keeps the text from the layout.
        if (num.equals("2")) {

            textView .setText("Evaluate");
            textViewRate .setText("Support us with 5 stars rating");
            // This label and the two social labels get the same text in every branch; only the
            // others are translated.
            textMisarix.setText("Examplesoft");
            textViewface .setText("Facebook");
            textViewTwitter .setText("Twitter");
            textViewOtherApps.setText("Our applications");
            textViewVerse.setText("Supplication verser in Quraan");
            textViewtajweed.setText("Altajweed Almubasat");
            textViewPoppy.setText("Poppy Hoppy 'Baby Game'");
            textViewsleep.setText("Bedtime Supplication");
            textViewThahr.setText("Pray For Me ( Thahr ul-Ghaib ))");


        }else if (num.equals("3")) {
            textView .setText("Évaluer");
            textViewRate .setText("Nous soutenir avec une bonne évaluation '5'");
            textMisarix.setText("Examplesoft");
            textViewface .setText("Facebook");
            textViewTwitter .setText("Twitter");
            textViewOtherApps.setText("Nos applications");
            textViewVerse.setText("Versets de supplication -Coran");
            textViewtajweed.setText("Altajweed Almubasat");
            textViewPoppy.setText("Poppy Hoppy 'bébé jeu'");
            textViewsleep.setText("Invocation avant de dormir");
            textViewThahr.setText("Prier Pour Moi - Thahr-ul-Ghaib");

        }
        else if (num.equals("4")) {
            textView .setText("Auswertung");
            textViewRate .setText("Unterstützen Sie uns mit einem guten Rating '5'");
            textMisarix.setText("Examplesoft");
            textViewface .setText("Facebook");
            textViewTwitter .setText("Twitter");
            textViewOtherApps.setText("Unsere Anwendungen");
            textViewVerse.setText("Supplication verser in Quraan");
            textViewtajweed.setText("Altajweed Almubasat");
            textViewPoppy.setText("Poppy Hoppy 'Baby Spiel'");
            textViewsleep.setText("Invocation vor dem Schlafen");
            textViewThahr.setText("Pray For Me - Thahr ul-Ghaib");

        }
        else if (num.equals("5")) {
            textView .setText("Evaluación");
            textViewRate .setText("Apóyanos con una buena calificación de '5'");
            textMisarix.setText("Examplesoft");
            textViewface .setText("Facebook");
            textViewTwitter .setText("Twitter");
            textViewOtherApps.setText("Nuestras aplicaciones");
            textViewVerse.setText("Versos de súplica en el Corán");
            textViewtajweed.setText("Altajweed Almubasat");
            textViewPoppy.setText("Poppy Hoppy 'juego del bebé'");
            textViewsleep.setText("Invocación antes de dormir");
            textViewThahr.setText("Pray For Me - Thahr ul-Ghaib");

        }
        else if (num.equals("6")) {
            textView .setText("Evaluasi");
            textViewRate .setText("Mendukung kami dengan 5 Peringkat");
            textMisarix.setText("Examplesoft");
            textViewface .setText("Facebook");
            textViewTwitter .setText("Twitter");
            textViewOtherApps.setText("aplikasi kami");
            textViewVerse.setText("Ayat permohonan dalam Al-Qur'an");
            textViewtajweed.setText("Altajweed Almubasat");
            textViewPoppy.setText("Poppy Hoppy 'permainan bayi'");
            textViewsleep.setText("Doa sebelum tidur");
            textViewThahr.setText("Pray For Me - Thahr ul-Ghaib");

        }
        else if (num.equals("7")) {
            textView .setText("Değerlendirme");
            textViewRate .setText("5 yıldız değerlendirmesi ile bize destek");
            textMisarix.setText("Examplesoft");
            textViewface .setText("Facebook");
            textViewTwitter .setText("Twitter");
            textViewOtherApps.setText("bizim uygulamaları");
            textViewVerse.setText("Supplication verser in Quraan");
            textViewtajweed.setText("Altajweed Almubasat");
            textViewPoppy.setText("Poppy Hoppy 'bebek oyunu'");
            textViewsleep.setText("Uykudan dua namaz");
            textViewThahr.setText("Pray For Me - Thahr ul-Ghaib");

        }
    }
    /**
     * The label is found again by ID rather than through the view argument. Its new color stays
     * for the life of this activity, since nothing here resets it.
     */
    public void onClickFace(View view) {

        TextView tv = findViewById(R.id.textViewface);
        tv.setTextColor(0xFFBDBDBD);

        Uri uri = Uri.parse("http://facebook.com/examplesoft");
        // ACTION_VIEW with a web URI leaves the choice of browser or matching app to the system.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Same pattern as onClickFace: recolor the label, then open the page with ACTION_VIEW.
     */
    public void onClickTwitter(View view) {

        TextView tv = findViewById(R.id.textViewTwitter);
        tv.setTextColor(0xFFBDBDBD);

        Uri uri = Uri.parse("https://twitter.com/examplesoft");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void onClickEvaluate(View view) {

        TextView tv = findViewById(R.id.textViewRate);
        tv.setTextColor(0xFFBDBDBD);

        // A store details page chosen by package id. Each app link handler below follows this
        // pattern with a different id and its own label.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.examplesoft.dev.sleepwakup");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));

    }
    /**
     * Recolors the label found under textView2, the one filled with the Quran verses text in
     * onCreate.
     */
    public void onClickVers(View view) {

        TextView tv = findViewById(R.id.textView2);
        tv.setTextColor(0xFFBDBDBD);

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.examplesoft.dev.zekr");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    public void onClickTaj(View view) {

        TextView tv = findViewById(R.id.textView9);
        tv.setTextColor(0xFFBDBDBD);

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.examplesoft.dev.taj");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    public void onClickpop(View view) {

        TextView tv = findViewById(R.id.textView11);
        tv.setTextColor(0xFFBDBDBD);

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.examplesoft.dev.bgairl");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    /**
     * Uses textView6, the label given the bedtime supplication text in onCreate.
     */
    public void onClicksleep(View view) {

        TextView tv = findViewById(R.id.textView6);
        tv.setTextColor(0xFFBDBDBD);

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.examplesoft.dev.azkar");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    public void onClickThahr(View view) {

        TextView tv = findViewById(R.id.textView19);
        tv.setTextColor(0xFFBDBDBD);

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.examplesoft.dev.prayforme");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish(), this ends the app's whole process rather than just this screen.
        System.exit(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a hint to the runtime; no collection is guaranteed.
        Runtime.getRuntime().gc();

    }
}
