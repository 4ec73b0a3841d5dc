/*
 * A bottom-sheet dialog with one wheel for choosing between 男 and 女. Confirming dismisses it and
 * hands the label for the wheel's current position to the ShowTime listener; cancel just
 * dismisses.
 */
package com.bridarex.zcassistant.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bridarex.zcassistant.R;
import com.orhanobut.logger.Logger;

public class SelectSexDialog extends Dialog {


    private WheelPicker picker_sex;
    private TextView tvCancel, tvsure;

    public SelectSexDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sex);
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


        tvsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel position is read after dismiss() and used directly as an index into
                // name. Position 0 yields 男, 1 yields 女, and no other index has an entry.
                dismiss();
                int position = picker_sex.getCurrentItemPosition();
                Logger.e("选择的position == " + position);
                // There is no null check on showTiem here, so setShowTime must be called before
                // the user confirms.
                showTiem.showDate(name[position]);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // The wheel is found under the picker_hour id in this layout, and this class never sets
        // its items.
        picker_sex = (WheelPicker) findViewById(R.id.picker_hour);

    }

    String[] name = {"男", "女"};

    public ShowTime showTiem;

    public void setShowTime(ShowTime showTiem) {
        this.showTiem = showTiem;
    }

    public interface ShowTime {
        void showDate(String sex);
    }


}
