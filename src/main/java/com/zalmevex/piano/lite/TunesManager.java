package com.zalmevex.piano.lite;

import android.content.Context;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads tunes in the XML that Recording writes: the built-in ones from the assets folder "tunes",
 * the recorded ones from the MyTunes folder. Each list is read once and kept, so the tune list
 * screen and MainActivity play from the same list in the same order.
 */
public class TunesManager {
    private static final String Tunes_Folder = "tunes";
    private static List<TuneInfo> defaultTunes;
    private static List<TuneInfo> myTunes;

    public static TuneInfo parse(InputStream inputStream) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser take it from the XML declaration.
        parser.setInput(inputStream, null);
        // With no "tune" tag the name stays null; with no "note" tags the list stays empty.
        TuneInfo tune = new TuneInfo(null, new ArrayList<NoteInfo>());
        // Only start tags matter; a second "tune" tag's title replaces the first.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG)
                continue;
            // A missing or non-numeric duration throws NumberFormatException out of parse.
            if (parser.getName().equals("tune"))
                tune.setName(parser.getAttributeValue(null, "title"));
            else if (parser.getName().equals("note"))
                tune.getNotes().add(new NoteInfo(parser.getAttributeValue(null, "name"),
                        Long.parseLong(parser.getAttributeValue(null, "duration"))));
        }
        return tune;
    }

    /**
     * Synchronized, so concurrent first calls read the folder only once and share one list.
     */
    public static synchronized List<TuneInfo> getTunesFromAssets(Context context)
            throws IOException, XmlPullParserException {
        if (defaultTunes == null) {
            List<TuneInfo> tunes = new ArrayList<TuneInfo>();
            // Tunes keep the order AssetManager.list gives.
            for (String name : context.getAssets().list(Tunes_Folder)) {
                try (InputStream inputStream = context.getAssets().open(Tunes_Folder + "/" + name)) {
                    tunes.add(parse(inputStream));
                }
            }
            // Kept only once every file parsed; an exception leaves it null, so the next call
            // reads again.
            defaultTunes = tunes;
        }
        return defaultTunes;
    }

    /**
     * The same object is returned each time, so AdapterTunes removing an entry changes it for
     * every holder.
     */
    public static synchronized List<TuneInfo> getMyTunes(Context context)
            throws IOException, XmlPullParserException {
        if (myTunes == null) {
            List<TuneInfo> tunes = new ArrayList<TuneInfo>();
            // File.listFiles gives no guaranteed order.
            for (File file : context.getDir("MyTunes", Context.MODE_PRIVATE).listFiles()) {
                try (InputStream inputStream = new FileInputStream(file)) {
                    TuneInfo tune = parse(inputStream);
                    // This path is what AdapterTunes deletes when the tune is removed.
                    tune.setFilePath(file.getPath());
                    tunes.add(tune);
                }
            }
            // As with the assets, kept only after every file parsed.
            myTunes = tunes;
        }
        return myTunes;
    }

    /**
     * Adds a tune just recorded to the kept list. Before that list is read there is nothing to
     * add to: reading it later finds the tune's file.
     */
    public static synchronized void appendMyTunes(TuneInfo tune) {
        if (myTunes != null)
            myTunes.add(tune);
    }

    /**
     * The kept list of that type; one that can't be read is shown as empty.
     */
    public static List<TuneInfo> getTunes(Context context, TuneTypes tuneType) {
        // Not synchronized itself; the methods it calls are.
        try {
            if (tuneType == TuneTypes.MyTune)
                return getMyTunes(context);
            return getTunesFromAssets(context);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
            // This empty list is not kept, so the next call tries to read again.
            return new ArrayList<TuneInfo>();
        }
    }
}
