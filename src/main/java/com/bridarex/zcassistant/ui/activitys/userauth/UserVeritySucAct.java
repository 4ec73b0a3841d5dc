/*
 * Shows the result screen after a qualification submission succeeds. Back just closes it, while
 * the info link opens MyUserVerityDetailAct and finishes this screen so it is not left beneath the
 * detail page.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.view.View;

import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.utils.AppUtils;

/**
 * 认证提交成功页
 */
public class UserVeritySucAct extends BaseNoActivity {

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.tv_info, R.id.back_btn})
    public void OnclickView(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_info:
                AppUtils.jump2Next(mActivity, MyUserVerityDetailAct.class);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_verity_success;
    }
}
