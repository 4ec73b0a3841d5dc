/*
 * Changes the password. Submit reads both fields, stops with a toast if either is empty, and
 * otherwise calls presenter.editPassword. The presenter calls showSuccess with whatever reply it
 * parsed, so the server code is checked here. Only code 10000000 counts as done: the stored
 * USER_PASSWORD is replaced and the screen closes. Any other code shows the server's message and
 * keeps the screen open.
 */
package com.bridarex.zcassistant.ui.activitys.mycenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpActivity;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.mvpviews.mycenter.EditPasswordView;
import com.bridarex.zcassistant.presents.mycenter.EditPasswordPresentImp;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ToastUtils;

/**
 * 修改密码: the old password and the new one. The presenter hands back any parsed reply, so the code
 * is checked here; on success the remembered password becomes the new one.
 */
public class EditPasswordAct extends BaseMvpActivity<EditPasswordView, EditPasswordPresentImp> implements EditPasswordView {
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;

    /**
     * Kept in a field because showSuccess receives only the reply and must still store the new
     * password.
     */
    private String newPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_password;
    }

    @Override
    public EditPasswordPresentImp initPresenter() {
        return new EditPasswordPresentImp(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.back_btn, R.id.btn_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_submit:
                String oldPassword = et_old_password.getText().toString().trim();
                // Assigned before the empty checks, so a rejected tap also overwrites it. It is
                // only read in showSuccess, after a request that used this value.
                newPassword = et_new_password.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.showToast("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showToast("请输入新密码");
                    return;
                }
                presenter.editPassword(oldPassword, newPassword);
                break;
        }
    }

    @Override
    public void showSuccess(BaseResp resp) {
        // For example, a reply with code 10000000 stores the password and closes; any other code
        // only shows resp.getMsg().
        if (resp.getCode() == 10000000) {
            // Keeps the stored password equal to the new one, so a sign-in from stored credentials
            // does not use the old one.
            SPUtils.getInstance().setValue("USER_PASSWORD", newPassword);
            ToastUtils.showToast("密码修改成功");
            finish();
        } else {
            ToastUtils.showToast(resp.getMsg());
        }
    }

    @Override
    public void showFail(int code, String msg) {
        // The code is ignored; only the message is shown.
        ToastUtils.showToast(msg);
    }
}
