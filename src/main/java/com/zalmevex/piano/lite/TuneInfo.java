/*
 * Plain holder for a tune's name, notes and file path. getName substitutes an empty string for a
 * null name, while notes and path are returned as stored and may be null. The two-argument
 * constructor leaves the path unset.
 */
package com.zalmevex.piano.lite;

import java.util.List;

public class TuneInfo {

    private String Name;
    private List<NoteInfo> Notes;
    private String FilePath;

    public TuneInfo() {
    }

    public TuneInfo(String name, List<NoteInfo> notes) {
        Name = name;
        Notes = notes;
    }

    public TuneInfo(String name, List<NoteInfo> notes, String filePath) {
        Name = name;
        Notes = notes;
        FilePath = filePath;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public void setName(String value) {
        Name = value;
    }

    public List<NoteInfo> getNotes() {
        return Notes;
    }

    public void setNotes(List<NoteInfo> value) {
        Notes = value;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

}
