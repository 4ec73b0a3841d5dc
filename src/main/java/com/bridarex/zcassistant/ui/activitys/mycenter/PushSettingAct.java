/*
 * Shows four push-notification switches and keeps them in step with a server-side setting.
 * initView hides the settings panel and initData asks the presenter for the current config.
 * showPushSetting fills the four int fields and their on/off icons, then reveals the panel. Each
 * tap flips one field between 1 and 2, swaps its icon and sends all four values back through
 * updatePushConfig. updatePushSetting and showFail report the outcome by toast only.
 */
package com.bridarex.zcassistant.ui.activitys.mycenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpActivity;
import com.bridarex.zcassistant.models.PushSettingBean;
import com.bridarex.zcassistant.mvpviews.mycenter.PushSettingView;
import com.bridarex.zcassistant.presents.mycenter.PushSettingPresentImp;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ToastUtils;

/**
 * 推送设置
 */
public class PushSettingAct extends BaseMvpActivity<PushSettingView, PushSettingPresentImp> implements PushSettingView {
    @BindView(R.id.install_btn)
    ImageView mInstallBtn;
    @BindView(R.id.repair_btn)
    ImageView mRepairBtn;
    @BindView(R.id.takepart_btn)
    ImageView mTakePartBtn;
    @BindView(R.id.retrial_btn)
    ImageView mRetrialBtn;
    @BindView(R.id.pushsetting_layout)
    LinearLayout pushsetting_layout;
    /**
     * All four switch fields share the 1/2 coding; 0 means the config has not been loaded yet. Any
     * value other than 2 is drawn with the off icon.
     */
    private int install = 0;// 1-关闭,2-开启
    private int repair = 0;
    private int takePart = 0;
    private int retrial = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting_layout;
    }

    @Override
    public void initView() {
        // Stays hidden until showPushSetting has filled the switches from the server.
        pushsetting_layout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        presenter.findPushConfig();
    }

    @Override
    public PushSettingPresentImp initPresenter() {
        return new PushSettingPresentImp(mContext);
    }

    @OnClick({R.id.install_btn, R.id.repair_btn, R.id.takepart_btn, R.id.retrial_btn, R.id.back_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.install_btn:
                // Toggling treats anything but 2 as off. A first tap on an unloaded 0 sets 2 (on),
                // and the next tap sets 1 (off).
                if (install == 2) {
                    install = 1;
                    mInstallBtn.setBackgroundResource(R.mipmap.guan);
                } else {
                    install = 2;
                    mInstallBtn.setBackgroundResource(R.mipmap.kai);
                }
                // The presenter takes the values in the order install, takePart, repair, retrial,
                // which differs from the field order; all four calls use this order. The field and
                // icon change before the request, and updatePushSetting does not undo them.
                presenter.updatePushConfig(install, takePart, repair, retrial);
                break;
            case R.id.repair_btn:
                if (repair == 2) {
                    repair = 1;
                    mRepairBtn.setBackgroundResource(R.mipmap.guan);
                } else {
                    repair = 2;
                    mRepairBtn.setBackgroundResource(R.mipmap.kai);
                }
                presenter.updatePushConfig(install, takePart, repair, retrial);
                break;
            case R.id.takepart_btn:
                if (takePart == 2) {
                    takePart = 1;
                    mTakePartBtn.setBackgroundResource(R.mipmap.guan);
                    // Turning the take-part push off also writes 0 to the shared preference
                    // PUSH_TAKEPART_ORDER; turning it on leaves that key untouched.
                    SPUtils.getInstance().setIntValue("PUSH_TAKEPART_ORDER", 0);

                } else {
                    takePart = 2;
                    mTakePartBtn.setBackgroundResource(R.mipmap.kai);
                }
                presenter.updatePushConfig(install, takePart, repair, retrial);
                break;
            case R.id.retrial_btn:
                if (retrial == 2) {
                    retrial = 1;
                    mRetrialBtn.setBackgroundResource(R.mipmap.guan);
                } else {
                    retrial = 2;
                    mRetrialBtn.setBackgroundResource(R.mipmap.kai);
                }
                presenter.updatePushConfig(install, takePart, repair, retrial);
                break;
        }
    }

    @Override
    public void setListener() {
    }


    @Override
    public void showPushSetting(PushSettingBean pushConfig) {
        pushsetting_layout.setVisibility(View.VISIBLE);
        // Server types map to switches: type32 install, type33 repair, type34 takePart, type35
        // retrial.
        install = pushConfig.getData().getType32();
        if (install == 2) {
            mInstallBtn.setBackgroundResource(R.mipmap.kai);
        } else {
            mInstallBtn.setBackgroundResource(R.mipmap.guan);
        }
        repair = pushConfig.getData().getType33();
        if (repair == 2) {
            mRepairBtn.setBackgroundResource(R.mipmap.kai);
        } else {
            mRepairBtn.setBackgroundResource(R.mipmap.guan);
        }
        takePart = pushConfig.getData().getType34();
        if (takePart == 2) {
            mTakePartBtn.setBackgroundResource(R.mipmap.kai);
        } else {
            mTakePartBtn.setBackgroundResource(R.mipmap.guan);
        }
        retrial = pushConfig.getData().getType35();
        if (retrial == 2) {
            mRetrialBtn.setBackgroundResource(R.mipmap.kai);
        } else {
            mRetrialBtn.setBackgroundResource(R.mipmap.guan);
        }
    }

    @Override
    public void updatePushSetting(int status) {
        // Only status 1000 counts as success; any other status shows the failure toast.
        if (status == 1000) {
            ToastUtils.showToast("设置成功");
        } else {
            ToastUtils.showToast("设置失败");
        }
    }

    @Override
    public void showFail(int code, String msg) {
        // Only code 101 shows the server message; other failure codes pass without feedback.
        // Appending an empty string turns a null msg into the text null.
        if (code == 101) {
            ToastUtils.showToast(msg + "");
        }
    }
}
