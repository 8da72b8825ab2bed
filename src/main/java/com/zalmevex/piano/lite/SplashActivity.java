/*
 * Splash screen that loads the note samples and tune lists on a background task, then opens
 * MainActivity and finishes. The task starts loadSoundPool and polls soundIsLoaded every 500 ms
 * until the listener sets it, then runs the two TunesManager loads. onPostExecute launches the
 * main screen whatever the task returned. onStop cancels a running task, and onRestart starts a
 * new one.
 */
package com.zalmevex.piano.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

public class SplashActivity extends Activity {

    /**
     * Written by the load listener and read by the poll loop; onPreExecute resets it so a
     * restarted task waits again.
     */
    boolean soundIsLoaded;
    AsyncTask resTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initMembers();
        loadResources();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the splash cancels loading. If the task is interrupted mid-wait, the poll
        // loop ends; loading starts again when the splash comes back.
        if (resTask != null && resTask.getStatus() == AsyncTask.Status.RUNNING)
            resTask.cancel(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A fresh task is built each time, since an AsyncTask instance can be executed only once.
        loadResources();
    }

    private void initMembers() {

    }

    private void loadResources() {

        resTask = new AsyncTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                soundIsLoaded = false;
            }

            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    if (SplashActivity.this == null)
                        return null;
                    // When the samples are already loaded, the listener runs inside this call, so
                    // the loop below exits at once.
                    SoundUtil.getInstance(SplashActivity.this).loadSoundPool(new SoundUtil.OnLoadCompletedListener() {
                        @Override
                        public void OnCompleted() {
                            setResult(RESULT_OK);
                            soundIsLoaded = true;
                        }
                    });
                    // wait until the sound pool reports that loading is done
                    while (!soundIsLoaded) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                    if (SplashActivity.this == null)
                        return null;
                    // Tunes load only after the sounds; if an exception occurs, the task returns
                    // false.
                    TunesManager.getTunesFromAssets(getApplicationContext());
                    TunesManager.getMyTunes(getApplicationContext());
                } catch (Exception ignored) {
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Not called after cancel(true), which runs onCancelled instead, so a stopped
                // splash opens nothing; the returned value is not inspected.
                if (SplashActivity.this != null) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            }
        };
        resTask.execute();
    }

}
