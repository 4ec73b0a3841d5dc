/*
 * Runs a two-page qualification form for a technician and then submits it to the server. All form
 * data lives in one TechnicianAuthDetailBO, mAuthDetail. It comes from a server request when the
 * intent extra from is "ReAgain", and otherwise from a local JSON draft or built-in defaults; the
 * two page fragments are loaded only once that object exists. The current field tracks the visible
 * page and decides what back, previous and next do: next on the first page needs the first
 * fragment's setInfo to succeed, and next on the second page validates and posts the object.
 * Leaving from the first page opens a dialog that either discards edits or keeps or clears a local
 * draft.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseSupportActivity;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.TechAuthDetailBean;
import com.bridarex.zcassistant.models.TechnicianAuthDetailBO;
import com.bridarex.zcassistant.ui.fragments.userauth.UserIdVerityFragment;
import com.bridarex.zcassistant.ui.fragments.userauth.UserJobVerityFragment;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.GsonUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.bridarex.zcassistant.widgets.KeyboardListenRelativeLayout;
import com.bridarex.zcassistant.widgets.dialog.TipsNormalDialog;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * @描述: 资格认证 技师认证
 */
public class UserVerityAct extends BaseSupportActivity {

    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.pre_btn)
    TextView pre_btn;
    @BindView(R.id.root)
    KeyboardListenRelativeLayout mRoot;
    @BindView(R.id.bottom)
    LinearLayout mBottom;

    /**
     * Page fragments, indexed by FIRST and SECOND. They are created fresh or taken from restored
     * instances, and stay null while the ReAgain request is still pending.
     */
    private SupportFragment mFragments[] = new SupportFragment[3];

    /**
     * The one detail object that validation, submission and draft saving all read. It is replaced
     * whole when the ReAgain request returns data.
     */
    public TechnicianAuthDetailBO mAuthDetail;
    public TechnicianAuthDetailBO getAuthDetail() {
        return mAuthDetail;
    }
    /**
     * Index of the visible page, FIRST or SECOND. Every navigation branch checks it before
     * swapping fragments, titles and button texts.
     */
    private int current = 0;
    public final static int FIRST = 0;
    public final static int SECOND = 1;
    private String from;// 来源, "ReAgain" 表示重新认证

    public String getFrom() {
        return from;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Extras are checked for null first, so an intent without extras leaves from null and
        // takes the draft path.
        if (getIntent() != null && getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
        }
        // Re-certification skips the local draft. Here the fragments and the bottom bar are set up
        // only inside the request's success callback.
        if (!TextUtils.isEmpty(from) && from.equals("ReAgain")) {
            getAuthDetailInfon();
        } else {
            // 读取本地保存的认证信息 如何没有进行默认处理
            int userId = SPUtils.getInstance().getUUID();
            // Drafts are stored per user under AUTHINFO_ plus the user id, so user 42 reads
            // AUTHINFO_42. An empty string counts as no draft.
            String authStr = SPUtils.getInstance().getStringValue("AUTHINFO_" + userId, "");
            if (!TextUtils.isEmpty(authStr))
                mAuthDetail = GsonUtil.GsonToBean(authStr, TechnicianAuthDetailBO.class);

            // Covers both a missing draft and a null returned by GsonToBean. The defaults set
            // product "2" with its text, work years "1-2年", and an empty free-time value.
            if (mAuthDetail == null) {
                mAuthDetail = new TechnicianAuthDetailBO();
                mAuthDetail.setAdeptProduct("2");
                mAuthDetail.setAdeptProductText("GPS/北斗定位");
                mAuthDetail.setWorkYear("1-2年");
                mAuthDetail.setGovernWorkTime("");
            }
            // After the activity is recreated, the fragment manager already holds both pages, so
            // the existing instances are reused rather than added a second time.
            SupportFragment fragment = findFragment(UserIdVerityFragment.class);
            if (null == fragment) {
                mFragments[FIRST] = UserIdVerityFragment.getInstance();
                mFragments[SECOND] = UserJobVerityFragment.getInstance();
                // Adds both fragments to fl_tab_container and shows the one at index FIRST. The
                // second stays hidden until next succeeds.
                loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                        mFragments[FIRST],
                        mFragments[SECOND]);
            } else {
                // 已恢复的Fragment直接取引用
                mFragments[FIRST] = fragment;
                mFragments[SECOND] = findFragment(UserJobVerityFragment.class);
            }
            // Made visible once both pages are in place, so its buttons act on existing fragments.
            mBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        // The root layout reports keyboard changes as codes: -3 hides the bottom button bar, -2
        // shows it again, and any other code leaves it unchanged.
        mRoot.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                Logger.e("键盘==state==" + state);
                switch (state) {
                    case -3:// 隐藏按钮
                        mBottom.setVisibility(View.GONE);
                        break;
                    case -2:// 出现按钮
                        mBottom.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.next_btn, R.id.pre_btn})
    public void OnView(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // On the second page, back returns to the first page and restores its title and
                // buttons. On the first page it opens the exit dialog instead of closing at once.
                if (current == SECOND) {
                    current = FIRST;
                    title_tv.setText("资格认证");
                    showHideFragment(mFragments[FIRST], mFragments[SECOND]);
                    pre_btn.setVisibility(View.GONE);
                    next_btn.setVisibility(View.VISIBLE);
                    next_btn.setText("下一步");
                } else {
                    showSaveInfo();
                }
                break;
            case R.id.pre_btn:
                // Acts only on the second page; pre_btn is made visible only when moving to that
                // page.
                if (current == SECOND) {
                    current = FIRST;
                    title_tv.setText("资格认证");
                    next_btn.setText("下一步");
                    pre_btn.setVisibility(View.GONE);
                    next_btn.setVisibility(View.VISIBLE);
                    showHideFragment(mFragments[FIRST], mFragments[SECOND]);
                }
                break;
            case R.id.next_btn:
                if (current == FIRST) {
                    // The first fragment checks its own fields in setInfo. On false the page stays
                    // and nothing else changes.
                    boolean isSuc = ((UserIdVerityFragment) mFragments[FIRST]).setInfo();
                    if (isSuc) {
                        //切换下一个
                        showHideFragment(mFragments[SECOND], mFragments[FIRST]);
                        current = SECOND;
                        title_tv.setText("工作信息");
                        next_btn.setText("提交");
                        pre_btn.setVisibility(View.VISIBLE);
                        next_btn.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Throttles only the network submit; the page switch above has no such guard.
                    if (AppUtils.isFastClick()) {
                        ToastUtils.showToast("操作太过频繁");
                        return;
                    }
                    // Records the register_info_submit click event before submitAuthDetail
                    // validates, so taps that then fail validation are recorded too.
                    UMengUtils.mobClick(mActivity, "register_info_submit");
                    // 提交个人信息
                    submitAuthDetail();
                }
                break;
        }
    }

    /**
     * 提交用户认证详情
     */
    private void submitAuthDetail() {
        // Checks run in a fixed order and stop at the first empty field, so only one message shows
        // per tap. With an empty address and no service area, only the address message appears.
        if (TextUtils.isEmpty(mAuthDetail.getAddress())) {
            ToastUtils.showToast("常住地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(mAuthDetail.getAreaResponsible())) {
            ToastUtils.showToast("请选择服务区域");
            return;
        }
        if (TextUtils.isEmpty(mAuthDetail.getGovernWorkTime())) {
            ToastUtils.showToast("请选择自由支配时间");
            return;
        }
        if (TextUtils.isEmpty(mAuthDetail.getAdeptProduct())) {
            ToastUtils.showToast("请选择擅长安装产品");
            return;
        }
        if (TextUtils.isEmpty(mAuthDetail.getConcatBusiness())) {
            ToastUtils.showToast("请选择擅长业务");
            return;
        }
        if (TextUtils.isEmpty(mAuthDetail.getWorkYear())) {
            ToastUtils.showToast("请选择从业年限");
            return;
        }
        // The loading dialog opens only after every check passes, and both callbacks dismiss it.
        showDialog();
        // 进行提交
        HttpInfo info = NetMannger.getInstance().submitAuthDetail(mAuthDetail);
        OkHttpUtil.getDefault(mGloabContext).doPostAsync(info, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp result) {
                dismissDialog();
                // Only code 10000000 counts as success. Any other code keeps the user on the
                // second page and shows the server's message.
                if (result.getCode() == 10000000) {
                    ToastUtils.showToast(result.getMsg());
                    AppUtils.jump2Next(mActivity, UserVeritySucAct.class);
                    // Stores USER_AUTH_STATUS as 1 and closes this form after starting the success
                    // page, so back from that page does not return here.
                    SPUtils.getInstance().setIntValue("USER_AUTH_STATUS", 1);
                    finish();
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                ToastUtils.showToast("提交详情失败，重新再试");
            }
        });
    }


    private void getAuthDetailInfon() {
        showDialog();
        setMessage("加载中...");
        // The user id is sent as text; for example, 42 becomes "42".
        String userId = SPUtils.getInstance().getUUID() + "";
        HttpInfo info = NetMannger.getInstance().getAuthDetail(userId);
        OkHttpUtil.getDefault(mGloabContext).doPostAsync(info, new BaseCallBack2<TechAuthDetailBean>() {
            @Override
            public void onSuccess(HttpInfo info, TechAuthDetailBean result) {
                dismissDialog();
                // When data is present, it replaces mAuthDetail and the pages are built exactly as
                // in initView's draft path. A result with null data shows the server message, and
                // either button closes the screen. A null result only dismisses the loading
                // dialog.
                if (result != null && result.getData() != null) {
                    mAuthDetail = result.getData();
                    SupportFragment fragment = findFragment(UserIdVerityFragment.class);
                    if (null == fragment) {
                        mFragments[FIRST] = UserIdVerityFragment.getInstance();
                        mFragments[SECOND] = UserJobVerityFragment.getInstance();
                        loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                                mFragments[FIRST],
                                mFragments[SECOND]);
                    } else {
                        // 已恢复的Fragment直接取引用
                        mFragments[FIRST] = fragment;
                        mFragments[SECOND] = findFragment(UserJobVerityFragment.class);
                    }
                    mBottom.setVisibility(View.VISIBLE);
                } else if (result != null) {
                    TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                    dialog.show();
                    dialog.setTextTitle("提示");
                    dialog.setTextMsg(result.getMsg());
                    dialog.setTextCancel("确定");
                    dialog.showTipsdialog();
                    dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                        @Override
                        public void cancel() {
                            finish();
                        }

                        @Override
                        public void sure() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                // Without the record the form has nothing to edit, so both dialog buttons close
                // the activity.
                TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();
                dialog.setTextTitle("提示");
                dialog.setTextMsg("请求失败，重新再试一下");
                dialog.setTextCancel("确定");
                dialog.showTipsdialog();
                dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void cancel() {
                        finish();
                    }

                    @Override
                    public void sure() {
                        finish();

                    }
                });
            }
        });
    }

    /**
     * 弹框
     */
    private void showSaveInfo() {

        // Re-certification never writes a local draft. Sure closes without saving, and cancel does
        // nothing, leaving the user on the form.
        if (!TextUtils.isEmpty(from) && from.equals("ReAgain")) {
            // 重新认证 退出编辑
            TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
            dialog.show();
            dialog.setTextTitle("资格认证");
            dialog.setTextMsg("退出编辑，将不保存数据，确定退出吗？");
            dialog.setTextOK("确定");
            dialog.setTextCancel("取消");
            dialog.showTipsNormaldialog();
            dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                @Override
                public void sure() {
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
            dialog.show();
            dialog.setTextTitle("资格认证");
            dialog.setTextMsg("还未提交，是否保留信息？");
            dialog.setTextOK("保留");
            dialog.setTextCancel("不保留");
            dialog.showTipsNormaldialog();
            dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                @Override
                public void sure() {
                    // saveIdInfo runs before the object is turned into JSON, so anything it writes
                    // into the shared detail becomes part of the draft.
                    if (mAuthDetail != null) {
                        if (mFragments[FIRST] != null) {
                            ((UserIdVerityFragment) mFragments[FIRST]).saveIdInfo();
                        }
                        //用户认证信息保存本地
                        int userId = SPUtils.getInstance().getUUID();
                        String authinfo = GsonUtil.GsonString(mAuthDetail);
                        // Written under the same AUTHINFO_ key that initView reads, so the next
                        // visit reopens with this data.
                        SPUtils.getInstance().setStringValue("AUTHINFO_" + userId, authinfo);
                    }
                    finish();
                }

                @Override
                public void cancel() {
                    // An empty string under the key reads as no draft in initView, which then
                    // falls back to the defaults.
                    finish();
                    //清除本地保存的认证信息
                    int userId = SPUtils.getInstance().getUUID();
                    SPUtils.getInstance().setStringValue("AUTHINFO_" + userId, "");
                }
            });
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_verity_layout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key follows the same rules as back_btn. Returning true stops the
            // default back handling from closing the activity, and all other keys go to the
            // superclass.
            if (current == SECOND) {
                // 第二页可以回退
                current = FIRST;
                title_tv.setText("资格认证");
                next_btn.setText("下一步");
                showHideFragment(mFragments[FIRST], mFragments[SECOND]);
                pre_btn.setVisibility(View.GONE);
                next_btn.setVisibility(View.VISIBLE);
            } else {
                showSaveInfo();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
