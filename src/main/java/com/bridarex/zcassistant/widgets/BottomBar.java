/*
 * Keeps a row of BottomBarTab views, each numbered by its index when added, and tracks the
 * selected one in mCurrentPosition. Every change of selection, from a tap or from setCurrentItem,
 * goes through select, which recolours the old and new tab and then calls the listener.
 */
package com.bridarex.zcassistant.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab bar: tabs side by side, the first one selected at start. A tap, or
 * setCurrentItem, selects a tab and tells the listener.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab.getTabPosition());
            }
        });
        // The position is set before the add, so it equals the tab's index in mTabs, which select
        // uses to look the tab up; position 0 also marks itself selected, matching
        // mCurrentPosition's start value.
        tab.setTabPosition(mTabs.size());
        // Width 0 with weight 1 gives every tab an equal share of the bar's width.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        select(position);
    }

    public BottomBarTab getItem(int index) {
        return mTabs.get(index);
    }

    private void select(int position) {
        // Choosing the tab already selected changes nothing and only reports onTabReselected, e.g.
        // setCurrentItem(0) right after start.
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        mTabs.get(prePosition).setSelected(false);
        // position must be the index of an added tab.
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            // onTabSelected comes before onTabUnselected, and both run after mCurrentPosition
            // already holds the new position.
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
