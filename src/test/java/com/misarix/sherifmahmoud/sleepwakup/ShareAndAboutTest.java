/*
 * Opens the share screen from MainActivity in French and shares twice: with storage unmounted it
 * only asks for storage permission, and with storage mounted it writes the screen image to
 * myPic/mylove.jpg and opens a chooser around a send intent whose content Uri reaches that file.
 * The about screen's labels follow the stored language code, and its link opens a web page through
 * ACTION_VIEW.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareAndAboutTest {
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shareFromTheMenuSavesTheScreenAndOpensTheChooser() throws Exception {
        db.addPerson();
        db.updateDB("3");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.textViewShare).performClick();
        // The share screen is built from the very intent MainActivity started.
        share activity = Robolectric.buildActivity(share.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Invocation avant de dormir", text(activity, R.id.textViewlang));
        assertEquals("Partager", text(activity, R.id.textViewshare));

        // With no storage there is no image, and nothing is shared: storage permission is asked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // The permission request shows as a started activity with this action.
        activity.findViewById(R.id.textViewshare).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing else is started, so no chooser is opened without storage.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage folder of an earlier test; each test has a new one.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        activity.findViewById(R.id.textViewshare).performClick();

        // A file of non-zero length shows the image was written.
        File picture = new File(Environment.getExternalStorageDirectory(), "myPic/mylove.jpg");
        assertTrue(picture.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content Uri opened through the resolver has the file's size, so it resolves to the
        // written file.
        assertEquals(picture.length(), activity.getContentResolver().openFileDescriptor(stream, "r").getStatSize());
    }

    @Test
    public void aboutLabelsByLanguageAndLinksOpenTheirPages() {
        db.addPerson();
        db.updateDB("1");
        about arabic = Robolectric.setupActivity(about.class);
        assertEquals("تويتر", text(arabic, R.id.textViewTwitter));

        // Code "7" stored before a new about screen gives Turkish labels.
        db.updateDB("7");
        about activity = Robolectric.setupActivity(about.class);
        assertEquals("Değerlendirme", text(activity, R.id.textView));
        assertEquals("bizim uygulamaları", text(activity, R.id.textView5));

        activity.findViewById(R.id.textViewTwitter).performClick();

        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://twitter.com/examplesoft", link.getDataString());
    }
}
