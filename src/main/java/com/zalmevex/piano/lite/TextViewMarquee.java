package com.zalmevex.piano.lite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The LCD's title line. startScroll makes it one line that scrolls as a marquee, without end,
 * while it is selected.
 */
public class TextViewMarquee extends TextView {

    /**
     * The (Context, AttributeSet) constructor is the one layout inflation calls.
     */
    public TextViewMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScroll() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // A marquee scrolls only while the view is selected.
        setSelected(true);
    }
}
