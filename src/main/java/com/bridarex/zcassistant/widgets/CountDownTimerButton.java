package com.bridarex.zcassistant.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * The take-order label of an assigned order: counts down to the order's deadline once a second,
 * showing the time left, and shows the overdue text when it is reached. It is a text view, so a
 * tap still goes to the button around it.
 */
public class CountDownTimerButton extends AppCompatTextView {

    private static final String TEXT_ACTION = "立即操作";
    private static final String TEXT_OVERTIME = "确认接单(已超时)";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Deadline, Unix time in seconds.
     */
    private long mDeadline;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Seconds left. E.g. 3725 shows 01:02:05. Hours are not capped, so 90000 shows
            // 25:00:00.
            long left = mDeadline - System.currentTimeMillis() / 1000;
            if (left <= 0) {
                setText(TEXT_OVERTIME);
                // Once overdue, the tick does not post again.
                return;
            }
            setText(String.format(Locale.US, "%s(%02d:%02d:%02d)", TEXT_ACTION, left / 3600, left % 3600 / 60, left % 60));
            // Each tick recomputes the time left from the clock, so late posts do not add up.
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountDownTimerButton(Context context) {
        super(context);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置截止时间 (Unix time in seconds) the countdown runs to.
     */
    public void setduration(long deadline) {
        // The countdown does not restart here. startTimer must be called.
        mDeadline = deadline;
    }

    public void startTimer() {
        // Removing first keeps repeated starts from running two ticks a second.
        mHandler.removeCallbacks(mTick);
        mTick.run();
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the posts when the view leaves the window, so the queued tick no longer holds the
        // view.
        stopTimer();
    }
}
