/*
 * Builds a bottom dialog entirely in code. A white vertical LinearLayout holds an optional title,
 * the caller's content view and a row of two buttons. The buttons report back through
 * onDialogObjectListener. Cancel closes the dialog itself, while commit leaves closing to the
 * listener. The window is pinned to the bottom with a transparent background and stretched to full
 * width once shown.
 */
package com.bridarex.zcassistant.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialogs built around a caller's content view.
 */
public class DialogUtils {

    /**
     * Buttons of a dialog. commit gets the Dialog itself and decides whether to dismiss it;
     * cancel is called after the dialog is dismissed.
     */
    public interface onDialogObjectListener {
        /**
         * dialogObj is typed Object, so a listener casts it to Dialog before calling dismiss on
         * it.
         */
        void commit(Object dialogObj);

        void cancel();
    }

    /**
     * 底部弹窗: a full-width sheet at the bottom of the screen with the title (left out when
     * empty), the content view, and 取消 / 确定 buttons.
     */
    public void showBottomDialog(Activity activity, View contentView, String title, final onDialogObjectListener listener) {
        final Dialog dialog = new Dialog(activity);
        // The title feature has to be requested before setContentView further down, since
        // requesting features after content is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // One 15dp value in pixels serves as padding for the title and both buttons; e.g. at
        // density 2.0 it is 15 * 2 + 0.5 = 30.5, cast to 30 px.
        int padding = DensityUtils.dip2px(activity, 15);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The content view must not already have a parent, since addView throws
        // IllegalStateException for a view that has one.
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelBtn = createButton(activity, "取消", Color.parseColor("#666666"), Color.parseColor("#EEEEEE"), padding);
        TextView commitBtn = createButton(activity, "确定", Color.WHITE, Color.parseColor("#2F7BF5"), padding);
        // Width 0 with weight 1 on both buttons splits the row evenly, giving each button half the
        // width.
        buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(commitBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so listener.cancel runs once it is already
                // closed.
                dialog.dismiss();
                listener.cancel();
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is dismissed here, so the dialog stays open until the listener closes
                // it, e.g. after checking the content view's input.
                listener.commit(dialog);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The transparent drawable replaces the default dialog frame, so only the white root shows
        // at the screen's bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        // The width is applied after show() on the shown window, making the sheet span the full
        // screen width.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Both buttons share one 16sp centred style with equal padding; only text and colours differ.
     */
    private TextView createButton(Activity activity, String text, int textColor, int bgColor, int padding) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundColor(bgColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
