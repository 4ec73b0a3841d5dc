/*
 * A centred dialog with two tiles, go (rl_go) and arrive (rl_arrive), that report a status for the
 * order set through setOrderId. Tapping a tile highlights it, greys the other, and posts the order
 * id with type "1" or "2" through NetMannger and OkHttpUtil. The dialog closes and calls
 * DialogClick.sure() only when the reply code is 10000000. The close icon also dismisses and calls
 * sure().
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.TechnicianAgreementBean;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;

public class UserLocationDialog extends Dialog {


    public UserLocationDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    private Context mContext;
    private TextView tvGo, tvArrive;
    private ImageView ivGoSelect, ivArriveSelect, ivClose;
    private RelativeLayout rlGo, rlArrive;
    /**
     * Sent with every upload, so it must be set before the user can tap a tile; this class does
     * not check it.
     */
    private String orderId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_location_tips);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // 点击空不消失
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        rlGo = (RelativeLayout) findViewById(R.id.rl_go);
        tvGo = (TextView) findViewById(R.id.tv_go);
        ivGoSelect = (ImageView) findViewById(R.id.iv_go_select);
        rlArrive = (RelativeLayout) findViewById(R.id.rl_arrive);
        tvArrive = (TextView) findViewById(R.id.tv_arrive);
        ivArriveSelect = (ImageView) findViewById(R.id.iv_arrive_select);
        ivClose = (ImageView) findViewById(R.id.iv_close);


        // The close icon reports through the same sure() callback as a successful upload.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != dialogClick) {
                    dialogClick.sure();
                }
            }
        });

        // The highlight changes at once, before the request finishes and whatever its outcome.
        // Each tap sends another request.
        rlGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGo.setBackgroundResource(R.drawable.bg_radius_location);
                ivGoSelect.setBackgroundResource(R.mipmap.icon_location_press);
                tvGo.setTextColor(Color.parseColor("#316DFF"));

                rlArrive.setBackgroundResource(R.drawable.bg_radius_location_normal);
                ivArriveSelect.setBackgroundResource(R.mipmap.icon_location_normal);
                tvArrive.setTextColor(Color.parseColor("#393939"));

                uploadLocation("1");
            }
        });

        // Mirror of the go tile: it highlights arrive and uploads type "2".
        rlArrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGo.setBackgroundResource(R.drawable.bg_radius_location_normal);
                ivGoSelect.setBackgroundResource(R.mipmap.icon_location_normal);
                tvGo.setTextColor(Color.parseColor("#393939"));

                rlArrive.setBackgroundResource(R.drawable.bg_radius_location);
                ivArriveSelect.setBackgroundResource(R.mipmap.icon_location_press);
                tvArrive.setTextColor(Color.parseColor("#316DFF"));
                uploadLocation("2");
            }
        });

    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Posts asynchronously. If the reply code is not 10000000, the dialog stays open with the
     * tapped tile highlighted and shows nothing. If the request fails, it only shows a toast. In
     * both cases the user can tap again.
     */
    public void uploadLocation(String type) {
        HttpInfo info = NetMannger.getInstance().uploadStatusLocation(orderId, type);
        OkHttpUtil.getDefault().doPostAsync(info, new BaseCallBack2<TechnicianAgreementBean>() {
            @Override
            public void onSuccess(HttpInfo info, TechnicianAgreementBean technicianAgreementBean) {
                if (technicianAgreementBean.getCode() == 10000000) {
                    dismiss();
                    if (null != dialogClick) {
                        dialogClick.sure();
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                ToastUtils.showToast("请求失败");
            }
        });
    }


    /**
     * Optional; with no listener set, the dialog still dismisses.
     */
    private UserLocationDialog.DialogClick dialogClick;

    public void setDialogClick(UserLocationDialog.DialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public interface DialogClick {
        void sure();
    }


}
