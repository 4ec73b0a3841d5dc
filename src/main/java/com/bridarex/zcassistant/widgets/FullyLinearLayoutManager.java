package com.bridarex.zcassistant.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for a list inside a scroll view: with auto measure on (as its
 * users set) a wrap_content list is measured with all its rows, so the page scrolls, not the list.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        // Vertical and not reversed, LinearLayoutManager's defaults for this constructor.
        super(context);
    }
}
