/*
 * Plays a tune on a worker thread by walking its notes in order. Each note is passed to
 * onProgressUpdate, then the thread sleeps for that note's duration plus the speed setting.
 * Cancelling stops before the next note.
 */
package com.zalmevex.piano.lite;

import android.content.Context;
import android.os.AsyncTask;

public class PlayingService extends AsyncTask<TuneInfo, NoteInfo, Object> {

    Context context;

    public PlayingService(Context context) {
        this.context = context;
    }


    @Override
    protected Object doInBackground(TuneInfo... songs) {
        TuneInfo song = songs[0];
        for (NoteInfo note : song.getNotes()) {

            if (isCancelled())
                break;
            // called directly on this thread; subclasses post to the UI thread themselves
            this.onProgressUpdate(note);
            try {
                // For example, a 250 ms note with a speed setting of 50 sleeps 300 ms.
                Thread.sleep(note.getDuration() + Settings.speed(context));
            } catch (InterruptedException e) {
                // The loop then breaks at its next isCancelled check.
                this.cancel(true);
            }
        }
        return null;
    }


}
