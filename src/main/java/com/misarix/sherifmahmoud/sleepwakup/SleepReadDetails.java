/*
 * Drives a reader screen that shows one item at a time from two parallel string arrays, moves
 * between items by swipe, button or tap counter, and plays a matching sound for the item shown.
 * onCreate takes the starting item from the launching intent's "DOAA" extra, sets up ads and the
 * text size and background controls, reads a stored value through DatabaseHelper to pick the
 * title, then calls DoaaText. onClickNext and onClickPrevious stop any sound, reset the play
 * button and paused flag, and move the shown text and the progress bar together. onClicPlay builds
 * a new MediaPlayer for the current item unless it is resuming from a pause, and onBackPressed
 * releases the player, returns to the main screen and may show an interstitial loaded at start.
 * onClickShare saves a cropped snapshot of the layout as a JPEG and sends it through a
 * FileProvider URI.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Shows one bedtime supplication with its translation, with ads,
 * font-size and background controls and swipe navigation.
 * It steps through 16 items in a ring: Current_value and progressStatus both run 1..16
 * and wrap at either end, and play, share, counter and text-toggle act on the item shown.
 */
public class SleepReadDetails extends Activity {
	/**
	 * The one player used by play, navigation and back; onClicPlay replaces it per item and
	 * onBackPressed releases it.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Loaded once in onCreate and played on the root layout on every move to the next or previous
	 * item.
	 */
	Animation exitanim;
	/**
	 * Set by onClickShare and then handed to FileProvider for the share intent in that same call.
	 */
	File  picFile;
	private DatabaseHelper db;
	Button bs1;
	/**
	 * Item number from the launching intent; both Current_value and progressStatus start from it.
	 */
	Integer value;
	/**
	 * Item now shown; onClicPlay uses it to choose which raw sound to load.
	 */
	Integer Current_value=1;
	/**
	 * Aimed at the main activity in onCreate and reused by onBackPressed with the reorder-to-front
	 * flag.
	 */
	Intent Main_intent = new Intent();
	private ProgressBar progressBar;
	private int progressStatus = 0;
	/**
	 * Stored setting read from row 1 of the database; compared with "1" to "7" to choose the title
	 * text.
	 */
	String num;
	// taps left before moving on to the next item
	int counter=1;
	/**
	 * Either 0 or 1, drawn once per launch; only 1 loads and later shows the interstitial.
	 */
	int show_ad;
	// 1 while playback is paused and can be resumed
	Integer media_paused=0;
	private static final String TAG = "SleepReadDetails";
	/**
	 * Null until a load succeeds, and set back to null on a failed load or after dismissal;
	 * onBackPressed checks it before showing.
	 */
	private InterstitialAd interstitialAd;

		  /**
		   * Either 1 or 2, telling the back button which background to apply next.
		   */
		  int viewColor=1;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.readings);
			final TextView doaaView = findViewById(R.id.textViewDoaa);
			final TextView doaaDescView = findViewById(R.id.textViewDoaaDesc);
			final RelativeLayout rootLayout = findViewById(R.id.RL);
			// Created before the load so onAdLoaded can attach it to whichever ad arrives.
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
			// nextInt(2) returns 0 or 1, so about half of the launches request an interstitial.
			show_ad=random.nextInt(2);
			// The completion listener is empty; the ad loads below do not wait for it.
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});

			if(show_ad==1) {
				// The load is asynchronous; interstitialAd is filled in only when onAdLoaded runs,
				// possibly after the user has already pressed back.
				InterstitialAd.load(SleepReadDetails.this, "ca-app-pub-5687540500028263/7328688634", new AdRequest.Builder().build(),
						new InterstitialAdLoadCallback() {
							@Override
							public void onAdLoaded(InterstitialAd ad) {
								// The interstitialAd reference will be null until
								// an ad is loaded.
								interstitialAd = ad;
								interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

							}

							@Override
							public void onAdFailedToLoad(LoadAdError loadAdError) {
								// Handle the error
								Log.d(TAG, loadAdError.toString());
								interstitialAd = null;
							}
						});
			}
			// The banner loads on every launch, whatever show_ad is.
			AdView adView = findViewById(R.id.adView);
			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad in the background.
			adView.loadAd(adRequest);


			progressBar = findViewById(R.id.progressBar);
			// A maximum of 16 matches the item count, so the progress value equals the item
			// number.
			progressBar.setMax(16);
			overridePendingTransition(R.anim.slid_in_left,R.anim.slide_out_left);
			// The extra must be 1 to 16, because DoaaText reads entry n-1 of each array.
			value = getIntent().getExtras().getInt("DOAA");
			progressStatus=value;
			progressBar.setProgress(progressStatus);
			TextView title = findViewById(R.id.detail_title);
			final Button font_plus=findViewById(R.id.font_plus);
			// A one-element array lets both font listeners change the same size; it starts at 30.
			final float[] SIZE = {30};
			font_plus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					// Grows in steps of 2 only while below 38, so from 30 it goes 32, 34, 36 and
					// stops at 38.
					if(SIZE[0]<38) {
						SIZE[0] =SIZE[0]+2;
						doaaView.setTextSize(SIZE[0]);
						doaaDescView.setTextSize(SIZE[0]);
					}
				}
			});


			Button font_minus =findViewById(R.id.font_minus);
			font_minus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					{
						// Shrinks in steps of 2 only while above 24, so from 30 the smallest size
						// reached is 24 (28, 26, 24).
						if(SIZE[0]>24)
						{
							SIZE[0] =SIZE[0]-2;
							doaaView.setTextSize(SIZE[0]);
							doaaDescView.setTextSize(SIZE[0]);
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
						// viewColor starts at 1, so the first tap applies the solid colours and
						// the second restores the drawable frame.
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
							doaaView.setBackgroundColor(Color.parseColor( "#95ffffff"));
							doaaDescView.setBackgroundColor(Color.parseColor( "#95ffffff"));

						}
					}
				}
			});



			exitanim = AnimationUtils.loadAnimation(this, R.anim.exit);

			db = new DatabaseHelper(this);
			Current_value = value;
			// Row 1 holds the setting; its "value" column goes into num.
			Cursor cursor =  db.getPerson(1);
			if (cursor != null && cursor.moveToFirst()) {
			num  =cursor.getString(cursor.getColumnIndex("value")) ;
			}
			cursor.close();


			// Only "1" also shrinks the title to 24; a value outside "1" to "7" leaves the title
			// as the layout set it.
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

			// Swiping right goes to the next item and swiping left to the previous; the handlers
			// do not read the view they are passed.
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
			// The same mapping on the description, so a swipe works over either text; it also
			// passes doaaView.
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
			// Clears every notification this app has posted when the screen opens.
			NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			nMgr.cancelAll();
		}

    /**
     * Also reached by swipes and by onClickCounter; it declares InterruptedException although the
     * body throws none, so those callers wrap it.
     */
    public void onClickNext(View view) throws InterruptedException {
        RelativeLayout layout=findViewById(R.id.RL);
        layout.startAnimation(exitanim);
        // Stopping first keeps the old item's sound from running on, and clearing media_paused
        // makes the next play tap load the new item's sound rather than resume the old one.
        mediaPlayer.stop();
        Button playButton = findViewById(R.id.Play);
        playButton.setBackgroundResource(R.drawable.play);
        media_paused=0;

        // From 16 the value becomes 17 and wraps to 1.
        Current_value =Current_value+1;
        if(Current_value==17){
            Current_value=1;
            DoaaText(Current_value);
        }else{
            DoaaText( Current_value);
        }
        
        // progressStatus wraps on its own, but it starts equal to Current_value and changes by the
        // same step, so the two stay in step.
        if(progressStatus<16) {
            progressStatus++;
            // Update the progress bar
            progressBar.setProgress(progressStatus);
        }else{
            progressStatus=1;
            progressBar.setProgress(progressStatus);
        }
    }

    /**
     * There are three cases: while playing it pauses; after a pause it resumes; otherwise it loads
     * the current item's sound.
     */
    public void onClicPlay(View view) {
        RelativeLayout layout=findViewById(R.id.RL);


        final Button btn = findViewById(R.id.Play);
        if (mediaPlayer.isPlaying()) {
            btn.setBackgroundResource(R.drawable.play);
            mediaPlayer.pause();
            media_paused=1;
        } else {

            // On resume only the icon changes; the start() below then continues from the paused
            // position.
            if(media_paused==1){
                btn.setBackgroundResource(R.drawable.pause);
            }else {
                media_paused = 0;

                btn.setBackgroundResource(R.drawable.pause);
                // The player being replaced is released first, so each item's player is freed.
                mediaPlayer.release();
                // Items 1 to 15 each map to their own raw sound; any other value, including 16,
                // gets the last one.
                if (Current_value ==1) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.alekhlas_2_3);
                } else if (Current_value ==2) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.falaq_3_3);
                } else if (Current_value ==3) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.annas_4_3);
                } else if (Current_value ==4) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.korsee_5);
                } else if (Current_value ==5) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.aman_6);
                } else if (Current_value ==6) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.besmek_7);
                } else if (Current_value ==7) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.khalaqatani_8);
                } else if (Current_value ==8) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.keni_9_3);
                } else if (Current_value ==9) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.amoot_10_3);
                } else if (Current_value ==10) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.rab_11);
                } else if (Current_value ==11) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.ataamna_12);
                } else if (Current_value ==12) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.alem_13);
                } else if (Current_value ==13) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.aslamt_14);
                }  else if (Current_value ==14) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.saj_032);
                }else if (Current_value ==15) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.mulk_067);
                }  else{
                    mediaPlayer = MediaPlayer.create(this, R.raw.subhan);}
            }

            // Runs on both the resume and the fresh-load paths, and the completion listener is set
            // again on whichever player is current.
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
          // Once playback ends, isPlaying is false, so the icon goes back to play.
          if (!mp.isPlaying()) {
              btn.setBackgroundResource(R.drawable.play);
          } else if (mp.isPlaying()) {
              btn.setBackgroundResource(R.drawable.pause);
          } else {
              btn.setBackgroundResource(R.drawable.play);
              }
      }
      });
        }
    }

    public void onClickPrevious(View view) throws InterruptedException {
        RelativeLayout layout=findViewById(R.id.RL);
        layout.startAnimation(exitanim);
        mediaPlayer.stop();
        Button playButton = findViewById(R.id.Play);
        playButton.setBackgroundResource(R.drawable.play);
        // From 1 the value becomes 0 and wraps to 16.
        Current_value =Current_value-1;
        media_paused=0;

        if(Current_value==0){
            Current_value=16;
            DoaaText(Current_value);
        }else{
            DoaaText( Current_value);
        }

        // At 1 the bar wraps to 16, matching the item wrap above.
        if(progressStatus>1) {
            progressStatus--;
            // Update the progress bar
            progressBar.setProgress(progressStatus);
        }else{
            progressStatus=16;
            progressBar.setProgress(progressStatus);
        }
    }

    @Override
    public void onBackPressed()
    {
        mediaPlayer.stop();
        // After release the player cannot be used again, which is why the activity finishes below.
        mediaPlayer.release();
        // Reorder-to-front brings an existing main activity forward instead of stacking a new one.
        Main_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(Main_intent);
        // The ad appears only if this launch chose to show it and the load has already finished;
        // otherwise the miss is just logged.
        if (show_ad==1) {
            if (interstitialAd != null) {
                interstitialAd.show(SleepReadDetails.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        finish();
    }

    public void onClickShare(View v) {
        View rootView=findViewById(R.id.RL);
        rootView.getRootView();

        share.verifyStoragePermissions(SleepReadDetails.this);
        boolean success=false;
        // Without mounted external storage nothing is written, success stays false and the method
        // returns before sharing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // A myPic folder at the root of external storage, created on the first share if it is
            // missing.
            File myDir = new File(Environment.getExternalStorageDirectory() + "/myPic");

            if (!myDir.exists()) {
                myDir.mkdir();
            }

            // The drawing cache gives a Bitmap of the root layout as it is currently drawn.
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache(true);
            Bitmap b = rootView.getDrawingCache();

            // The same file name is used on every share, so each snapshot overwrites the last one.
            picFile = new File(myDir + "/sharee.jpg");
            FileOutputStream fos = null;
            try {
                picFile.createNewFile();
                fos = new FileOutputStream(picFile);
                int width = b.getWidth();
                int height = b.getHeight();
                // Keeps only the top of the snapshot: a height of 1200 becomes 1000, dropping the
                // bottom sixth.
                int newHeight = (int) (height / 1.2);
                Bitmap b1 = Bitmap.createBitmap(b, 0, 0, width, newHeight);
                success = b1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if(success){
                    Toast.makeText(getApplicationContext(), "Image saved to your device Pictures directory!", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getApplicationContext(), "Please try again!", Toast.LENGTH_SHORT).show();
                }
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Please try again!", Toast.LENGTH_SHORT).show();
            } finally {
                // Closes the stream again if an exception skipped the close above; an IOException
                // here is ignored.
                try { if (fos != null) fos.close(); } catch (IOException e) { }
            }
            // Frees the cached bitmap built for this snapshot.
            rootView.destroyDrawingCache();
        }


        // Nothing is shared unless this tap saved the image; receivers read it through the app's
        // FileProvider, with read access granted.
        if (!success) {
            return;
        }
        // From here on, share names this intent and hides the share class called at the start of
        // the method.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        // The authority is the package name plus ".fileprovider" and has to match the app's
        // declared FileProvider.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picFile));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_SUBJECT, "Morning");
        share.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.misarix.sherifmahmoud.sleepwakup");

        startActivity(Intent.createChooser(share, "Share via"));


    }

    /**
     * counter starts at 1, so each tap takes it to 0, moves to the next item and resets it to 1;
     * the view is written before the reset, so it shows 0 after advancing.
     */
    public void onClickCounter(View view) {
        RelativeLayout layout = findViewById(R.id.RL);
        TextView counter_text = findViewById(R.id.textViewCounter);
        counter--;
        counter_text.setText(String.valueOf(counter));
        if (counter==0) {
            try {
                counter=1;
                onClickNext(layout);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles the description: showing it is immediate, while hiding plays the slide animation and
     * sets GONE 800 ms later so the animation can finish first.
     */
    public void onClickbig(View view ) {
        final TextView tvd = findViewById(R.id.textViewDoaaDesc);
        Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_out_left);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.exit);
        // isShown is also false when an ancestor is hidden, and in that case this branch makes the
        // view visible.
        if (!tvd.isShown()){
            tvd.setVisibility(TextView.VISIBLE);
        }else {
            tvd.startAnimation(bottomUp);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                tvd.setVisibility(View.GONE);
                }
            }, 800);
        }

    }

    /**
     * Shows item n, 1..16: its text and its description, from entry n-1 of the two arrays.
     */
    public void DoaaText(int n) {
        TextView doaaText = findViewById(R.id.textViewDoaa);
        TextView doaaDescText = findViewById(R.id.textViewDoaaDesc);
        // n is 1-based, so 0 would ask for index -1 and throw; both arrays are fetched from
        // resources on every call.
        doaaText.setText(getResources().getStringArray(R.array.sleep_doaa)[n - 1]);
        doaaDescText.setText(getResources().getStringArray(R.array.sleep_desc)[n - 1]);
    }

}
