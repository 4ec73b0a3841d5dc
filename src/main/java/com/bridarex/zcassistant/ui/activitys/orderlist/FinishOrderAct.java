/*
 * Shows the success page after a work order is completed. initData reads an integer order type
 * from the launching intent and sets the title and success text for types 1, 2 and 3. Both the
 * back and OK buttons just close the page.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;

/**
 * 完成工单成功页
 */
public class FinishOrderAct extends BaseNoActivity {

    @Override
    public void initData() {
        // A missing extra gives 0, which matches no branch, so the layout's own title and success
        // text stay. The views must already be bound when initData runs.
        serviceType = getIntent().getIntExtra("INTENT_0RDER_TYPE", 0);
        if (serviceType == 1) {
            title_tv.setText("安装详情");
            tv_success.setText("安装成功");
        } else if (serviceType == 2) {
            title_tv.setText("检修详情");
            tv_success.setText("检修成功");
        } else if (serviceType == 3) {
            title_tv.setText("拆机详情");
            tv_success.setText("拆机成功");
        }

    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.back_btn, R.id.ok_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.ok_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.tv_success)
    TextView tv_success;
    @BindView(R.id.title_tv)
    TextView title_tv;

    private int serviceType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_step_layout;
    }
}
