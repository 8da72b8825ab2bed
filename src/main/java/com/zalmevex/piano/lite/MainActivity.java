/*
 * Runs the main piano screen: up to three keyboards, a transport bar that plays and records tunes,
 * a volume slider and an LCD-style display. Playback goes through play(), which cancels any
 * running PlayingService and starts a new one that highlights keys on the first keyboard and
 * drives the display. The shared isPlaying flag tells that task's cancel callback whether a newer
 * action has taken over the display. Recording is toggled by startRecord and stopRecord, and the
 * set...State methods push stored settings to all three keyboards. Request codes route results
 * from the tune list and settings screens into onActivityResult.
 */
package com.zalmevex.piano.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends Activity {
    /**
     * Created in initMembers. It is registered in onResume and unregistered in onPause, so volume
     * changes made elsewhere move the slider only while the screen is in the foreground.
     */
    SettingsContentObserver mSettingsContentObserver;

    PianoView mPiano1;
    PianoView mPiano2;
    PianoView mPiano3;

    View mPianoOptions;
    View mSettings;
    View mVibrate;
    PlayingService playingService;
    View mPlay;
    View mNext, mPrev;
    View mStop, mRecord;
    View mPianoCounts;
    ImageView mPianoCountsImage;
    /**
     * Passed to the tune list screen as the "tuneType" extra and replaced by the type that screen
     * returns.
     */
    TuneTypes tuneType;
    List<TuneInfo> listOfPlaying;
    /**
     * Index into listOfPlaying of the tune that Play, Next and Previous act on. It starts at 0.
     */
    int currentPlaying;
    Recording recording;
    LCDView lcdView;
    AudioManager audioManager;
    SeekBar seekBarVolume;
    /**
     * play sets this to true; stop, pause and startRecord set it to false before any cancel. That
     * lets the playback task's onCancelled tell a replacement apart from a real stop.
     */
    boolean isPlaying;
    AdView mAdView;
    InterstitialAd mInterstitial;

    /**
     * Request code for the tune list screen, matched in onActivityResult.
     */
    final public int Tune_Selecting_Request_Code = 100;
    /**
     * Request code for the settings screen; its result only reapplies the stored settings.
     */
    private final static int Settings_Request_Code = 200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        try {
            // initMembers must run first, because setSettingsState and the restore calls use the
            // views it looks up.
            initMembers();
            setSettingsState();
            // Keyboard state is restored here, after the settings have been applied, under the
            // same keys that onSaveInstanceState writes.
            if (savedInstanceState != null) {
                mPiano1.onRestoreInstanceState("mPiano1", savedInstanceState);
                mPiano2.onRestoreInstanceState("mPiano2", savedInstanceState);
                mPiano3.onRestoreInstanceState("mPiano3", savedInstanceState);
            }
        } catch (IOException e) {
            // Errors from loading tunes are printed, and creation continues with the ads.
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // Ad setup has its own try block, so a failure there still leaves the piano usable.
        try {

            // Ads
            // get the banner view
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // InterstialAd
            mInterstitial = new InterstitialAd(this);
            mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            mInterstitial.loadAd(adBuilder.build());

        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    public void showInterstitial() {
        // Shows the interstitial only once it has finished loading. Otherwise the call does
        // nothing.
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            mInterstitial.show();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These key strings must match the ones read back in onCreate.
        mPiano1.onSaveInstanceState("mPiano1", outState);
        mPiano2.onSaveInstanceState("mPiano2", outState);
        mPiano3.onSaveInstanceState("mPiano3", outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null)
            mAdView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mAdView != null)
            mAdView.resume();

        // register settings observer
        if (mSettingsContentObserver != null)
            getApplicationContext().getContentResolver()
                    .registerContentObserver(android.provider.Settings.System.CONTENT_URI, true,
                            mSettingsContentObserver);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // isPlaying is cleared before the cancel, so the task's onCancelled resets the display.
        isPlaying = false;
        if (playingService != null && playingService.getStatus() == AsyncTask.Status.RUNNING) {
            playingService.cancel(true);
        }

        // unregister settings observer
        if (mSettingsContentObserver != null)
            getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);

        // An active recording is ended, without playback, when the screen goes to the background.
        if (recording.isRecording())
            stopRecord(false);
        if (mAdView != null)
            mAdView.pause();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys step the slider by one instead of reaching the system. Both their down and
        // up events return true, so the default volume handling never sees them. Volume up moves
        // on key release and volume down on key press. Changing the slider's progress fires its
        // listener, which sets the music stream volume.
        boolean result = true;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_UP) {
                    if (seekBarVolume != null)
                        if (seekBarVolume.getProgress() < seekBarVolume.getMax())
                            seekBarVolume.setProgress(seekBarVolume.getProgress() + 1);
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    if (seekBarVolume != null)
                        if (seekBarVolume.getProgress() > 0)
                            seekBarVolume.setProgress(seekBarVolume.getProgress() - 1);
                }
                break;
            default:
                // Every other key goes through normal dispatch.
                result = super.dispatchKeyEvent(event);

        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A tune picked in the list screen plays at once. Its list type and index replace the
        // current ones, so Next and Previous then walk that list.
        if (requestCode == Tune_Selecting_Request_Code) {
            if (resultCode == RESULT_OK) {
                tuneType = (TuneTypes) data.getSerializableExtra("tuneType");
                currentPlaying = data.getIntExtra("currentPlaying", 0);

                switch (tuneType) {
                    case DefaultType:
                        try {
                            listOfPlaying = TunesManager.getTunesFromAssets(this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        }
                        break;
                    case MyTune:
                        try {
                            // a copy, so that deleting tunes later leaves currentPlaying on this pick
                            listOfPlaying = new ArrayList<TuneInfo>(TunesManager.getMyTunes(this));
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                // The index from the list screen, defaulting to 0, selects the tune in the newly
                // loaded list.
                this.play(listOfPlaying.get(currentPlaying));

            }
        } else if (requestCode == Settings_Request_Code) {
            // Returning from settings reapplies every stored setting to the keyboards and buttons.
            setSettingsState();
        }
    }

    private void initMembers() throws IOException, XmlPullParserException {
        // The recording must exist before the listeners below, which query it.
        recording = new Recording(this);
        mPiano1 = (PianoView) findViewById(R.id.piano1);
        mPiano2 = (PianoView) findViewById(R.id.piano2);
        mPiano3 = (PianoView) findViewById(R.id.piano3);

        currentPlaying = 0;
        mPrev = findViewById(R.id.prev);
        mRecord = findViewById(R.id.record);
        mPlay = findViewById(R.id.play);
        mStop = findViewById(R.id.stop);
        mNext = findViewById(R.id.next);

        lcdView = (LCDView) findViewById(R.id.lcdView);
        tuneType = TuneTypes.DefaultType;
        // Tapping the display opens the tune list for a result and may show an interstitial at the
        // same time.
        lcdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, TunesActivity.class);
                intent.putExtra("tuneType", tuneType);
                startActivityForResult(intent, Tune_Selecting_Request_Code);
                showInterstitial();
            }
        });


        // The built-in tunes form the starting playlist. This call can throw the two exceptions
        // declared above.
        this.listOfPlaying = TunesManager.getTunesFromAssets(this);

        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(listOfPlaying.get(currentPlaying));
            }
        });

        mStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying goes false before the cancel, so the task's onCancelled resets the
                // display. Only the first keyboard's highlights are cleared, because playback
                // lights keys on that one only.
                isPlaying = false;
                if (playingService != null && playingService.getStatus() == AsyncTask.Status.RUNNING) {
                    playingService.cancel(true);

                }
                mPiano1.clearAllKeysSelected();
                mPlay.setSelected(false);
                // Stop also ends an active recording, playing it back if the setting asks for it.
                // With no recording this call does nothing.
                stopRecord(Settings.playingAfterRecording(MainActivity.this));
                showInterstitial();
            }
        });


        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next does nothing at the last tune. For example, with 5 tunes and currentPlaying
                // 4, the test 5 < 5 fails.
                if (currentPlaying + 1 < listOfPlaying.size()) {
                    currentPlaying++;
                    play(listOfPlaying.get(currentPlaying));
                }
            }
        });


        mRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Record toggles. While recording it stops and may play the result back; otherwise
                // it asks for a title first.
                if (recording.isRecording()) {
                    stopRecord(Settings.playingAfterRecording(MainActivity.this));
                } else {
                    showPromptDialogNoteTitle();
                }
            }
        });

        mPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 Previous replays the first tune, while Next at the end does nothing.
                if (currentPlaying > 0)
                    currentPlaying--;
                play(listOfPlaying.get(currentPlaying));
            }
        });

        // Options
        mPianoOptions = findViewById(R.id.pianoOptions);
        mSettings = findViewById(R.id.settings);
        mVibrate = findViewById(R.id.vibrate);
        mPianoCounts = findViewById(R.id.pianoCounts);
        mPianoCountsImage = (ImageView) findViewById(R.id.pianoCountsImage);
        // Starts with one keyboard shown; setSettingsState later shows the others as stored.
        mPiano1.setVisibility(View.VISIBLE);
        mPiano2.setVisibility(View.GONE);
        mPiano3.setVisibility(View.GONE);

        // post defers reading the setting until the view has been attached and its queue runs,
        // which is after setSettingsState has already applied it.
        mPiano1.post(new Runnable() {
            @Override
            public void run() {
                mPiano1.setShowPianoOptions(Settings.isShowPianoOptions(MainActivity.this));
            }
        });

        mPiano2.post(new Runnable() {
            @Override
            public void run() {
                mPiano2.setShowPianoOptions(Settings.isShowPianoOptions(MainActivity.this));
            }
        });

        mPiano3.post(new Runnable() {
            @Override
            public void run() {
                mPiano3.setShowPianoOptions(Settings.isShowPianoOptions(MainActivity.this));
            }
        });


        // Only the first keyboard feeds notes into a recording.
        mPiano1.setOnPlayListener(new PianoView.OnPlayListener() {
            @Override
            public void onPlay(String note) {
                if (recording.isRecording())
                    recording.record(note);
            }
        });

        mPianoOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean value = Settings.isShowPianoOptions(MainActivity.this);
                setIsShowPianoOptions(!value);
            }
        });

        mSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivityForResult(intent, Settings_Request_Code);
            }
        });

        mVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean value = Settings.isVibrate(MainActivity.this);
                setVibrateState(!value);
            }
        });

        mPianoCounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through 1, 2 and 3. For example, a stored 3 becomes 4 and wraps to 1.
                int value = Settings.pianoCounts(MainActivity.this);
                value++;
                if (value > 3)
                    value = 1;
                setPianoCountsState(value);
            }
        });


        seekBarVolume = (SeekBar) findViewById(R.id.seekBarVolume);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Slider steps map one to one onto the music stream's volume levels, from 0 to its
        // maximum.
        seekBarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekBarVolume.setThumbOffset(-5);
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flag 0 sets the volume without showing the system volume panel. This fires for
                // user drags and also for setProgress calls from the volume keys and the observer.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Registered on all system settings, descendants included. Any change resyncs the slider
        // to the current music volume, which sets that same volume again through the slider
        // listener.
        mSettingsContentObserver = new SettingsContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {

                super.onChange(selfChange);
                if (seekBarVolume == null || audioManager == null || MainActivity.this == null) {
                    return;
                }
                seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        };
    }

    /**
     * Starts playing one tune and replaces anything already playing. An active recording is ended
     * first, without playback. isPlaying is set to true before the old task is cancelled, so that
     * task's onCancelled returns early and leaves the new tune's title, icon and timer in place.
     */
    public void play(TuneInfo tune) {
        if (recording.isRecording())
            stopRecord(false);
        mPlay.setSelected(true);
        isPlaying = true;
        lcdView.setTitle(tune.getName());
        lcdView.setPlayIcon();
        if (playingService != null && playingService.getStatus() == AsyncTask.Status.RUNNING) {
            playingService.cancel(true);
            playingService = null;
        }
        mPiano1.clearAllKeysSelected();
        // The subclass adds the UI effects: it starts the timer, highlights keys, and resets the
        // display when playback ends or is cancelled.
        playingService = new PlayingService(this) {
            // Every key highlighted so far in this run. Entries are never removed, so each clear
            // passes the whole list.
            List<String> prevKeys = new ArrayList<String>();
            // Time of the last highlight clear. It stays 0 until the first note arrives.
            long refreshTime = 0;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (MainActivity.this == null)
                    return;
                // The timer restarts from zero for each tune.
                lcdView.startTimer(0);
            }

            @Override
            protected Object doInBackground(TuneInfo... song) {
                Object result = null;
                try {
                    result = super.doInBackground(song);
                } catch (Exception e) {
                    // Any failure while playing is turned into a cancel, so onCancelled, not
                    // onPostExecute, runs, and resets the display as after stop.
                    isPlaying = false;
                    cancel(true);
                }
                return result;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (MainActivity.this == null)
                    return;
                // When the tune ends on its own, this clears the highlights, unselects Play and
                // resets the title, timer and icons.
                mPiano1.clearKeySelected(prevKeys.toArray(new String[prevKeys.size()]));
                mPlay.setSelected(false);
                lcdView.clearTitle();
                lcdView.stopTimer();
                lcdView.clearIcons();
            }

            @Override
            protected void onCancelled(Object o) {
                // Returns early when a newer play has set isPlaying, so that play's display is not
                // wiped.
                if (MainActivity.this == null || isPlaying)
                    return;
                // When startRecord caused the cancel, recording has already begun by the time this
                // runs on the UI thread, so the record title and timer stay.
                if (!recording.isRecording()) {
                    lcdView.clearTitle();
                    lcdView.stopTimer();
                    lcdView.clearIcons();
                }
                mPiano1.clearKeySelected(prevKeys.toArray(new String[prevKeys.size()]));
                mPlay.setSelected(false);
            }

            @Override
            protected void onProgressUpdate(final NoteInfo... values) {
                super.onProgressUpdate(values);
                if (MainActivity.this == null || isCancelled())
                    return;
                // The base task calls onProgressUpdate on its worker thread, so view changes are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String key = "";
                        // A null values array gives playKey an empty key name.
                        if (values != null)
                            key = values[0].getName();

                        // Highlights pile up and are cleared together once more than 300 ms have
                        // passed since the last clear. For example, with notes at 0, 200 and 350
                        // ms: the first sets refreshTime, the second adds its key, and the third
                        // clears both earlier keys (350 > 300) before lighting its own.
                        if (refreshTime == 0)
                            refreshTime = System.currentTimeMillis();
                        else if (System.currentTimeMillis() - refreshTime > 300) {
                            mPiano1.clearKeySelected(prevKeys.toArray(new String[prevKeys.size()]));
                            refreshTime = System.currentTimeMillis();
                        }

                        mPiano1.playKey(key);
                        prevKeys.add(key);

                    }
                });

            }
        };
        // The tune is handed to doInBackground as its single argument.
        playingService.execute(tune);
    }

    public void showPromptDialogNoteTitle() {
        // Asks for a title, prefilled with the recording's default name. Recording starts only on
        // OK, with whatever text was entered, even an empty one.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        final EditText et = new EditText(MainActivity.this);
        et.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        et.setText(recording.getNoteDefaultName());
        alertDialogBuilder.setTitle(R.string.please_enter_tune_title);
        alertDialogBuilder.setView(et);
        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startRecord(et.getText().toString());
                            }
                        })

                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    public void startRecord(String title) {
        // Playback is stopped first. isPlaying is cleared so the cancel is treated as a stop.
        if (playingService != null && playingService.getStatus() == AsyncTask.Status.RUNNING) {
            isPlaying = false;
            playingService.cancel(true);
            playingService = null;
        }
        // A second start while already recording is ignored.
        if (!recording.isRecording()) {
            recording.start(title);
            lcdView.clearIcons();
            lcdView.setTitle(title);
            lcdView.startTimer(0);
            lcdView.setRecordIcon();
            mRecord.setSelected(true);
        }
    }

    /**
     * Ends an active recording and resets the display; otherwise it does nothing. With
     * playAfterStop, the tune returned by recording.stop() plays at once. stop runs first as the
     * argument, so play sees no active recording and does not stop it again. Errors from stopping
     * are printed.
     */
    public void stopRecord(boolean playAfterStop) {
        if (recording.isRecording()) {
            lcdView.stopTimer();
            lcdView.clearTitle();
            lcdView.clearIcons();
            mRecord.setSelected(false);
            try {
                if (playAfterStop)
                    play(recording.stop());
                else
                    recording.stop();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies every stored setting to the screen: vibrate, keyboard count, options visibility and
     * key size.
     */
    private void setSettingsState() {
        setVibrateState();
        setPianoCountsState();
        setIsShowPianoOptions();
        setPianoKeysSize();
    }

    private void setVibrateState() {
        setVibrateState(Settings.isVibrate(MainActivity.this));
    }

    /**
     * Writes the value back to Settings, then mirrors it on the button and on all three keyboards,
     * hidden ones included.
     */
    private void setVibrateState(boolean value) {
        Settings.setVibrate(MainActivity.this, value);
        if (value)
            mVibrate.setSelected(true);
        else
            mVibrate.setSelected(false);

        mPiano1.setVibrate(value);
        mPiano2.setVibrate(value);
        mPiano3.setVibrate(value);
    }


    private void setPianoCountsState() {
        setPianoCountsState(Settings.pianoCounts(MainActivity.this));
    }

    /**
     * Resets to one visible keyboard, then shows the second and third as the value asks. A value
     * outside 1 to 3 is still stored, but it leaves one keyboard shown and the image unchanged.
     */
    private void setPianoCountsState(int value) {
        Settings.setPianoCounts(MainActivity.this, value);
        mPiano1.setVisibility(View.VISIBLE);
        mPiano2.setVisibility(View.GONE);
        mPiano3.setVisibility(View.GONE);
        switch (value) {
            case 1:
                mPianoCountsImage.setImageResource(R.drawable.ic_x1);
                break;
            case 2:
                mPianoCountsImage.setImageResource(R.drawable.ic_x2);
                mPiano2.setVisibility(View.VISIBLE);
                break;
            case 3:
                mPianoCountsImage.setImageResource(R.drawable.ic_x3);
                mPiano2.setVisibility(View.VISIBLE);
                mPiano3.setVisibility(View.VISIBLE);
                break;

        }
    }


    private void setIsShowPianoOptions() {
        setIsShowPianoOptions(Settings.isShowPianoOptions(MainActivity.this));
    }

    private void setIsShowPianoOptions(boolean value) {

        Settings.setIsShowPianoOptions(MainActivity.this, value);
        if (value)
            mPianoOptions.setSelected(true);
        else
            mPianoOptions.setSelected(false);

        mPiano1.setShowPianoOptions(value);
        mPiano2.setShowPianoOptions(value);
        mPiano3.setShowPianoOptions(value);
    }

    private void setPianoKeysSize() {
        // One stored size is applied to all three keyboards, visible or not.
        float value = Settings.sizeOfPiano(MainActivity.this);
        mPiano1.setKeySize(value);
        mPiano2.setKeySize(value);
        mPiano3.setKeySize(value);
    }

    /**
     * Its own methods only defer to ContentObserver; the anonymous subclass in initMembers
     * supplies the resync.
     */
    class SettingsContentObserver extends ContentObserver {

        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }


    }
}
