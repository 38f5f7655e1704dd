package com.misarix.sherifmahmoud.sleepwakup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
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
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Screen that steps through 16 items in a ring: Current_value and progressStatus both run 1..16
 * and wrap at either end, and play, share, counter and text-toggle act on the item shown.
 */
public class SleepReadDetails extends Activity {


    Animation exitanim;
    /**
     * Current item, 1..16; DoaaText and the audio choice in onClicPlay both key off this value, so
     * they must agree on the same numbering.
     */
    Integer Current_value = 1;
    Intent Main_intent = new Intent();

    File picFile;
    private ProgressBar progressBar;
    private int progressStatus = 0;
    private InterstitialAd interstitialAd;
    int show_ad;

    public void onClickNext(View view) throws InterruptedException {
        RelativeLayout layout=(RelativeLayout)findViewById(R.id.RL);
        layout.startAnimation(exitanim);
        // The old clip is stopped before the index moves so its audio never runs under the next
        // item's text.
        mediaPlayer.stop();
        Button playButton = (Button)findViewById(R.id.Play);
        playButton.setBackgroundResource(R.drawable.play);
        // Clearing the pause flag makes the next Play create a new player for the new item instead
        // of resuming the stopped one.
        media_length=0;

        Current_value =Current_value+1;
        // Stepping past 16 wraps to 1; the progress bar below wraps the same way so both stay in
        // step.
        if(Current_value==17){
            Current_value=1;
            DoaaText(Current_value);
        }else{
            DoaaText( Current_value);
        }
        
        // Progress runs 1..16; at 16 the next step goes back to 1, matching the item wrap.
        if(progressStatus<16) {
            progressStatus++;
            // Update the progress bar
            progressBar.setProgress(progressStatus);
        }else{
            progressStatus=1;
            progressBar.setProgress(progressStatus);
        }
    }

    private MediaPlayer mediaPlayer;
    // 1 while playback is paused and can be resumed
    Integer media_length=0;

    public void onClicPlay(View view) {
        RelativeLayout layout=(RelativeLayout)findViewById(R.id.RL);


        final Button btn = (Button)findViewById(R.id.Play);
        if (mediaPlayer.isPlaying()) {
            btn.setBackgroundResource(R.drawable.play);
            mediaPlayer.pause();
            media_length=1;
        } else {

            // After a pause, the existing player is started again from where it stopped; only a
            // fresh play picks a new clip.
            if(media_length==1){
                btn.setBackgroundResource(R.drawable.pause);
            }else {
                media_length = 0;

                btn.setBackgroundResource(R.drawable.pause);
                // Each item 1..15 maps to its own raw clip; any other value, which is 16 in the
                // normal range, falls through to the last clip.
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

            // The button was already set to the pause image above, so the listener only has to
            // restore the play image when the clip ends.
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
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

    /**
     * Mirror of onClickNext: steps back one item, wrapping from 1 to 16.
     */
    public void onClickPrevious(View view) throws InterruptedException {
        RelativeLayout layout=(RelativeLayout)findViewById(R.id.RL);
        layout.startAnimation(exitanim);
        mediaPlayer.stop();
        Button playButton = (Button)findViewById(R.id.Play);
        playButton.setBackgroundResource(R.drawable.play);
        // The index is decremented before the check, so reaching 0 means the user went back from
        // item 1.
        Current_value =Current_value-1;
        media_length=0;

        if(Current_value==0){
            Current_value=16;
            DoaaText(Current_value);
        }else{
            DoaaText( Current_value);
        }

        // Progress below 2 wraps to 16, matching the item wrap from 1 to 16.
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
        // The player is released here because the activity finishes right after; it must not be
        // used again.
        mediaPlayer.stop();
        mediaPlayer.release();
        Main_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(Main_intent);
        // The interstitial shows only when show_ad is 1 and an ad object exists; otherwise the
        // screen just closes.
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
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // The snapshot goes to a fixed file under myPic, so each share overwrites the previous
            // image.
            File myDir = new File(Environment.getExternalStorageDirectory() + "/myPic");

            if (!myDir.exists()) {
                myDir.mkdir();
            }

            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache(true);
            Bitmap b = rootView.getDrawingCache();

            picFile = new File(myDir + "/sharee.jpg");
            FileOutputStream fos = null;
            try {
                picFile.createNewFile();
                fos = new FileOutputStream(picFile);
                int width = b.getWidth();
                int height = b.getHeight();
                // Only the top part of the view is kept: height / 1.2, e.g. a 1200 px tall view
                // gives a 1000 px tall image.
                double newHeight = (int) ((double) height / 1.2);
                Bitmap b1 = Bitmap.createBitmap(b, 0, 0, width, (int) newHeight);
                // Quality 100 is the maximum JPEG quality.
                success = b1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if(success){
                    Toast.makeText(getApplicationContext(), "Image saved to your device Pictures directory!", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getApplicationContext(), "Please try again!", Toast.LENGTH_SHORT).show();
                }
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The drawing cache is freed whether or not the save worked, so a later share builds a
            // fresh snapshot.
            rootView.destroyDrawingCache();
        }


        // The share intent is sent even when storage is not mounted or saving failed; the attached
        // path is then whatever picFile last held.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(picFile.getAbsolutePath()));
        share.putExtra(Intent.EXTRA_SUBJECT, "Morning");
        share.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.misarix.sherifmahmoud.sleepwakup");

        startActivity(Intent.createChooser(share, "Share via"));


    }

    // taps left before moving on to the next item
    int i = 1;

    public void onClickCounter(View view) {
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.RL);
        TextView counter_text = (TextView)findViewById(R.id.textViewCounter);
        i--;
        counter_text.setText(String.valueOf(i));
        // When the count hits zero it is reset before moving on, so the next item starts with a
        // full count.
        if (i==0) {
            try {
                i=1;
                onClickNext(layout);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void onClickbig(View view ) {
        final TextView tvd = (TextView) findViewById(R.id.textViewDoaaDesc);
        Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_out_left);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.exit);
        // Toggles the description: a hidden one is shown at once, a visible one slides out first.
        if (!tvd.isShown()){
            tvd.setVisibility(TextView.VISIBLE);
        }else {
            tvd.startAnimation(bottomUp);
            // Hidden only after 800 ms so the slide-out animation can play before the view leaves
            // the layout.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                tvd.setVisibility(View.GONE);
                }
            }, 800);
        }

    }

}
