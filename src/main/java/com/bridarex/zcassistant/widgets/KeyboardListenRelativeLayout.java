package com.bridarex.zcassistant.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A root layout that tells when the soft keyboard comes and goes (the window resizes for it): it
 * reports KEYBOARD_STATE_SHOW (-3) when it shrinks by more than a quarter of its full height, and
 * KEYBOARD_STATE_HIDE (-2) when it grows back.
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;

    private IOnKeyboardStateChangedListener mListener;
    /**
     * The tallest height seen at the current width.
     */
    private int mMaxHeight;
    /**
     * Starts false, so a first layout with no shrink reports nothing.
     */
    private boolean mKeyboardShown;

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width (first layout, rotation) starts a new full height.
        mMaxHeight = w != oldw ? h : Math.max(mMaxHeight, h);
        // E.g. full 1920 px shrinking to 1100 px: 820 > 480, shown. A shrink of 400 px stays
        // hidden.
        boolean shown = mMaxHeight - h > mMaxHeight / 4;
        // Only changes are reported, so repeated resizes with the keyboard up send one SHOW.
        if (shown != mKeyboardShown) {
            mKeyboardShown = shown;
            if (mListener != null) {
                mListener.onKeyboardStateChanged(shown ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
            }
        }
    }
}
