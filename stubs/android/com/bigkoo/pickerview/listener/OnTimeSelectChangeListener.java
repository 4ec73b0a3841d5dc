// Stand-in for the Android-PickerView library's OnTimeSelectChangeListener: the date as the wheels
// move, before it is confirmed.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
