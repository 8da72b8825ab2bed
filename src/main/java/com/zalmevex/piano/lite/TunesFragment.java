/*
 * Shows the tunes of one TuneTypes value and hands a tapped row back to the host activity. The
 * one-argument constructor stores the type in the arguments under "tuneType", and init reads it
 * back. init runs from onViewCreated, after onCreateView has inflated mViewGroup. Tapping a row
 * sets an OK result carrying the type and row position, then finishes the activity.
 */
package com.zalmevex.piano.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

public class TunesFragment extends Fragment {

    private ListView mListView;
    private AdapterTunes mAdapter;
    private TuneTypes tuneType;
    /**
     * Root view inflated in onCreateView; init finds the list inside it, so init must not run
     * before inflation.
     */
    private View mViewGroup;

    /**
     * The framework re-creates this fragment with the empty constructor and its arguments, which
     * hold the tuneType. setRetainInstance keeps this instance across configuration changes.
     */
    public TunesFragment() {
    }

    public TunesFragment(TuneTypes tuneType) {
        this.setRetainInstance(true);
        Bundle args = new Bundle();
        args.putSerializable("tuneType", tuneType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewGroup = inflater.inflate(R.layout.fragment_tunes, container, false);
        return mViewGroup;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        init();
    }

    private void init() {
        // Needs the arguments set by the one-argument constructor; the bare constructor leaves
        // getArguments() null.
        tuneType = (TuneTypes) getArguments().getSerializable("tuneType");
        mListView = (ListView) mViewGroup.findViewById(R.id.listView);
        mAdapter = new AdapterTunes(getActivity(), TunesManager.getTunes(getActivity(), tuneType),
                tuneType != TuneTypes.DefaultType);
        mListView.setAdapter(mAdapter);
        mListView.setFastScrollEnabled(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("tuneType", tuneType);
                // The tapped row's position in the adapter, returned alongside the type.
                returnIntent.putExtra("currentPlaying", position);
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
        });
    }
}
