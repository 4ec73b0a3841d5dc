/*
 * Shows the activity_user_private layout and loads no data and sets no listeners; its only handled
 * action is the back button, which finishes the screen.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.view.View;

import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;

/**
 * 隐私设置
 */
public class UserInfoPrivateAct extends BaseNoActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_private;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Any other view id passed here is ignored.
     */
    @OnClick({R.id.back_btn})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
        }
}
