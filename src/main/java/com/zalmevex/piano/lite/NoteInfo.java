package com.zalmevex.piano.lite;

/**
 * One note of a tune: the name of its key, as the keys' tags ("C0", "C#0"), and its duration in
 * ms.
 */
public class NoteInfo {

    /**
     * Matched against the keys' tags, as in "C#0".
     */
    private String Name;
    /**
     * Milliseconds, as parsed from the XML's "duration" attribute.
     */
    private long Duration;

    public NoteInfo(String name, long duration) {
        Name = name;
        Duration = duration;
    }

    public String getName() {
        return Name;
    }

    public long getDuration() {
        return Duration;
    }

    public void setDuration(long duration) {
        Duration = duration;
    }
}
