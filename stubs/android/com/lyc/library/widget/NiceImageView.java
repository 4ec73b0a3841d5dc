// Stand-in for the lyc library's NiceImageView: a plain ImageView (no rounded corners or border).
package com.lyc.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NiceImageView extends ImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
