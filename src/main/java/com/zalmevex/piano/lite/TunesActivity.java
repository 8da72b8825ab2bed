/*
 * Two-tab screen in which each tab shows a TunesFragment for one TuneTypes value. The tabs are
 * tagged "tunes" and "my_tunes" and sit over the tab_1 and tab_2 containers. onTabChanged maps a
 * tag to its container and index, then calls updateTab. updateTab adds a fragment under that tag
 * only when the fragment manager has none yet, so revisiting a tab reuses it.
 */
package com.zalmevex.piano.lite;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TabHost;

public class TunesActivity extends FragmentActivity implements TabHost.OnTabChangeListener {
    public static final String Default_Tunes = "tunes";
    public static final String My_Tunes = "my_tunes";
    private TabHost mTabHost;
    private int mCurrentTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tunes);
        mTabHost = (TabHost) findViewById(R.id.tabhost);
        setupTabs();

        mTabHost.setOnTabChangedListener(this);
        // mCurrentTab still holds its default of 0 here, so the first tab is selected, and the
        // next line fills it directly instead of waiting for a tab change.
        mTabHost.setCurrentTab(mCurrentTab);
        updateTab(Default_Tunes, R.id.tab_1);
    }

    private void setupTabs() {
        mTabHost.setup(); // you must call this before adding your tabs!
        mTabHost.addTab(newTab(Default_Tunes, getString(R.string.tunes), R.id.tab_1));
        mTabHost.addTab(newTab(My_Tunes, getString(R.string.my_tunes), R.id.tab_2));
    }

    private TabHost.TabSpec newTab(String tag, String label, int tabContentId) {
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
        tabSpec.setIndicator(label);
        tabSpec.setContent(tabContentId);
        return tabSpec;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (Default_Tunes.equals(tabId)) {
            updateTab(tabId, R.id.tab_1);
            mCurrentTab = 0;
        } else if (My_Tunes.equals(tabId)) {
            updateTab(tabId, R.id.tab_2);
            mCurrentTab = 1;
        }
    }

    private void updateTab(String tabId, int placeholder) {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already registered under this tag, such as one the framework restored, is
        // left in place, so this method adds at most one per tab.
        if (fm.findFragmentByTag(tabId) == null) {
            // Any tag other than "tunes" gets the MyTune list.
            if (tabId.equals(Default_Tunes))
                fm.beginTransaction().replace(placeholder,
                        new TunesFragment(TuneTypes.DefaultType), tabId).commit();
            else
                fm.beginTransaction().replace(placeholder,
                        new TunesFragment(TuneTypes.MyTune), tabId).commit();
        }
    }
}
