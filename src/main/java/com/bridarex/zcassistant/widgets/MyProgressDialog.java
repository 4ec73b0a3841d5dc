/*
 * Builds a small loading dialog in code, with a spinner and a message line on a rounded dark
 * panel. Callers get it from creatDialog, set the text with setMessage and show it.
 * dismissWithToast closes it through the main looper and then shows the message as a toast.
 */
package com.bridarex.zcassistant.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridarex.zcassistant.utils.MainLooper;
import com.bridarex.zcassistant.utils.ToastUtils;

/**
 * Small loading dialog: a spinner with a message under it.
 */
public class MyProgressDialog extends Dialog {
    private TextView mMessage;

    /**
     * The constructor is private, so creatDialog is the only way to get an instance; the dialog
     * comes back unshown.
     */
    private MyProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels; at density 2.0 this gives 32 px of padding, a 16 px corner radius and
        // 16 px above the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setPadding(0, pad / 2, 0, 0);
        root.addView(mMessage);
        setContentView(root);
        // The window's own background is made transparent so that only the rounded panel shows
        // around the content.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public static MyProgressDialog creatDialog(Context context) {
        return new MyProgressDialog(context);
    }

    /**
     * Returns this, so the text can be set and the dialog shown in one chain.
     */
    public MyProgressDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }

    /**
     * Closes the dialog from any thread, on the main one, and shows why in a toast.
     */
    public void dismissWithToast(final String message) {
        MainLooper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The check keeps a second call, or a call after the dialog was already closed,
                // down to just the toast.
                if (isShowing()) {
                    dismiss();
                }
                ToastUtils.showToast(message);
            }
        });
    }
}
