/*
 * Shows a centred, full-width dialog asking the user to accept the service agreement and privacy
 * policy. onCreate inflates the layout, keeps the OK, title and message views, and wires two taps:
 * OK closes the dialog and then notifies the registered DialogClick, and tapping the message opens
 * the policy page in ShowH5Act. The setters act only after onCreate has found the views, so call
 * them after show().
 */
package com.bridarex.zcassistant.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.ShowH5Act;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.SPUtils;

public class UserPrivateDialog extends Dialog {
    private TextView rtv_right_ok;
    private TextView tv_msg;
    private Context mContext;
    private TextView tv_title;

    public UserPrivateDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_private_tips);
        rtv_right_ok = findViewById(R.id.rtv_right_ok);
        tv_msg = findViewById(R.id.tv_msg);
        tv_title = findViewById(R.id.tv_title);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // Touches outside the dialog do not close it, but the back key still cancels it (next
        // line), and that path does not notify dialogClick.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        rtv_right_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before sure() runs, and a missing listener is allowed.
                dismiss();
                if (dialogClick != null) dialogClick.sure();
            }

        });
        tv_msg.setText(Html.fromHtml("<font color='#3C4C63'>你可阅读</font><font color='#1F6EF9'>《服务协议和隐私政策》</font><font color='#3C4C63'>了解详细信息。如你同意，请点击“同意”开始接受我们的服务。</font>"));
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议和隐私条款");
                // The path is appended with no separator, so the stored base URL must end with a
                // slash.
                bundle.putString("url", SPUtils.getInstance().getBaseUrl() + "api/privacyPolicy/info.do");
                // mContext is cast to Activity, so the dialog must be built with an Activity
                // context, or this tap throws ClassCastException.
                AppUtils.jump2Next((Activity) mContext, ShowH5Act.class, bundle, false);
            }

        });
    }


    /**
     * Before onCreate the view is still null, and the call is silently ignored.
     */
    public void setTextOK(String ok) {
        if (rtv_right_ok != null) rtv_right_ok.setText(ok);
    }

    public void setTextColorOK(int color) {
        if (rtv_right_ok != null) rtv_right_ok.setTextColor(color);
    }


    public void setTextTitle(String title) {
        if (tv_title != null) tv_title.setText(title);
    }

    public void setTextTitleVisiabl(boolean isVisiabl) {
        if (tv_title != null) tv_title.setVisibility(isVisiabl ? View.VISIBLE : View.GONE);
    }

    /**
     * Plain text replaces the two-colour HTML message, but tapping it still opens the policy page.
     */
    public void setTextMsg(String msg) {
        if (tv_msg != null) tv_msg.setText(msg);
    }

    private DialogClick dialogClick;

    public void setDialogClick(DialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public interface DialogClick {
        void cancel();

        void sure();
    }
}
