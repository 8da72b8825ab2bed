package com.zalmevex.piano.lite;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/*
 * 녹음 시작, 종료 Class
 */

public class Recording {
    Context context;

    private boolean IsRecording;
    private List<NoteInfo> Notes;
    long RecordingTime;
    private String TuneTitle;

    public Recording(Context context){
        this.context = context;

    }    

    private TuneInfo save() throws IOException, XmlPullParserException {
        TuneInfo tune = null;
        // With Notes null, save returns null and that null is passed on to appendMyTunes.
        if (Notes == null) {
        } else {	// Notes가 null인 경우에는 녹음 되지 않음
            StringBuilder sb = new StringBuilder();

            /*
             * 노트 저장 format:
             * 
             * <?xml version="1.0" encoding="utf-8"?>
             * <tune title="...">
             * <note name="a2" duration="496" />
             * </tune>
             */
            sb.append(String.format("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
            		"<tune title=\"%s\">", TextUtils.htmlEncode(TuneTitle)));
            for (NoteInfo note : Notes) {
                sb.append(String.format("<note name=\"%s\" duration=\"%d\" />",
                		note.getName(), note.getDuration()));
            }
            sb.append("</tune>");

            File notesDir = context.getDir("MyTunes", Context.MODE_PRIVATE);
            File file = new File(notesDir, TuneTitle + ".xml");
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                outputStream.write(sb.toString().getBytes());
            } finally {
                outputStream.close();
            }

            // The tune is re-parsed from the same XML just written, so the returned TuneInfo
            // matches the file contents; if the format above changes, the parser must accept it.
            tune = TunesManager.parse(new ByteArrayInputStream(sb.toString().getBytes("UTF-8")));
            tune.setFilePath(file.getPath());
        }

        return tune;

    }

    public String getNoteDefaultName() {
        File notesDir = context.getDir("MyTunes", Context.MODE_PRIVATE);
        // The default name counts files already in the directory. After a deletion that count
        // can be a title in use, so it moves on to a free one rather than overwrite that file.
        int number = notesDir.listFiles().length;
        while (new File(notesDir, "Melody Tune " + number + ".xml").exists())
            number++;
        return "Melody Tune " + String.valueOf(number);
    }

    public void start(String tuneTitle) {
        IsRecording = true;
        TuneTitle = tuneTitle;
        RecordingTime = System.currentTimeMillis(); 
        Notes = new ArrayList<NoteInfo>();
    }

    public TuneInfo stop() throws IOException, XmlPullParserException {
        TuneInfo tune;
        
        try {
            tune = save();
            TunesManager.appendMyTunes(tune);
        } finally {
            IsRecording = false;
            RecordingTime = 0;
            TuneTitle = "";
            Notes = null;
        }
        return tune;
    }

    public void record(String keyName) {
        long elapsed = System.currentTimeMillis() - RecordingTime;
        // Each note lasts until the next one, as playback waits a note's duration after playing
        // it: the time since the previous note becomes that note's duration. Example: keys at 1496
        // and 1800 give the first a duration of 304; the last note gets none. Throws if called
        // before start or after stop, since Notes is null then.
        if (!Notes.isEmpty())
            Notes.get(Notes.size() - 1).setDuration(elapsed);
        Notes.add(new NoteInfo(keyName, 0));
        RecordingTime = System.currentTimeMillis();
    }

    public boolean isRecording() {
        return IsRecording;
    }

}
