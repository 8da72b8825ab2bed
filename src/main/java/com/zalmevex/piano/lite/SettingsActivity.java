package com.zalmevex.piano.lite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows R.xml.settings. Its preferences write the default SharedPreferences, which Settings
 * reads; MainActivity applies them again when this screen returns.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each preference saves itself under its own key as it changes; nothing here writes the
        // store.
        addPreferencesFromResource(R.xml.settings);
    }
}
