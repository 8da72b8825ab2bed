package com.zalmevex.piano.lite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Rows of tune titles over the list it is given, so that a row's position indexes that list.
 * With removable true, each row's remove control deletes the tune's file and its entry.
 */
public class AdapterTunes extends ArrayAdapter<TuneInfo> {

    private final boolean removable;

    public AdapterTunes(Context context, List<TuneInfo> tunes, boolean removable) {
        super(context, R.layout.adapter_tune_item, R.id.title, tunes);
        this.removable = removable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView reuses convertView or inflates adapter_tune_item and fills R.id.title with
        // the item's toString; the next line writes the name over it.
        View view = super.getView(position, convertView, parent);
        final TuneInfo tune = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(tune.getName());
        View remove = view.findViewById(R.id.remove);
        remove.setVisibility(removable ? View.VISIBLE : View.GONE);
        // The listener is set on every call, because a recycled row still holds the listener of
        // the tune it showed before.
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new File(tune.getFilePath()).delete();
                // ArrayAdapter.remove takes the entry out of the list it wraps and refreshes the
                // rows, so the caller's list loses it too.
                remove(tune);
            }
        });
        return view;
    }
}
