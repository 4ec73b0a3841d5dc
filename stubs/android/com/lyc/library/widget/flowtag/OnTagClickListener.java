// Stand-in for the lyc library's flow-tag OnTagClickListener.
package com.lyc.library.widget.flowtag;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
