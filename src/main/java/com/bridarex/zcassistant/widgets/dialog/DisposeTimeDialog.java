/*
 * A bottom-sheet dialog where the user picks a start time and an end time of day on two wheels:
 * hours 00–23 and minutes 00–59. The tabs tv_start and tv_end set type, which decides whether
 * wheel changes write into the start fields or the end fields. Both sides share the same two
 * wheels. Each wheel change rewrites the active tab's label as HH:MM. Confirming checks that start
 * is not after end, passes the four values to the ShowTime listener and dismisses.
 */
package com.bridarex.zcassistant.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*
* 选择排班起始时间
* */
public class DisposeTimeDialog extends Dialog {


    private WheelPicker picker_hour, picker_min;
    private TextView tvCancel, tvsure, tv_start, tv_end;
    private View view_start, view_end;
    //开始时间小时
    private int starthour = 8;
    /**
     * End defaults to 18:00 and start to 08:00. Confirm reports these defaults for any side whose
     * wheels the user never moves.
     */
    private int endhour = 18;
    private int startmin = 0;
    private int endmin = 0;
    /**
     * Display strings and their int values share indices. Both lists are filled in order from 0,
     * so the value at a position equals the position, and the tab handlers rely on this when they
     * select a wheel position by value.
     */
    private List<String> picker_min_lsit = new ArrayList<>();
    private List<Integer> picker_min_num = new ArrayList<>();
    private List<String> picker_hour_lsit = new ArrayList<>();
    private List<Integer> picker_hour_num = new ArrayList<>();
    /**
     * A value of 1 means the wheels edit the start time; any other value means the end time. It
     * starts at 1 to match the start tab and the initial 08:00 wheel positions.
     */
    private int type = 1;

    public DisposeTimeDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    /**
     * Lays the dialog out full width at the bottom of the window with a slide animation style, and
     * lets a back press or an outside tap cancel it. initView looks views up in the content, so it
     * must run after setContentView.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dispose_time);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
    }


    private void initView() {

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvsure = (TextView) findViewById(R.id.tv_sure);


        tv_start = (TextView) findViewById(R.id.tv_start);
        view_start = findViewById(R.id.view_start);
        tv_end = (TextView) findViewById(R.id.tv_end);
        view_end = findViewById(R.id.view_end);


        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to end recolours the tabs and moves the wheels to endhour and endmin
                // (positions equal values), so the wheels show the time they now edit.
                type = 2;
                picker_hour.setSelectedItemPosition(endhour, false);
                picker_min.setSelectedItemPosition(endmin, false);
                view_start.setBackgroundColor(Color.parseColor("#C5C5C5"));
                tv_start.setTextColor(Color.parseColor("#C5C5C5"));

                view_end.setBackgroundColor(Color.parseColor("#ff1f6ef8"));
                tv_end.setTextColor(Color.parseColor("#ff1f6ef8"));
            }
        });

        // Mirror of the end tab: it moves the wheels back to the saved start values, so scrolling
        // from there edits the start time.
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                picker_hour.setSelectedItemPosition(starthour, false);
                picker_min.setSelectedItemPosition(startmin, false);
                view_end.setBackgroundColor(Color.parseColor("#C5C5C5"));
                tv_end.setTextColor(Color.parseColor("#C5C5C5"));

                view_start.setBackgroundColor(Color.parseColor("#ff1f6ef8"));
                tv_start.setTextColor(Color.parseColor("#ff1f6ef8"));
            }
        });


        // Hours are compared first, and minutes only when the hours match, so equal times pass.
        // For example, 08:00 to 08:00 is accepted, 18:30 to 18:15 fails at the minute check, and
        // 09:00 to 08:59 fails at the hour check.
        tvsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endhour < starthour) {
                    ToastUtils.showToast("开始时间大于结束时间");
                    return;
                }
                if (endhour == starthour && startmin > endmin) {
                    ToastUtils.showToast("开始时间大于结束时间");
                    return;
                }
                // The listener is optional. For each side, minutes come before hours, so
                // 08:05–18:00 arrives as (5, 8, 0, 18).
                if (showTiem != null) {
                    showTiem.showDate(startmin, starthour, endmin, endhour);
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // The wheels are looked up after the click listeners are attached. This order works
        // because those listeners only run on taps, after initView has finished.
        picker_hour = (WheelPicker) findViewById(R.id.picker_hour);
        picker_min = (WheelPicker) findViewById(R.id.picker_min);

        // One pass builds both lists. Every i from 0 to 59 becomes a minute entry, and the first
        // 24 also become hour entries, each zero-padded to two digits, so 7 becomes "07".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                picker_min_lsit.add("0" + i);
            } else {
                picker_min_lsit.add(i + "");
            }
            picker_min_num.add(i);
            if (i < 24) {
                if (i < 10) {
                    picker_hour_lsit.add("0" + i);
                } else {
                    picker_hour_lsit.add(i + "");
                }
                picker_hour_num.add(i);
            }
        }


        picker_min.setData(picker_min_lsit);
        picker_hour.setData(picker_hour_lsit);
        // Initial positions 8 and 0 show the default start time 08:00, because type starts at 1.
        picker_hour.setSelectedItemPosition(8, false);
        picker_min.setSelectedItemPosition(0, false);


        picker_min.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Only the active side's minute changes. Its label is rebuilt from that side's
                // current hour and new minute, with a leading zero on any part below 10, so hour 8
                // and minute 5 give 08:05.
                if (type == 1) {
                    startmin = picker_min_num.get(position);
                    String start = "";
                    if (starthour < 10) {
                        start += "0" + starthour + ":";
                    } else {
                        start += starthour + ":";
                    }

                    if (startmin < 10) {
                        start += "0" + startmin;
                    } else {
                        start += startmin;
                    }
                    tv_start.setText(start);
                } else {
                    endmin = picker_min_num.get(position);
                    String end = "";
                    if (endhour < 10) {
                        end += "0" + endhour + ":";
                    } else {
                        end += endhour + ":";
                    }

                    if (endmin < 10) {
                        end += "0" + endmin;
                    } else {
                        end += endmin;
                    }
                    tv_end.setText(end);

                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });


        picker_hour.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Works like the minute wheel but stores the hour; that side's saved minute is
                // appended unchanged.
                if (type == 1) {
                    starthour = picker_hour_num.get(position);
                    String start = "";
                    if (starthour < 10) {
                        start += "0" + starthour + ":";
                    } else {
                        start += starthour + ":";
                    }
                    if (startmin < 10) {
                        start += "0" + startmin;
                    } else {
                        start += startmin;
                    }
                    tv_start.setText(start);
                } else {
                    endhour = picker_hour_num.get(position);
                    String end = "";
                    if (endhour < 10) {
                        end += "0" + endhour + ":";
                    } else {
                        end += endhour + ":";
                    }
                    if (endmin < 10) {
                        end += "0" + endmin;
                    } else {
                        end += endmin;
                    }
                    tv_end.setText(end);
                }

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Receives the confirmed times; if it is null, confirming just dismisses.
     */
    public ShowTime showTiem;

    public void setShowTime(ShowTime showTiem) {
        this.showTiem = showTiem;
    }

    public interface ShowTime {
        void showDate(int startmin, int starthour, int endmin, int endhour);
    }


}
