package com.bridarex.zcassistant.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The picture cell of the photo grids and of the picture viewer (ImageBrowseUtil).
 */
public class PhotoView extends AppCompatImageView {

    /**
     * These are the three standard view constructors, so the view works from code and from
     * layouts, with or without a style attribute.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
