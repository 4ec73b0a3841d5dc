/*
 * Builds a vertical tab with a 24dp square icon above an 11sp title, padded 5dp top and bottom.
 * The icon is tinted with a colour filter, so one drawable serves both states. setSelected
 * recolours icon and title together, and setTabPosition, called by BottomBar when the tab is
 * added, marks the first tab selected.
 */
package com.bridarex.zcassistant.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the BottomBar: icon over title. The selected tab shows both in the highlight colour.
 */
public class BottomBarTab extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#2F7BF5");

    private ImageView mIcon;
    private TextView mTvTitle;
    /**
     * Stays -1 until BottomBar numbers the tab in addItem.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, int icon, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mIcon = new ImageView(context);
        mIcon.setImageDrawable(ContextCompat.getDrawable(context, icon));
        // The filter tints the drawable itself, so the icon starts in the same grey as the title.
        mIcon.setColorFilter(COLOR_NORMAL);
        addView(mIcon, new LayoutParams(size, size));

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTvTitle.setTextColor(COLOR_NORMAL);
        addView(mTvTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call keeps the View's own selected state in step with the colours.
        super.setSelected(selected);
        int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
        mIcon.setColorFilter(color);
        mTvTitle.setTextColor(color);
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        // Only tab 0 selects itself here; the other tabs stay grey until BottomBar's select picks
        // them.
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
