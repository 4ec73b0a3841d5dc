/*
 * A centred confirm or notice dialog with a title, a message, a cancel button, an OK button and a
 * divider. Both buttons dismiss the dialog first and then call the optional DialogClick. The text,
 * colour and visibility setters and the showTips* presets change the views found in onCreate. Each
 * setter checks for null, so changes take effect only once the dialog has been shown and its views
 * exist.
 */
package com.bridarex.zcassistant.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridarex.zcassistant.R;

public class TipsNormalDialog extends Dialog {


    public TipsNormalDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    private TextView rtv_cancel, rtv_right_ok, tv_msg, tv_title;

    private View line;

    /**
     * Android runs onCreate on the first show(), so until then every view field is null and the
     * setters below do nothing. Show the dialog before customising it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auth_tips);
        rtv_cancel = (TextView) findViewById(R.id.rtv_cancel);
        rtv_right_ok = (TextView) findViewById(R.id.rtv_right_ok);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_title = (TextView) findViewById(R.id.tv_title);
        line = findViewById(R.id.line);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // 点击空不消失
        setCanceledOnTouchOutside(false);
        // A back press still closes the dialog, but it calls neither DialogClick method.
        setCancelable(true);


        rtv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed whether or not a DialogClick is set.
                dismiss();
                if (null != dialogClick) {
                    dialogClick.cancel();
                }
            }
        });


        rtv_right_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != dialogClick) {
                    dialogClick.sure();
                }
            }
        });


    }


    private DialogClick dialogClick;

    public void setDialogClick(DialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public interface DialogClick {

        void sure();

        void cancel();
    }


    /*
    * 设置取消按钮的内容
    * */
    public void setTextCancel(String content) {
        if (null != rtv_cancel) {
            rtv_cancel.setText(content);
        }
    }

    /*
    * 设置取消按钮是否显示
    * */
    public void setTextCancelVisiable(boolean visible) {
        if (null != rtv_cancel) {
            rtv_cancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /*
    * 设置确定按钮的内容
    * */
    public void setTextOK(String content) {
        if (null != rtv_right_ok) {
            rtv_right_ok.setText(content);
        }
    }

    /*
   * 设置确定按钮的文字颜色
   * */
    public void setTextColorOK(int color) {
        if (null != rtv_right_ok) {
            rtv_right_ok.setTextColor(color);
        }
    }

    /*
   * 设置取消按钮的文字颜色
   * */
    public void setTextColorCancel(int color) {
        if (null != rtv_cancel) {
            rtv_cancel.setTextColor(color);
        }
    }

    /*
    * 设置头部提示
    * */
    public void setTextTitle(String content) {
        if (null != tv_title) {
            tv_title.setText(content);
        }
    }

    /*
    * 设置头部是否显示
    * */
    public void setTextTitleVisiabl(boolean visible) {
        if (null != tv_title) {
            tv_title.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /*
   * 设置描述
   * */
    public void setTextMsg(String content) {
        if (null != tv_msg) {
            tv_msg.setText(content);
        }
    }

    /**
     * One-button notice: the title is shown, and the cancel button and the divider line are
     * hidden.
     */
    public void showTipsdialog() {
        setTextTitleVisiabl(true);
        setTextCancelVisiable(false);
        if (line != null)
            line.setVisibility(View.GONE);
    }

    /**
     * Two-button form. It does not make the divider visible again once a one-button preset has
     * hidden it.
     */
    public void showTipsNormaldialog() {
        setTextTitleVisiabl(true);
        setTextCancelVisiable(true);
    }


    /**
     * Like showTipsdialog, but the title is hidden as well.
     */
    public void showTipsNOTitledialog() {
        setTextTitleVisiabl(false);
        setTextCancelVisiable(false);
        if (line != null)
            line.setVisibility(View.GONE);
    }

    /**
     * Two-button form that also turns the cancel text grey and the OK text blue.
     */
    public void showTipsGuanzhudialog() {
        setTextTitleVisiabl(true);
        setTextCancelVisiable(true);
        setTextColorCancel(Color.parseColor("#888888"));
        setTextColorOK(Color.parseColor("#1F6EF9"));
    }

    /**
     * Title plus two buttons with the message hidden; the OK button is forced visible.
     */
    public void showTipsTitleTwoBtndialog() {
        setTextTitleVisiabl(true);
        setTextCancelVisiable(true);
        if (tv_msg != null) {
            tv_msg.setVisibility(View.GONE);
        }
        if (rtv_right_ok != null) {
            rtv_right_ok.setVisibility(View.VISIBLE);
        }
    }


}
