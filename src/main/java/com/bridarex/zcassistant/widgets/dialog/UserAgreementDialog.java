/*
 * A centred dialog that asks the user to confirm an agreement. It shows a title and a message and
 * reports the choice through an optional DialogClick, dismissing itself before calling sure() or
 * cancel(). An outside tap does not close it. A back press does, without any callback.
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

import com.bridarex.zcassistant.R;

/*
* 用户重要协议确认提醒
* */
public class UserAgreementDialog extends Dialog {


    private Context mContext;

    public UserAgreementDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;

    }

    private TextView rtv_right_cancel, rtv_right_ok, tv_msg, tv_title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement_tips);
        rtv_right_cancel = (TextView) findViewById(R.id.rtv_right_cancel);
        rtv_right_ok = (TextView) findViewById(R.id.rtv_right_ok);
        // The message view has the id tv_msg_2, so setTextMsg writes into that view.
        tv_msg = (TextView) findViewById(R.id.tv_msg_2);
        tv_title = (TextView) findViewById(R.id.tv_title);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // 点击空不消失
        setCanceledOnTouchOutside(false);
        setCancelable(true);


        // Both buttons dismiss first and then notify, whether or not a listener is set.
        rtv_right_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != dialogClick) {
                    dialogClick.sure();
                }
            }
        });


        rtv_right_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != dialogClick) {
                    dialogClick.cancel();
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
    * 设置头部提示
    * */
    public void setTextTitle(String content) {
        // Views are found in onCreate, which runs on the first show(). Before that, this setter
        // and setTextMsg do nothing.
        if (null != tv_title) {
            tv_title.setText(content);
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


}
