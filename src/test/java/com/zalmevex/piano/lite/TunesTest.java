/*
 * Drives the piano's main screen and its tune list the way a user would, through clicks, key
 * touches and dialog buttons, and checks what the LCD, the keys, the sound pool and the private
 * tune files show afterwards. Each test starts a fresh main activity. Recording goes through a
 * title dialog, and the tune plays back as soon as recording stops. The list screen is started for
 * a result, built by hand from the captured intent, and its answer is handed back to the main
 * activity. After each test, playback is stopped and awaited.
 */
package com.zalmevex.piano.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Playing, picking, recording and deleting tunes, as a user does on the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class TunesTest {

    /**
     * Looked up again in start before every test, so each one points at that test's own activity.
     */
    MainActivity main;
    PianoView piano;
    TextView lcdTitle, lcdTimer;

    @Before
    public void start() throws Exception {
        main = Host.startMain().get();
        piano = main.findViewById(R.id.piano1);
        lcdTitle = main.findViewById(R.id.tvMarquee);
        lcdTimer = main.findViewById(R.id.timerText);
    }

    @After
    public void stopPlaying() throws Exception {
        // the AsyncTasks of all tests share one thread: none may go on into the next test
        main.findViewById(R.id.stop).performClick();
        // A null playingService counts as done, because a test that never played anything has no
        // task to wait for.
        Host.waitFor("the tune to stop", () -> main.playingService == null
                || main.playingService.getStatus() == android.os.AsyncTask.Status.FINISHED);
    }

    boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Idle means the title has gone back to the app name, the timer reads 00:00 and both the play
     * and record icons are hidden.
     */
    void assertLcdIsIdle() {
        assertEquals(main.getString(R.string.app_name), lcdTitle.getText().toString());
        assertEquals("00:00", lcdTimer.getText().toString());
        assertFalse(shown(R.id.icPlay));
        assertFalse(shown(R.id.icRecord));
    }

    @Test
    public void playShowsTheTuneLightsItsKeysAndStopEndsIt() throws Exception {
        // The first asset tune is the one Play starts when nothing has been picked.
        TuneInfo first = TunesManager.getTunesFromAssets(main).get(0);
        main.findViewById(R.id.play).performClick();
        assertEquals(first.getName(), lcdTitle.getText().toString());
        assertTrue(shown(R.id.icPlay));
        assertTrue(main.findViewById(R.id.play).isSelected());
        String firstKey = first.getNotes().get(0).getName();
        // Key views carry their note name as a tag, so the first note's name finds the key that
        // should light.
        Host.waitFor("the first note", () -> piano.findViewWithTag(firstKey).isSelected());
        assertTrue(shadowOf(Host.pool).wasResourcePlayed(R.raw.a15)); // C2
        // The timer reaching 00:01 shows that about a second of playback has gone by.
        Host.waitFor("the timer to run", () -> lcdTimer.getText().toString().equals("00:01"));

        main.findViewById(R.id.stop).performClick();
        Host.waitFor("the LCD to clear", () -> !shown(R.id.icPlay));
        assertLcdIsIdle();
        assertFalse(main.findViewById(R.id.play).isSelected());
    }

    @Test
    public void nextAndPrevMoveThroughTheListAndStopAtItsEnds() throws Exception {
        List<TuneInfo> tunes = TunesManager.getTunesFromAssets(main);
        View next = main.findViewById(R.id.next), prev = main.findViewById(R.id.prev);
        // Prev on the first tune stays there. With three tunes, next twice reaches index 2, a
        // third next stays at 2, and prev then gives index 1. The list needs at least two tunes.
        prev.performClick();
        assertEquals(tunes.get(0).getName(), lcdTitle.getText().toString());
        for (int i = 1; i < tunes.size(); i++) {
            next.performClick();
            assertEquals(tunes.get(i).getName(), lcdTitle.getText().toString());
        }
        next.performClick();
        assertEquals(tunes.get(tunes.size() - 1).getName(), lcdTitle.getText().toString());
        prev.performClick();
        assertEquals(tunes.get(tunes.size() - 2).getName(), lcdTitle.getText().toString());
    }

    AlertDialog openTitleDialog() {
        main.findViewById(R.id.record).performClick();
        // A Record click only asks for a title; recording does not start until the dialog's
        // positive button is pressed.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Host.frames runs after the click so that the effects of the press are in place before
        // the caller asserts.
        Host.frames();
    }

    void play(String key) {
        // Touches a point in the lower part of the key's view, with a down followed by an up, as
        // one short press.
        float[] point = Host.lowerPart(piano.findViewWithTag(key));
        Host.touch(main, MotionEvent.ACTION_DOWN, point);
        Host.touch(main, MotionEvent.ACTION_UP, point);
    }

    /** Records the key under the title that the dialog offers, and stops with Record. */
    String record(String key) {
        AlertDialog dialog = openTitleDialog();
        // The title is read before confirming, so the caller gets the default name the dialog
        // offered.
        String title = ((EditText) shadowOf(dialog).getView()).getText().toString();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        play(key);
        // A second Record click ends the recording, and playback of the new tune follows.
        main.findViewById(R.id.record).performClick();
        return title;
    }

    @Test
    public void recordSavesTheKeysPlayedAndPlaysThemBack() throws Exception {
        AlertDialog dialog = openTitleDialog();
        // With no recorded tunes yet, the offered name ends in 0.
        assertEquals("Melody Tune 0", ((EditText) shadowOf(dialog).getView()).getText().toString());
        // Cancelling must leave the app exactly as it was: not recording and with an idle LCD.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.recording.isRecording());
        assertLcdIsIdle();

        press(openTitleDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Melody Tune 0", lcdTitle.getText().toString());
        assertTrue(shown(R.id.icRecord));
        assertTrue(main.findViewById(R.id.record).isSelected());
        play("C0");
        // The pause is what lets the saved duration of C0 reach at least 300 ms, since a note
        // lasts until the next key is pressed.
        Thread.sleep(300);
        play("E0");
        // Sounds from the live key presses are cleared here, so the a3 check below can only pass
        // if playback really played E0.
        shadowOf(Host.pool).clearPlayed();
        main.findViewById(R.id.record).performClick();

        // Recordings are saved in the app's private MyTunes directory as the title plus ".xml".
        File file = new File(main.getDir("MyTunes", Context.MODE_PRIVATE), "Melody Tune 0.xml");
        assertTrue(file.exists());
        TuneInfo saved = TunesManager.getMyTunes(main).get(0);
        assertEquals("Melody Tune 0", saved.getName());
        assertEquals(file.getPath(), saved.getFilePath());
        assertEquals(2, saved.getNotes().size());
        assertEquals("E0", saved.getNotes().get(1).getName());
        assertTrue(saved.getNotes().get(0).getDuration() >= 300); // C0 lasts until E0

        // played back at once
        assertEquals("Melody Tune 0", lcdTitle.getText().toString());
        assertTrue(shown(R.id.icPlay));
        Host.waitFor("the tune to end", () -> !shown(R.id.icPlay));
        assertTrue(shadowOf(Host.pool).wasResourcePlayed(R.raw.a3)); // E0
        assertLcdIsIdle();
        assertFalse(main.findViewById(R.id.record).isSelected());
    }

    /**
     * Set by openTunes and read later by pick, which returns the result, and by the restore test,
     * which rebuilds the list screen.
     */
    Intent tunesIntent;
    ActivityController<TunesActivity> tunesController;

    /** Opens the tune list from the LCD, on the given tab. */
    TunesActivity openTunes(int tab) {
        main.findViewById(R.id.lcdView).performClick();
        // The activity is not started automatically here; its intent is taken from the result
        // request and built with Robolectric.
        tunesIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TunesActivity.class.getName(), tunesIntent.getComponent().getClassName());
        tunesController = Robolectric.buildActivity(TunesActivity.class, tunesIntent).setup();
        TunesActivity tunes = tunesController.get();
        ((TabHost) tunes.findViewById(R.id.tabhost)).setCurrentTab(tab);
        Host.frames();
        return tunes;
    }

    /**
     * Tab 0 holds the asset tunes in tab_1, and any other index means the My Tunes list in tab_2.
     */
    ListView list(Activity tunes, int tab) {
        return tunes.findViewById(tab == 0 ? R.id.tab_1 : R.id.tab_2).findViewById(R.id.listView);
    }

    @Test
    public void aTunePickedFromTheListPlays() throws Exception {
        String title = record("D0");
        Host.waitFor("the playback to end", () -> !shown(R.id.icPlay));

        TunesActivity tunes = openTunes(0);
        TabHost tabHost = tunes.findViewById(R.id.tabhost);
        // Robolectric's TabHost keeps the tabs' specs, not their indicator views
        assertEquals("Tunes", shadowOf(shadowOf(tabHost).getSpecByTag(TunesActivity.Default_Tunes)).getIndicatorLabel());
        assertEquals("My Tunes", shadowOf(shadowOf(tabHost).getSpecByTag(TunesActivity.My_Tunes)).getIndicatorLabel());
        // Three tunes come from the assets.
        assertEquals(3, list(tunes, 0).getCount());
        // Each call builds a new list activity, this time showing the My Tunes tab.
        tunes = openTunes(1);
        ListView myTunes = list(tunes, 1);
        assertEquals(1, myTunes.getCount());
        assertEquals(title, ((TextView) myTunes.getChildAt(0).findViewById(R.id.title)).getText().toString());

        pick(tunes, myTunes, 0);
        assertEquals(title, lcdTitle.getText().toString());
        assertTrue(shown(R.id.icPlay));
    }

    @Test
    public void removingARecordedTuneDeletesItsFileAndRow() throws Exception {
        record("F0");
        Host.waitFor("the playback to end", () -> !shown(R.id.icPlay));
        File file = new File(TunesManager.getMyTunes(main).get(0).getFilePath());

        TunesActivity tunes = openTunes(0);
        // Asset rows hide their remove button, while rows for recorded tunes show it.
        assertEquals(View.GONE, list(tunes, 0).getChildAt(0).findViewById(R.id.remove).getVisibility());
        tunes = openTunes(1);
        ListView myTunes = list(tunes, 1);
        View remove = myTunes.getChildAt(0).findViewById(R.id.remove);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertFalse(file.exists());
        assertEquals(0, myTunes.getAdapter().getCount());
        assertEquals(0, TunesManager.getMyTunes(main).size());
    }

    @Test
    public void theTuneListComesBackAfterTheProcessWasKilled() {
        openTunes(1);
        Bundle state = new Bundle();
        // The state is saved before the activity is torn down, and the same bundle is passed to
        // setup below.
        tunesController.saveInstanceState(state).pause().stop().destroy();
        // the tabs' fragments are made again from the saved state, each with its own type
        TunesActivity restored = Robolectric.buildActivity(TunesActivity.class, tunesIntent).setup(state).get();
        Host.frames();
        // This test recorded nothing, so My Tunes comes back empty while the asset tab still has
        // its three tunes.
        assertEquals(3, list(restored, 0).getCount());
        assertEquals(0, list(restored, 1).getCount());
    }

    void pick(TunesActivity tunes, ListView list, int position) {
        // Picking a row must finish the list screen; its result code and intent are then given to
        // main as if they had come back from the platform.
        list.performItemClick(list.getChildAt(position), position, 0);
        assertTrue(tunes.isFinishing());
        shadowOf(main).receiveResult(tunesIntent, shadowOf(tunes).getResultCode(), shadowOf(tunes).getResultIntent());
    }

    @Test
    public void aDeletionLeavesThePickedTuneAndTheOtherFilesAsTheyWere() throws Exception {
        TunesManager.getMyTunes(main); // read at the start, as the splash does
        assertEquals("Melody Tune 0", record("C0"));
        Host.waitFor("the playback to end", () -> !shown(R.id.icPlay));
        assertEquals("Melody Tune 1", record("D0"));
        TunesActivity tunes = openTunes(1);
        // Rows follow the names, so row 1 is Melody Tune 1, which is what this picks.
        pick(tunes, list(tunes, 1), 1);
        // Playback of the picked tune is stopped before the list is opened again.
        main.findViewById(R.id.stop).performClick();

        // Removing row 0, which is Melody Tune 0, must not change the pick: Play still starts
        // Melody Tune 1.
        list(openTunes(1), 1).getChildAt(0).findViewById(R.id.remove).performClick();
        main.findViewById(R.id.play).performClick();
        assertEquals("Melody Tune 1", lcdTitle.getText().toString());
        main.findViewById(R.id.stop).performClick();

        // The next offered name is 2, not the freed 0, and the directory then holds Tune 1 and
        // Tune 2.
        assertEquals("Melody Tune 2", record("E0"));
        assertEquals(2, main.getDir("MyTunes", Context.MODE_PRIVATE).listFiles().length);
    }
}
