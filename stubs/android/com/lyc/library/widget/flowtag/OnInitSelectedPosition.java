// Stand-in for the lyc library's flow-tag OnInitSelectedPosition: an adapter's tags to select at
// first, in the checked modes that select.
package com.lyc.library.widget.flowtag;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
