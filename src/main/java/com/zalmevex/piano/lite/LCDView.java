/*
 * Shows an LCD-style strip with a scrolling title, an elapsed-time counter and play and record
 * icons, all inflated from a layout into this frame. startTimer runs a CountDownTimer that adds
 * one to elapsedTime each second and sends a message to mHandler, whose handler writes the count
 * as MM:SS. The timer runs out after 15 minutes and sets the text back to 00:00, and stopTimer
 * cancels it and resets both the text and the count. The title and icon methods only change the
 * text and visibility of child views.
 */
package com.zalmevex.piano.lite;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LCDView extends FrameLayout {
    public LCDView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This frame is passed as the parent, so the children become its own and the lookups in
        // initMembers find them.
        inflater.inflate(R.layout.view_lcd, this);

        initMembers();
    }

    TextView timerText;
    int elapsedTime;
    CountDownTimer countDownTimer;
    TextViewMarquee tvMarquee;
    ViewGroup marqueeView;

    private void initMembers() {
        elapsedTime = 0;
        timerText = (TextView) findViewById(R.id.timerText);
        tvMarquee = (TextViewMarquee) findViewById(R.id.tvMarquee);
        this.setTitle(R.string.app_name);
        // The title starts scrolling at creation, beginning with the app name.
        tvMarquee.startScroll();
    }


    /**
     * Gives MM:SS, and minutes are not capped at 59, e.g. 125 seconds gives "02:05" and 3725
     * gives "62:05".
     */
    private String formatIntoMMSS(int secsTotal) {
        int minutes = secsTotal / 60;
        int seconds = secsTotal % 60;

        return (minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes))
                + ":"
                + (seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds));
    }

    public void setTitle(String title) {
        tvMarquee.setText(title);
    }

    public void setTitle(int resString) {
        setTitle(getContext().getString(resString));
    }

    public void clearTitle() {
        setTitle(getContext().getString(R.string.app_name));
    }

    /**
     * Counts up from the given number of seconds. Any earlier timer is cancelled first so two
     * never tick at once.
     */
    public void startTimer(int elapsedTime) {
        this.elapsedTime = elapsedTime;
        if (countDownTimer != null) countDownTimer.cancel();
        // Ticks once a second for up to 15 minutes. For example, after 125 ticks from a start of 0
        // the text reads 02:05.
        countDownTimer = new CountDownTimer(15 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                LCDView.this.elapsedTime++;
                // The display is updated through mHandler with message code 1, and handleMessage
                // does not read the code.
                mHandler.obtainMessage(1).sendToTarget();
            }

            // After the full 15 minutes the counter goes back to 00:00 and the count to zero, as
            // after stopTimer.
            public void onFinish() {
                timerText.setText(formatIntoMMSS(0));
                LCDView.this.elapsedTime = 0;
            }
        };
        countDownTimer.start();
    }

    public void stopTimer() {
        if (countDownTimer != null) countDownTimer.cancel();
        timerText.setText(formatIntoMMSS(0));
        elapsedTime = 0;
    }

    public void clearIcons() {
        findViewById(R.id.icRecord).setVisibility(View.GONE);
        findViewById(R.id.icPlay).setVisibility(View.GONE);

    }

    public void setPlayIcon() {
        findViewById(R.id.icPlay).setVisibility(View.VISIBLE);
    }

    public void setRecordIcon() {
        findViewById(R.id.icRecord).setVisibility(View.VISIBLE);
    }

    /**
     * Created with no looper argument, so messages are handled on the thread that built the view.
     * Each message shows the current count and keeps the marquee title selected so that it keeps
     * scrolling.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Timer Text
            if (timerText != null) {
                timerText.setText(formatIntoMMSS(elapsedTime));
            }

            timerText.setSelected(false);
            // Marquee View
            tvMarquee.setSelected(true);
        }
    };
}
