/*
 * Robolectric tests that drive MainActivity's first PianoView on a 640 by 360 dp landscape screen
 * through touches, clicks and key events. They check key selection, sounds, vibration, scrolling,
 * key width, the option buttons and the volume bar. Each test starts fresh through Host.startMain,
 * which clears the app's statics, loads the sounds and lays the activity out. The helpers below
 * find keys by their tags and turn them into window points for Host.touch. Two tests recreate the
 * activity to check that state outlives a configuration change.
 */
package com.zalmevex.piano.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The keyboard on the main screen, as a finger uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class KeyboardTest {

    /**
     * Kept so that a recreation can save and destroy this activity; main and piano are then
     * pointed at the new one.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    PianoView piano;

    @Before
    public void start() throws Exception {
        controller = Host.startMain();
        main = controller.get();
        piano = main.findViewById(R.id.piano1);
    }

    /**
     * Keys are children of the PianoView tagged with their note name, such as "C0" or "A#4".
     */
    View key(String name) {
        return piano.findViewWithTag(name);
    }

    /**
     * White keys are touched near their bottom, below the black keys' lower edge, so the touch
     * cannot land on a black key.
     */
    float[] low(String name) {
        return Host.lowerPart(key(name));
    }

    /**
     * The view's centre: used for black keys, which have no free lower part, and for the scroll
     * thumb.
     */
    float[] middle(View view) {
        return Host.at(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    @Test
    public void fingersPlaySlideAndLiftKeys() {
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // Holds the drawable shown before the press, to check that the press changes the key's
        // look as well as its selected flag.
        Object unselectedLook = key("C0").getBackground().getCurrent();

        Host.touch(main, MotionEvent.ACTION_DOWN, low("C0"));
        assertTrue(key("C0").isSelected());
        assertNotSame(unselectedLook, key("C0").getBackground().getCurrent());
        // C0 is expected to play sample a1 and to vibrate for 5 ms.
        assertTrue(shadowOf(Host.pool).wasResourcePlayed(R.raw.a1));
        assertEquals(5, shadowOf(vibrator).getMilliseconds());

        // Sliding the same finger from C0 to D0 releases C0 and plays D0, whose sample is a2.
        Host.touch(main, MotionEvent.ACTION_MOVE, low("D0"));
        assertFalse(key("C0").isSelected());
        assertTrue(key("D0").isSelected());
        assertTrue(shadowOf(Host.pool).wasResourcePlayed(R.raw.a2));

        // A second finger goes down on the black key A#4 while the first stays on D0, and both
        // keys stay selected.
        Host.touch(main, MotionEvent.ACTION_POINTER_DOWN, low("D0"), middle(key("A#4")));
        assertTrue(key("D0").isSelected());
        assertTrue(key("A#4").isSelected());
        assertTrue(shadowOf(Host.pool).wasResourcePlayed(R.raw.b25));

        // ACTION_UP ends the gesture, so A#4 lifts too, although its finger sent no up event of
        // its own.
        Host.touch(main, MotionEvent.ACTION_UP, low("D0"));
        assertFalse(key("D0").isSelected());
        assertFalse(key("A#4").isSelected());
    }

    @Test
    public void theUpperPartOfAWhiteKeyBetweenBlackKeysPlaysNothing() {
        View e0 = key("E0");
        // E0's left part, above the black keys' lower edge, lies under D#0; its right part
        // is free of black keys but still above that edge.
        Host.touch(main, MotionEvent.ACTION_DOWN, Host.at(e0, e0.getWidth() - 2, 5));
        // The test expects a touch there to reach neither E0 nor any sound.
        assertFalse(e0.isSelected());
        assertFalse(shadowOf(Host.pool).wasResourcePlayed(R.raw.a3));
    }

    /** Drags the scroll bar's thumb from its middle by each step in turn. */
    void drag(float... steps) {
        // The drag starts at the thumb's centre so the finger stays on the thumb, and each step is
        // added to the previous point.
        float[] point = middle(piano.mThumb);
        Host.touch(main, MotionEvent.ACTION_DOWN, point);
        for (float step : steps) {
            point = new float[] {point[0] + step, point[1]};
            Host.touch(main, MotionEvent.ACTION_MOVE, point);
        }
        // The finger lifts where the last step left it.
        Host.touch(main, MotionEvent.ACTION_UP, point);
    }

    float screenLeft(View view) {
        return Host.at(view, 0, 0)[0];
    }

    @Test
    public void theScrollBarMovesTheKeysFromEndToEnd() {
        View bar = piano.mSeekBar;
        // The scroll bar spans the keyboard's width, and piano.proportion turns the thumb's travel
        // into the keys' travel.
        assertEquals(piano.getWidth(), bar.getWidth());
        float keysLeft = screenLeft(key("C0"));

        drag(40);
        assertEquals(40, screenLeft(piano.mThumb) - screenLeft(bar), 0.5);
        // A 40 px move of the thumb shifts the keys left by 40 times proportion; with a proportion
        // of 3, for example, C0 would move 120 px.
        assertEquals(keysLeft - 40 * piano.proportion, screenLeft(key("C0")), 0.5);

        // Five steps of 100 px go past the bar's end, yet the thumb stops flush with the bar's
        // right edge and C5's right edge meets the keyboard's.
        drag(100, 100, 100, 100, 100);
        assertEquals(screenLeft(bar) + bar.getWidth(), screenLeft(piano.mThumb) + piano.mThumb.getWidth(), 0.5);
        assertEquals(piano.getWidth(), screenLeft(key("C5")) + key("C5").getWidth(), 0.5);

        // Dragging back past the start stops the thumb at the bar's left edge and C0 at the
        // keyboard's left edge.
        drag(-100, -100, -100, -100, -100);
        assertEquals(screenLeft(bar), screenLeft(piano.mThumb), 0.5);
        assertEquals(screenLeft(piano), screenLeft(key("C0")), 0.5);
    }

    @Test
    public void theResizeBarSetsAndSavesTheKeyWidth() throws Exception {
        // This is the width at the default size, which the bar shows as step 10 of 20.
        int defaultWidth = key("C0").getWidth();
        piano.findViewById(R.id.resize).performClick();
        assertTrue(piano.mSizeView.isShowing());
        SeekBar size = piano.mSizeView.getContentView().findViewById(R.id.seekBar);
        assertEquals(20, size.getMax());
        assertEquals(10, size.getProgress());

        // Step 0 gives size 1.0 and half the default width, and step 20 gives 3.0 and one and a
        // half times it; so each step adds 0.1, and step 10 is 2.0. The 1 px tolerance covers
        // integer rounding.
        size.setProgress(0);
        Host.frames();
        assertEquals(1.0f, Settings.sizeOfPiano(main), 0);
        assertEquals(defaultWidth / 2, key("C0").getWidth(), 1);

        size.setProgress(20);
        Host.frames();
        assertEquals(3.0f, Settings.sizeOfPiano(main), 0);
        assertEquals(defaultWidth * 3 / 2, key("C0").getWidth(), 1);

        // After recreation the saved size still gives the wider keys.
        main = Host.recreate(controller).get();
        piano = main.findViewById(R.id.piano1);
        assertEquals(defaultWidth * 3 / 2, key("C0").getWidth(), 1);
    }

    @Test
    public void theOptionButtonsCycleKeyboardsShowOptionsAndVibration() {
        View counts = main.findViewById(R.id.pianoCounts);
        ImageView countsImage = main.findViewById(R.id.pianoCountsImage);
        View piano2 = main.findViewById(R.id.piano2);
        View piano3 = main.findViewById(R.id.piano3);
        int[] icons = {R.drawable.ic_x1, R.drawable.ic_x2, R.drawable.ic_x3};
        // Starting from one keyboard, each click moves the count on: 2, 3, then back to 1. The
        // second and third keyboards show only while the count reaches them, and the icon follows
        // the count.
        for (int count : new int[] {2, 3, 1}) {
            counts.performClick();
            assertEquals(count, Settings.pianoCounts(main));
            assertEquals(count >= 2, piano2.getVisibility() == View.VISIBLE);
            assertEquals(count == 3, piano3.getVisibility() == View.VISIBLE);
            assertEquals(icons[count - 1], shadowOf(countsImage.getDrawable()).getCreatedFromResId());
        }

        View options = main.findViewById(R.id.pianoOptions);
        // Options start on. Turning them off hides the resize button and the scroll bar as
        // INVISIBLE, so their space is kept, and turning them on again shows the bar.
        assertTrue(options.isSelected());
        options.performClick();
        assertFalse(options.isSelected());
        assertFalse(Settings.isShowPianoOptions(main));
        assertEquals(View.INVISIBLE, piano.findViewById(R.id.resize).getVisibility());
        assertEquals(View.INVISIBLE, piano.mSeekBar.getVisibility());
        options.performClick();
        assertEquals(View.VISIBLE, piano.mSeekBar.getVisibility());

        // With vibration off, a pressed key is still selected but the vibrator stays off.
        View vibrate = main.findViewById(R.id.vibrate);
        assertTrue(vibrate.isSelected());
        vibrate.performClick();
        assertFalse(vibrate.isSelected());
        assertFalse(Settings.isVibrate(main));
        Host.touch(main, MotionEvent.ACTION_DOWN, low("C1"));
        assertTrue(key("C1").isSelected());
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    /**
     * A down followed by an up, as one press of a hardware key makes.
     */
    void pressKey(int keyCode) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void theVolumeBarFollowsTheMusicStream() {
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        int music = AudioManager.STREAM_MUSIC;
        SeekBar volume = main.findViewById(R.id.seekBarVolume);
        // The bar's range is the music stream's range, and it starts at the stream's current
        // volume.
        assertEquals(audio.getStreamMaxVolume(music), volume.getMax());
        assertEquals(audio.getStreamVolume(music), volume.getProgress());

        // Setting the bar sets the stream, and each volume key then moves the stream by one step
        // from there.
        volume.setProgress(3);
        assertEquals(3, audio.getStreamVolume(music));
        pressKey(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(4, audio.getStreamVolume(music));
        pressKey(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(3, audio.getStreamVolume(music));

        // the system changes the volume and tells the observers of the system settings
        audio.setStreamVolume(music, 9, 0);
        // The bar is expected to pick up the new volume once a change is notified on the system
        // settings' URI and some frames pass.
        main.getContentResolver().notifyChange(android.provider.Settings.System.CONTENT_URI, null);
        Host.frames();
        assertEquals(9, volume.getProgress());
    }

    @Test
    public void theKeysStandWhereTheyWereAfterRecreation() {
        // A 60 px drag moves C0 off the left of the screen, so the check below is made against a
        // real scroll and not the default position.
        drag(60);
        float thumbLeft = screenLeft(piano.mThumb);
        float keysLeft = screenLeft(key("C0"));
        assertTrue(keysLeft < 0);

        main = Host.recreate(controller).get();
        piano = main.findViewById(R.id.piano1);
        // The new activity puts the thumb and the keys where the old ones were, to within half a
        // pixel.
        assertEquals(thumbLeft, screenLeft(piano.mThumb), 0.5);
        assertEquals(keysLeft, screenLeft(key("C0")), 0.5);
    }

    /**
     * playKey on C5 scrolls C5 into view but stops at the same limit a drag reaches: the thumb at
     * the bar's end and C5's right edge at the keyboard's right edge.
     */
    @Test
    public void aTuneKeyOutOfViewScrollsTheKeysNoFurtherThanTheirEnd() {
        // as a tune's playback lights its keys
        piano.playKey("C5");
        View bar = piano.mSeekBar;
        assertEquals(screenLeft(bar) + bar.getWidth(), screenLeft(piano.mThumb) + piano.mThumb.getWidth(), 0.5);
        assertEquals(piano.getWidth(), screenLeft(key("C5")) + key("C5").getWidth(), 0.5);
    }
}
