// Stand-in for the WheelPicker library's WheelPicker: a scrolling column of items where a tap picks
// one (the picked item is drawn dark and bold). Items come from setData, or from the layout's
// android:entries string array.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * The library's WheelPicker is a View that draws and scrolls its own items. This stub is a
 * ScrollView of TextViews, so an item is picked by a tap on it, not by a scroll that comes to
 * rest.
 */
public class WheelPicker extends ScrollView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final LinearLayout column;
    private int selectedPosition;
    private OnWheelChangeListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        int entries = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0);
        if (entries != 0) {
            setData(Arrays.asList(context.getResources().getStringArray(entries)));
        }
    }

    public void setData(List data) {
        column.removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(data.get(i)));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(18);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedItemPosition(position, false);
                    if (listener != null) {
                        listener.onWheelSelected(position);
                    }
                }
            });
            column.addView(item);
        }
        setSelectedItemPosition(Math.min(selectedPosition, Math.max(data.size() - 1, 0)), false);
    }

    /** Picks position without telling the listener; animated is not used. */
    public void setSelectedItemPosition(int position, boolean animated) {
        selectedPosition = position;
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView item = (TextView) column.getChildAt(i);
            boolean picked = i == position;
            item.setTextColor(picked ? 0xFF333333 : 0xFFAAAAAA);
            item.setTypeface(picked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /** Only onWheelSelected is called here: a tap picks at once, with no scrolling wheel. */
    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
