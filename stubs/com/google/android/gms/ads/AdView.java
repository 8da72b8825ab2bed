/*
 * Stand-in for Google's ads library, which no served package provides: an ad service is not
 * rebuilt. This banner loads no ads; it is a plain view that shows its layout's background.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This ignores the request; Google's AdView fetches an ad and shows it.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
