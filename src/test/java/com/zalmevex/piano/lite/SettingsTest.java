/*
 * A Robolectric test that opens the settings screen from MainActivity and changes all five
 * preferences. It then returns and checks each effect: three keyboards, size 1.0 keys, no
 * vibration, a 200 ms pause after each note, and no playback after recording.
 */
package com.zalmevex.piano.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.view.View;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings screen, opened from the main screen and applied on return. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class SettingsTest {

    @Test
    public void changedSettingsApplyOnReturn() throws Exception {
        MainActivity main = Host.startMain().get();
        PianoView piano = main.findViewById(R.id.piano1);
        int defaultKeyWidth = piano.findViewWithTag("C0").getWidth();

        main.findViewById(R.id.settings).performClick();
        // The same intent builds the settings screen here and is handed back below, so
        // MainActivity sees the return.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        assertEquals(5, screen.getPreferenceCount());
        assertEquals(main.getString(R.string.speed_preference_title), screen.findPreference("speed_preference").getTitle());

        ((ListPreference) screen.findPreference("number_of_piano_preference")).setValue("3");
        ((ListPreference) screen.findPreference("size_of_piano_preference")).setValue("1.0");
        ((CheckBoxPreference) screen.findPreference("vibrator_preference")).setChecked(false);
        ((ListPreference) screen.findPreference("speed_preference")).setValue("200");
        ((CheckBoxPreference) screen.findPreference("playing_after_recording_preference")).setChecked(false);
        settings.finish();
        // The result is RESULT_CANCELED with no data, so the settings are expected to apply on any
        // return, not only on a success code.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        Host.frames();

        assertEquals(View.VISIBLE, main.findViewById(R.id.piano3).getVisibility());
        // Size 1.0 gives half the default key width.
        assertEquals(defaultKeyWidth / 2, piano.findViewWithTag("C0").getWidth(), 1);
        assertFalse(main.findViewById(R.id.vibrate).isSelected());
        assertFalse(piano.isVibrate());

        // three notes of no length, each followed by the 200 ms pause
        long start = System.currentTimeMillis();
        // Each note lasts 0 ms, so the running time comes only from the three 200 ms pauses: at
        // least 600 ms.
        main.play(new TuneInfo("Three notes", Arrays.asList(new NoteInfo("C0", 0), new NoteInfo("D0", 0),
                new NoteInfo("E0", 0))));
        // The tune has ended once the play icon is no longer visible.
        Host.waitFor("the tune to end", () -> main.findViewById(R.id.icPlay).getVisibility() != View.VISIBLE);
        assertTrue(System.currentTimeMillis() - start >= 600);

        // Recording then stopping still writes Not played.xml to MyTunes, but with playing after
        // recording off, no playback starts.
        main.startRecord("Not played");
        main.findViewById(R.id.stop).performClick();
        assertTrue(new File(main.getDir("MyTunes", Context.MODE_PRIVATE), "Not played.xml").exists());
        assertFalse(main.isPlaying);
        assertEquals(View.GONE, main.findViewById(R.id.icPlay).getVisibility());
    }
}
