/*
 * Shows a bedtime-supplication screen whose title and share label are chosen by the "extra" code
 * carried in the launching intent, and asks for storage permission when it opens. On a share tap,
 * the RLshare layout is drawn to a bitmap, and its top five sixths are written as a JPEG under a
 * folder on external storage. That saved file then goes through the app's FileProvider into a
 * system share chooser. The picFile field links the capture step to the share step, and the share
 * step runs only after the file has been written successfully.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class share extends Activity {

    /**
     * Request code passed with the storage permission request so the system's result callback can
     * identify it.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    // Storage Permissions
    private static String[] PERMISSIONS_STORAGE={
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {



        super.onCreate(savedInstanceState);

        setContentView(R.layout.share);
        // Applies the slide animations to the transition that brought the user to this screen.
        overridePendingTransition(R.anim.slid_in_left, R.anim.slide_out_left);
        TextView tv_lang = findViewById(R.id.textViewlang);
        TextView tv_shar = findViewById(R.id.textViewshare);
        {
            // retrive language
            Intent intent = getIntent();
            // The launching intent must carry an "extra" string, because a missing extras bundle
            // or missing key makes the later equals call throw.
            Bundle extras = intent.getExtras();
            String language = extras.getString("extra");

            // request for read and write in device

            verifyStoragePermissions(share.this);

            // language section

            if (language.equals("1")){
                // Each block tests one code from "1" to "7" and sets both views only on a match,
                // so any other code leaves the layout's default texts.
                tv_lang.setText("أذكار النوم");
                tv_shar.setText("شارك");}
        }
        {
            // retrieve language
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String language = extras.getString("extra");

            // language section

            if (language.equals("2")){

                tv_lang.setText("Bedtime Supplication");
                tv_shar.setText("Share");
            }
        }{

            // retrieve language name
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String language = extras.getString("extra");
            if (language.equals("3")){

                tv_lang.setText("Invocation avant de dormir");
                tv_shar.setText("Partager");
            }
        }{

            // retrieve language name
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String language = extras.getString("extra");

            if (language.equals("4")){

                tv_lang.setText("Dhikr vor dem Schlafen");
                tv_shar.setText("Aktie");
            }
        }{

            // retrieve language name
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String language = extras.getString("extra");

            if (language.equals("5")){

                tv_lang.setText("Súplicas antes de dormir");
                tv_shar.setText("Compartir");
            }
        }{

            // retrieve language name
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String language = extras.getString("extra");

            if (language.equals("6")){

                tv_lang.setText("DZIKIR PAGI DAN PETANG");
                tv_shar.setText("Saham");
            }
        }{

            // retrieve language name
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String language = extras.getString("extra");

            if (language.equals("7")){

                tv_lang.setText("UYKUDAN ÖNCE YAPILAN DUÂLAR");
                tv_shar.setText("Paylaşmak");
            }
        }

    }

    /********************   take screen shoot    ************************************************/
    File picFile;

    public void onClickShare(View view) {
        // The layout with id RLshare is the area that gets captured into the shared image.
        View relativeLayout = findViewById(R.id.RLshare);
        relativeLayout.getRootView();

        String folder_main = "myPic";
        // Set only when this tap saves the image; nothing is shared without it.
        boolean saved = false;
        // When external storage is not mounted, nothing is captured and the method returns at the
        // saved check below.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            File imageFileFolder = new File(Environment.getExternalStorageDirectory()+"/"+folder_main);
            if (!imageFileFolder.exists()){
                imageFileFolder.mkdir();
            }
            // Enabling and building the drawing cache renders the layout's current on-screen
            // content into a bitmap that can be read back.
            relativeLayout.setDrawingCacheEnabled(true);
            relativeLayout.buildDrawingCache(true);
            Bitmap mBitmap =relativeLayout.getDrawingCache();

            // The fixed file name means each tap overwrites the image from the previous tap.
            picFile = new File ( imageFileFolder + "/" + "mylove"+".jpg");

            FileOutputStream fileOutputStream = null;
            try{
                picFile.createNewFile();
                fileOutputStream = new FileOutputStream(picFile);

                //to crop image
                int w = mBitmap.getWidth();
                int h = mBitmap.getHeight();
                // Keeps the top five sixths of the capture, so for example a height of 1200 gives
                // 1000 rows and the bottom 200 rows are dropped.
                int newHeight = (int) (h / 1.2);
                Bitmap b=Bitmap.createBitmap(mBitmap,0,0,w,newHeight);


                // JPEG at quality 100, and compress returns false when the bitmap could not be
                // written to the stream.
                if (b.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)){
                    Toast.makeText(getApplicationContext(),"Image saved to your device Pictures "+ "directory!", Toast.LENGTH_SHORT).show();
                    saved = true;
                }else {
                    Toast.makeText(getApplicationContext(),"Please try again!", Toast.LENGTH_SHORT).show();

                }
                fileOutputStream.close();

            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"Please try again!", Toast.LENGTH_SHORT).show();
            }finally {
                // Closes the stream even when an exception skipped the close inside the try, and a
                // failure to close is ignored.
                try { if (fileOutputStream != null) fileOutputStream.close(); } catch (IOException e) { }
            }
            // Frees the cached bitmap once the cropped copy has been written.
            relativeLayout.destroyDrawingCache();
        }
        // Sharing needs the file written by this tap, so a failed or skipped save ends here.
        if (!saved) {
            return;
        }
        Intent shareIntent =new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        // Receivers read the image through the app's FileProvider, with read access granted.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picFile));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The subject and a store text go along with the image for receivers that use them.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Bedtime");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.bedtimeapp");
        // The chooser lets the user pick which app receives the image.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /****************  Request for read and write in device ************************************/
    public static void verifyStoragePermissions(Activity activity){
        // Only the write permission is checked, but when it is missing both read and write are
        // requested. The answer arrives asynchronously, so onCreate carries on without waiting for
        // it.
        int permission = ActivityCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED)
        {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }
    }
}
