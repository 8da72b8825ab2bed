/*
 * Two tune categories, each tied to a string resource that toString(Context) resolves into its
 * label.
 */
package com.zalmevex.piano.lite;

import android.content.Context;

public enum TuneTypes {
    DefaultType(R.string.tunes),
    MyTune(R.string.my_tunes);

    private final int text;

    private TuneTypes(int text) {
        this.text = text;
    }

    public String toString(Context context) {
        return context.getString(text);
    }
}
