/*
 * Drives the SleepReadDetails screen under Robolectric, reaching it as a user would: setUp
 * prepares the database, then openFromMenu builds the menu, clicks a numbered entry and launches
 * the intent that click started. Each test then checks item text, progress bar, media player
 * state, backgrounds, visibility or started intents after clicks and synthetic swipes. Expected
 * texts come from the same string array the screen shows, so the assertions follow the resources,
 * not fixed wording.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SleepReadDetailsTest {
    /**
     * Read once per test instance; menu entry n matches index n - 1 here, so entry 5 shows
     * texts[4].
     */
    private final String[] texts = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.sleep_doaa);

    @Before
    public void setUp() {
        // Robolectric plays no sound: each clip gets a one-second length.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The database is written before any activity is built, so each screen a test launches
        // finds this row already present.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.addPerson();
        db.updateDB("2");
    }

    /**
     * The entry id is looked up by name at runtime, so entry must match a declared textSleep_ id
     * or findViewById returns null and the click throws. The intent the click started carries
     * whatever the menu put on it, and setup() takes the details screen through create, start and
     * resume.
     */
    private SleepReadDetails openFromMenu(int entry) {
        SleepReadMenu menu = Robolectric.setupActivity(SleepReadMenu.class);
        menu.findViewById(menu.getResources().getIdentifier("textSleep_" + entry, "id", menu.getPackageName())).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(SleepReadDetails.class, intent).setup().get();
    }

    private static String text(SleepReadDetails activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int progress(SleepReadDetails activity) {
        return ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress();
    }

    /**
     * Sends only a down and an up event 100 ms apart, with no moves between; y shifts just 10
     * pixels, so the gesture is mainly horizontal.
     */
    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 60, 0));
    }

    @Test
    public void menuEntryShowsItsItemTitleAndProgress() {
        SleepReadDetails activity = openFromMenu(5);

        assertEquals(texts[4], text(activity, R.id.textViewDoaa));
        assertEquals(activity.getResources().getStringArray(R.array.sleep_desc)[4], text(activity, R.id.textViewDoaaDesc));
        assertEquals("Bedtime Supplication", text(activity, R.id.detail_title));
        assertEquals(5, progress(activity));
    }

    @Test
    public void nextAndPreviousWrapAtBothEndsByButtonAndSwipe() {
        // Entry 16 is the last item (texts[15], progress 16), so next must wrap around to the
        // first.
        SleepReadDetails activity = openFromMenu(16);

        activity.findViewById(R.id.next).performClick();
        assertEquals(texts[0], text(activity, R.id.textViewDoaa));
        assertEquals(1, progress(activity));

        // Previous from the first item wraps back to the last, progress 16.
        activity.findViewById(R.id.previous).performClick();
        assertEquals(texts[15], text(activity, R.id.textViewDoaa));
        assertEquals(16, progress(activity));

        // A right swipe goes to the next item, a left one back; a short move is no swipe.
        View doaa = activity.findViewById(R.id.textViewDoaa);
        swipe(doaa, 20, 250);
        assertEquals(texts[0], text(activity, R.id.textViewDoaa));
        swipe(activity.findViewById(R.id.textViewDoaaDesc), 250, 20);
        assertEquals(texts[15], text(activity, R.id.textViewDoaa));
        // This moves only 50 pixels, against 230 for the real swipes above.
        swipe(doaa, 100, 150);
        assertEquals(16, progress(activity));
    }

    @Test
    public void playPausesAndResumesTheItemsClip() {
        SleepReadDetails activity = openFromMenu(3);
        // The player is read by reflection; the first click replaces it with a new one
        // (assertNotSame), while later clicks reuse that same instance.
        MediaPlayer loaded = ReflectionHelpers.getField(activity, "mediaPlayer");
        View play = activity.findViewById(R.id.Play);

        play.performClick();
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertNotSame(loaded, player);
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());

        play.performClick();
        assertEquals(State.PAUSED, shadowOf(player).getState());
        assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());

        // A third click resumes the paused player rather than building another.
        play.performClick();
        assertSame(player, ReflectionHelpers.getField(activity, "mediaPlayer"));
        assertEquals(State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void controlsChangeFontBackgroundDescriptionAndItem() {
        SleepReadDetails activity = openFromMenu(1);
        TextView doaa = activity.findViewById(R.id.textViewDoaa);
        // scaledDensity turns sp into the pixels that getTextSize reports: 38 sp is 38 * sp
        // pixels.
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;

        for (int i = 0; i < 6; i++) activity.findViewById(R.id.font_plus).performClick();
        assertEquals(38 * sp, doaa.getTextSize(), 0.01);
        // Nine minus clicks outnumber the six plus clicks, and the expected size after them is 24
        // sp.
        for (int i = 0; i < 9; i++) activity.findViewById(R.id.font_minus).performClick();
        assertEquals(24 * sp, doaa.getTextSize(), 0.01);

        View root = activity.findViewById(R.id.RL);
        // The first click gives a plain colour background; the second switches to the fr5
        // drawable.
        activity.findViewById(R.id.back).performClick();
        assertEquals(0xFFD2EAFC, ((android.graphics.drawable.ColorDrawable) root.getBackground()).getColor());
        activity.findViewById(R.id.back).performClick();
        assertEquals(R.drawable.fr5, shadowOf(root.getBackground()).getCreatedFromResId());

        View desc = activity.findViewById(R.id.textViewDoaaDesc);
        activity.findViewById(R.id.desc).performClick();
        // The main looper is run one second ahead before visibility is read after hiding; showing
        // again is checked with no wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, desc.getVisibility());
        activity.findViewById(R.id.desc).performClick();
        assertEquals(View.VISIBLE, desc.getVisibility());

        // Tapping the counter moves from item 1 to item 2, texts[1].
        activity.findViewById(R.id.textViewCounter).performClick();
        assertEquals(texts[1], doaa.getText().toString());
    }

    @Test
    public void shareSavesTheScreenAsJpegAndOpensTheChooser() throws Exception {
        SleepReadDetails activity = openFromMenu(2);
        // With no storage there is no image, and nothing is shared: storage permission is asked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity.findViewById(R.id.shareButton).performClick();
        // getNextStartedActivity removes each intent as it is read, so the null that follows
        // proves no chooser came after the permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage folder of an earlier test; each test has a new one.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        activity.findViewById(R.id.shareButton).performClick();

        // The path is relative to the external storage root, which is mounted again here.
        File picture = new File(Environment.getExternalStorageDirectory(), "myPic/sharee.jpg");
        assertTrue(picture.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The size seen through the content URI equals the saved file's size, so the shared stream
        // is the picture just written.
        assertEquals(picture.length(), activity.getContentResolver().openFileDescriptor(stream, "r").getStatSize());
    }

    @Test
    public void backReturnsToTheMainMenu() {
        SleepReadDetails activity = openFromMenu(1);

        // Back is called directly, not sent as a key event; the screen must start MainActivity and
        // finish itself.
        activity.onBackPressed();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
