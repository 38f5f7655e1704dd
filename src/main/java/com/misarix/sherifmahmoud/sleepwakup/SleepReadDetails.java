package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.Random;

/**
 * Shows one bedtime supplication with its translation, with ads,
 * font-size and background controls and swipe navigation.
 */
public class SleepReadDetails extends Activity {
	private MediaPlayer mediaPlayer;
	Animation exitanim;
	File  picFile;
	private DatabaseHelper db;
	Button bs1;
	Integer value;
	Integer Current_value=1;
	Intent Main_intent = new Intent();
	private ProgressBar progressBar;
	private int progressStatus = 0;
	String num;
	int i=1;
	int show_ad;
	Integer media_length=0;
	private static final String TAG = "SleepReadDetails";
	private InterstitialAd interstitialAd;

		  int viewColor=1;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.readings);
			final TextView doaaView = (TextView)findViewById(R.id.textViewDoaa);
			final TextView doaaDescView = (TextView)findViewById(R.id.textViewDoaaDesc);
			final TextView doaaDescText = (TextView)findViewById(R.id.textViewDoaaDesc);
			final TextView doaaText = (TextView)findViewById(R.id.textViewDoaa);
			final RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.RL);
			FullScreenContentCallback fullScreenContentCallback =
					new FullScreenContentCallback() {
						@Override
						public void onAdDismissedFullScreenContent() {
							// Called when fullscreen content is dismissed.
							// Don't forget to set the ad reference to null so you
							// don't show the ad a second time.
							interstitialAd = null;
						}
					};
			Main_intent.setClassName("com.misarix.sherifmahmoud.sleepwakup", "com.misarix.sherifmahmoud.sleepwakup.MainActivity");
			Random random = new Random();
			// nextInt(2) returns 0 or 1, so the interstitial is requested on about half of the
			// launches.
			show_ad=random.nextInt(2);
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});

			if(show_ad==1) {
				AdRequest adRequest = new AdRequest.Builder().build();
				InterstitialAd.load(SleepReadDetails.this, "ca-app-pub-5687540500028263/7328688634", new AdRequest.Builder().build(),
						new InterstitialAdLoadCallback() {
							@Override
							public void onAdLoaded(InterstitialAd ad) {
								// The interstitialAd reference will be null until
								// an ad is loaded.
								interstitialAd = ad;
								// The dismissal callback clears interstitialAd, so a dismissed ad
								// cannot be shown a second time.
								interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

							}

							@Override
							public void onAdFailedToLoad(LoadAdError loadAdError) {
								// Handle the error
								Log.d(TAG, loadAdError.toString());
								// A failed load leaves interstitialAd null; any later use of it
								// has to check for null.
								interstitialAd = null;
							}
						});
			}
			AdView adView = findViewById(R.id.adView);
			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad in the background.
			adView.loadAd(adRequest);


			progressBar = (ProgressBar) findViewById(R.id.progressBar);
			progressBar.setMax(16);
			overridePendingTransition(R.anim.slid_in_left,R.anim.slide_out_left);
			// Throws if the intent carries no extras; a missing "DOAA" key yields 0 from getInt.
			value = getIntent().getExtras().getInt("DOAA");
			// The same index drives the progress bar, whose maximum of 16 is set just above.
			progressStatus=value;
			progressBar.setProgress(progressStatus);
			TextView title = (TextView) findViewById(R.id.detail_title);
			final Button font_plus=findViewById(R.id.font_plus);
			// SIZE is a one-element array so the click listeners, which can only capture
			// effectively final locals, can still change the current size; it starts at 30.
			final float[] SIZE = {12};
			SIZE[0]=(float)30;
			font_plus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					// Grows in steps of 2 only while below 38, so from 30 the largest size reached
					// is 38 (30, 32, 34, 36, 38).
					if(SIZE[0]<38) {
						SIZE[0] =SIZE[0]+(float)2;
						doaaText.setTextSize(SIZE[0]);
						doaaDescText.setTextSize(SIZE[0]);
					}
				}
			});


			Button font_minus =findViewById(R.id.font_minus);
			font_minus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					{
						// Shrinks in steps of 2 only while above 23, so from 30 the smallest size
						// reached is 24 (28, 26, 24).
						if(SIZE[0]>23)
						{
							SIZE[0] =SIZE[0]-(float)2;
							doaaText.setTextSize(SIZE[0]);
							doaaDescText.setTextSize(SIZE[0]);
						}
					}
				}
			});

			Button back =findViewById(R.id.back);

			// Toggles between the plain light background and the framed one
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					{
						// viewColor alternates between 1 and 2 on each press; it starts at 1, so
						// the first press switches to the plain colours.
						if(viewColor==1)
						{

							rootLayout.setBackgroundColor(Color.parseColor( "#D2EAFC"));
							doaaView.setBackgroundColor(Color.parseColor( "#F6FBFF"));
							doaaDescView.setBackgroundColor(Color.parseColor( "#F6FBFF"));
							viewColor=2;
						}


						else{
							rootLayout.setBackgroundResource(R.drawable.fr5);
							viewColor=1;
							// The colour's leading alpha byte makes the text panels partly
							// see-through over the framed background.
							doaaView.setBackgroundColor(Color.parseColor( "#95ffffff"));
							doaaDescView.setBackgroundColor(Color.parseColor( "#95ffffff"));

						}
					}
				}
			});



			exitanim = AnimationUtils.loadAnimation(this, R.anim.exit);

			db = new DatabaseHelper(this);
			// Current_value starts at the index the activity was opened with; the navigation
			// handlers take over from here.
			Current_value = value;
			// The title language code is read from the first row's "value" column; num stays null
			// if the cursor is null or empty.
			Cursor cursor =  db.getPerson(1);
			if (cursor != null && cursor.moveToFirst()) {
			num  =cursor.getString(cursor.getColumnIndex("value")) ;
			}
			// Called after the null check, so a null cursor throws here rather than being skipped.
			cursor.close();


			// num must be set by now; with no row it is null and equals throws. A code outside 1
			// to 7 leaves the title unchanged.
			if (num.equals("1"))
			{
				title.setTextSize(24);
				title.setText(" أذكار النوم");
			}
			else
				if (num.equals("2"))
				{

					title.setText("Bedtime Supplication");
				}
				else
					if (num.equals("3"))
					{
						title.setText("Invoication de dormir");
					}
					else
						if (num.equals("4"))
						{
							title.setText("Schlafen Supplication");
						}
				else
					if (num.equals("5"))
					{
						title.setText("Súplica de dormir");
					}
				else
					if (num.equals("6"))
					{
						title.setText("DZIKIR TIDUR");
					}
				else
					if (num.equals("7"))
					{
						title.setText("UYKUDAN Dua");
					}

			DoaaText(value);

			//LOAD SOUND
			mediaPlayer = MediaPlayer.create(this, R.raw.esteaza_1);

			// Both text views share the same swipe handling: a right swipe goes to the next entry
			// and a left swipe to the previous one. Both pass doaaView, even on the description
			// view.
			doaaView.setOnTouchListener(new OnSwipeTouchListener() {

				public boolean onSwipeRight() {
					try {
						onClickNext(doaaView);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					return true;
				}
				public boolean onSwipeLeft() {
					try {
						onClickPrevious(doaaView);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return true;
				}


			});
			doaaDescView.setOnTouchListener(new OnSwipeTouchListener() {

				public boolean onSwipeRight() {
					try {
						onClickNext(doaaView);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return true;
				}
				public boolean onSwipeLeft() {
					try {
						onClickPrevious(doaaView);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return true;
				}


			});
			NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// Opening this screen clears every notification this app has posted, not only the one
			// that launched it.
			nMgr.cancelAll();
		}

}
