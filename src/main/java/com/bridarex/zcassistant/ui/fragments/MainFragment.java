/*
 * Hosts three tab fragments, for home, orders and the user's own page, and switches between them
 * from a bottom bar, refreshing the tab that becomes visible. onActivityCreated either creates and
 * loads the three children or reuses the ones already attached. It then uses the notification flag
 * passed through newInstance to pick the orders or home tab. Visitors are kept on the home tab and
 * shown a registration dialog, and unverified users get a verification dialog, at most once per
 * stored date string. It also handles event bus messages for tab switches and token problems, and
 * can log in again with stored credentials, saving the returned session to preferences or sending
 * the user to the login screen.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.LoginBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.models.message.InvalidTokenMessage;
import com.bridarex.zcassistant.ui.activitys.LoginAct;
import com.bridarex.zcassistant.ui.activitys.MainActivity;
import com.bridarex.zcassistant.ui.activitys.RegUserAct;
import com.bridarex.zcassistant.ui.activitys.UserLoginOutAct;
import com.bridarex.zcassistant.ui.activitys.userauth.UserVerityAct;
import com.bridarex.zcassistant.utils.AppManager;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.DateTimeUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.widgets.BottomBar;
import com.bridarex.zcassistant.widgets.BottomBarTab;
import com.bridarex.zcassistant.widgets.KeyboardListenRelativeLayout;
import com.bridarex.zcassistant.widgets.dialog.TipsNormalDialog;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends SupportFragment {
    private static final int REQ_MSG = 10;

    /**
     * These indexes address mFragments and match the bottom bar positions, because initView adds
     * the tabs in this same order.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    private ImageView bottomBar_bg;
    private KeyboardListenRelativeLayout mRoot;

    /**
     * Filled in onActivityCreated; before that every slot is null, which the null checks in
     * mainToOrderCheckNot and mainToOrderIndex guard against.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];
    private BottomBar mBottomBar;
    /**
     * Index of the child taken as visible; the switching code passes it as the fragment to hide.
     */
    private int mCurrentIndex = 0;
    /**
     * Notification flag read from the arguments: 1 opens the orders tab, 2 the home tab, and any
     * other value leaves the default tab.
     */
    private int mCheckNot = 0;
    /**
     * Set while an automatic login request is in flight so a second trigger does not send another;
     * both login callbacks reset it.
     */
    private boolean isAutoLogin = false;//是否自动登录
    /**
     * Stores the flag under the same key that onActivityCreated reads back.
     */
    public static MainFragment newInstance(int chectNot) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt("INTENT_0RDER_CHECKNOT_TYPE", chectNot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy covers the whole fragment lifetime, so
        // onEventBusCome can run whenever this fragment exists.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // Besides finding views, initView may show the daily registration or verification dialog,
        // so that check runs each time the view is created.
        initView(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, for example when constructed directly rather than through
        // newInstance, mCheckNot stays 0 and no tab change is forced.
        if (getArguments() != null) {
            mCheckNot = getArguments().getInt("INTENT_0RDER_CHECKNOT_TYPE", 0);
            Logger.e("通知栏 =onActivityCreated="+mCheckNot);
        }

        // Finding an IndexFragment child is taken as the sign that all three children already
        // exist, so only their references are collected.
        SupportFragment firstFragment = findChildFragment(IndexFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = IndexFragment.newInstance().setMainFragment(this);
            mFragments[SECOND] = OrdersFragment.newInstance(mCheckNot);
            mFragments[THIRD] = MyCenterFragment.newInstance();

            // Adds all three children to the container at once, showing the one at FIRST and
            // hiding the other two.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
            mCurrentIndex=0;
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(OrdersFragment.class);
            mFragments[THIRD] = findChildFragment(MyCenterFragment.class);
        }

        // Example: with mCheckNot 1 and mCurrentIndex 0, the orders child is shown, home is
        // hidden, the bar moves to position 1 and mCurrentIndex becomes 1. If the index already
        // matches, nothing changes.
        if(mCheckNot==1){
            if(mCurrentIndex!=1){
                showHideFragment(mFragments[SECOND],mFragments[mCurrentIndex]);
                mBottomBar.setCurrentItem(1);
                mCurrentIndex=1;
            }
        }else if (mCheckNot==2){
            if(mCurrentIndex!=0){
                showHideFragment(mFragments[FIRST],mFragments[mCurrentIndex]);
                mBottomBar.setCurrentItem(0);
                mCurrentIndex=0;
            }
        }
    }

    /**
     * 从通知栏跳转到订单随时查
     */
    public void mainToOrderCheckNot(){
        // Shows the orders child over whichever child mCurrentIndex names, moves the bar to
        // position 1 and asks the orders child to refresh.
        if(mFragments[SECOND]!=null){
            showHideFragment(mFragments[SECOND],mFragments[mCurrentIndex]);
            mBottomBar.setCurrentItem(1);
            ((OrdersFragment)mFragments[SECOND]).refreshCheckNot();
        }
    }
    public void mainToOrderIndex(){
        // Same as above for the home tab: show it, select bar position 0, then refresh its
        // content.
        if(mFragments[FIRST]!=null){
            showHideFragment(mFragments[FIRST],mFragments[mCurrentIndex]);
            mBottomBar.setCurrentItem(0);
            ((IndexFragment)mFragments[FIRST]).refreshIndex();
        }
    }

    /**
     * 查看多订单
     */
    public void multiOrders(){
        // The home child is the one hidden here, whatever mCurrentIndex held before.
        showHideFragment(mFragments[SECOND],mFragments[FIRST]);
        mCurrentIndex=SECOND;
        if (mFragments[SECOND] instanceof OrdersFragment) {
            ((OrdersFragment) mFragments[SECOND]).refreshOrder(0);
        }
        mBottomBar.setCurrentItem(mCurrentIndex);
    }


    /**
     * Finds the bottom bar, its background and the keyboard-aware root, adds the tabs, installs
     * the listeners, then runs the daily dialog check.
     */
    private void initView(View view) {
        bottomBar_bg = (ImageView) view.findViewById(R.id.bottomBar_bg);
        mRoot = (KeyboardListenRelativeLayout) view.findViewById(R.id.root);
        mBottomBar = (BottomBar) view.findViewById(R.id.bottomBar);
        mBottomBar
                .addItem(new BottomBarTab(_mActivity, R.mipmap.index_shouye_normal, getString(R.string.home)))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.index_dingdan_normal, getString(R.string.order)))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.indx_wode_normal, getString(R.string.user)));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // For a logged-in user the tapped tab is shown and refreshed. The instanceof
                // checks also skip a slot that is still null.
                if(!AppUtils.isVisitor()){
                    showHideFragment(mFragments[position], mFragments[prePosition]);
                    mCurrentIndex=position;
                    if(position==2 && mFragments[position] instanceof MyCenterFragment){
                        ((MyCenterFragment)mFragments[position]).getIncome();
                    }else if(position==0 && mFragments[position] instanceof IndexFragment){
                        ((IndexFragment)mFragments[position]).refreshIndex();
                    }else if(position==1 && mFragments[position] instanceof OrdersFragment){
                        ((OrdersFragment)mFragments[position]).refreshOrder();

                    }
                }else{
                    // A visitor tapping the orders or user tab gets the home tab marked selected
                    // again, no fragment switch, and the registration dialog.
                    if(position!=0){
                        mBottomBar.getItem(0).setSelected(true);
                        mBottomBar.getItem(1).setSelected(false);
                        mBottomBar.getItem(2).setSelected(false);
                        showRegDialog();
                    }
                }

            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // Reselecting a non-home tab as a visitor gets the same treatment as selecting it.
                if(AppUtils.isVisitor()){
                    if(position!=0){
                        mBottomBar.getItem(0).setSelected(true);
                        mBottomBar.getItem(1).setSelected(false);
                        mBottomBar.getItem(2).setSelected(false);
                        showRegDialog();
                    }
                }

            }
        });

        // 根据键盘状态显示或隐藏底部导航栏
        mRoot.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                Logger.e("键盘==state=="+state);
                switch (state) {
                    // The bottom bar is hidden while the keyboard is up and shown again when it goes.
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                        mBottomBar.setVisibility(View.GONE);
                        bottomBar_bg.setVisibility(View.GONE);
                        break;
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                        mBottomBar.setVisibility(View.VISIBLE);
                        bottomBar_bg.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }
        });


        // Example: if the stored RECORD_AUTH_TIPS string equals today's formatted date, no dialog
        // appears. Otherwise today's string is saved first and the dialog is shown. Both dialogs
        // share this key, so one showing blocks the other for that date.
        String currentDate = DateTimeUtils.format(System.currentTimeMillis(), DateTimeUtils.FORMAT_SHORT);
        String lastAuthTipsDate = SPUtils.getInstance().getStringValue("RECORD_AUTH_TIPS", "");
        if (AppUtils.isVisitor()) {
            if (!TextUtils.equals(currentDate, lastAuthTipsDate)) {
                SPUtils.getInstance().setStringValue("RECORD_AUTH_TIPS", currentDate);
                showRegDialog();
            }
        } else {
            // A missing value defaults to 0, so a user with no stored status is treated as
            // unverified. Any other status skips the dialog.
            int authStatus = SPUtils.getInstance().getIntValue("USER_AUTH_STATUS", 0);//认证状态:0未认证
            if (authStatus == 0) {
                if (!TextUtils.equals(currentDate, lastAuthTipsDate)) {
                    SPUtils.getInstance().setStringValue("RECORD_AUTH_TIPS", currentDate);
                    showAuthDialog();
                }
            }
        }
    }

    /**
     * 显示技师认证的dialog
     */
    private void showAuthDialog() {
        // The OK button opens the verification screen; cancel runs no code here.
        final TipsNormalDialog dialog = new TipsNormalDialog(_mActivity);
        dialog.show();
        dialog.setTextTitle("注册认证");
        dialog.setTextMsg("平台每月有5000订单量，认证后 可立即抢单，赚钱啦！");
        dialog.setTextOK("马上认证");
        dialog.setTextCancel("先看看");
        dialog.showTipsNormaldialog();
        dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
            @Override
            public void sure() {
                AppUtils.jump2Next(_mActivity, UserVerityAct.class);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 显示技师注册的dialog
     */
    private void showRegDialog() {
        // Same title and message as the verification dialog; only the OK label differs, and it
        // leads to the registration screen.
        final TipsNormalDialog dialog = new TipsNormalDialog(_mActivity);
        dialog.show();
        dialog.setTextTitle("注册认证");
        dialog.setTextMsg("平台每月有5000订单量，认证后 可立即抢单，赚钱啦！");
        dialog.setTextOK("马上注册");
        dialog.setTextCancel("先看看");
        dialog.showTipsNormaldialog();
        dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
            @Override
            public void sure() {
                AppUtils.jump2Next(_mActivity, RegUserAct.class);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Example: with both a stored name and password and no request in flight, the flag is set and
     * a login is sent. If either is empty, or a login is pending, nothing happens.
     */
    public void autologin() {
        String userName = SPUtils.getInstance().getValue("USER_NAME", "");
        String password = SPUtils.getInstance().getValue("USER_PASSWORD", "");
        if (!TextUtils.isEmpty(userName) && !isAutoLogin && !TextUtils.isEmpty(password)) {
            isAutoLogin = true;
            login(userName, password);
        }
    }

    /**
     * 登陆请求
     */
    public void login(String username, final String password) {
        // The request is built by NetMannger and posted asynchronously, so the results arrive
        // later through the two callbacks below.
        final HttpInfo info = NetMannger.getInstance().login(username,
                password);
        OkHttpUtil.getDefault(_mActivity).doPostAsync(
                info,
                new BaseCallBack2<LoginBean>() {

                    @Override
                    public void onSuccess(HttpInfo info, LoginBean bean) {
                        // The flag is cleared first on every outcome so a later token message can
                        // trigger another automatic login.
                        isAutoLogin = false;
                        // Any code other than 10000000 counts as a rejected login: the server
                        // message is shown, or a fallback when it is empty, and the user goes to
                        // the login screen.
                        if (bean.getCode() != 10000000) {
                            Constants.ISLOGIN_MAIN = false;
                            ToastUtils.showToast(TextUtils.isEmpty(bean.getMsg()) ? "未知错误" : bean.getMsg());
                            gotoLogin();
                        } else {
                            LoginBean.DataBean dataBean = bean.getData();
                            if (dataBean != null) {
                                // Only accounts of type 2 continue; any other type is told it is
                                // not a technician and sent to log in.
                                if (dataBean.getType() == 2) {
                                    // For train status 4 a responsible area is required. Without
                                    // one the user goes back to login before any session value is
                                    // written.
                                    if (dataBean.getAuthTrainStatus() == 4) {
                                        String areaResponsible = (String) dataBean.getAreaResponsible();
                                        if (areaResponsible == null) {
                                            ToastUtils.showToast("缺失负责区域");
                                            gotoLogin();
                                            return;
                                        } else {
                                            AppUtils.saveAreaResponsible(areaResponsible);
                                        }

                                    }

                                    // Marks the user as no longer a visitor and stores the new
                                    // session values, including the token.
                                    SPUtils.getInstance().setIntValue("ISVISITOR", 0);
                                    String ossDomainUrl = dataBean.getOssDomainUrl();
                                    SPUtils.getInstance().setValue("USER_PHONE", dataBean.getMobile());
                                    SPUtils.getInstance().setValue("BASE_IMG_URL", ossDomainUrl);
                                    SPUtils.getInstance().setValue("PUSH_ANDRESS_URL", dataBean.getPushAddress());
                                    SPUtils.getInstance().setIntValue("USER_ID", dataBean.getUid());
                                    SPUtils.getInstance().setValue("USER_NAME", dataBean.getLoginName());
                                    SPUtils.getInstance().setValue("LOGIN_TOKEN", dataBean.getToken());
                                    // This call comes only after the session values above are
                                    // stored.
                                    NetMannger.getInstance().setCommonParams();//登陆成功，重新设置公用的参数
                                    // The reconnect is skipped when the host activity is gone or
                                    // finishing. The cast expects the host to be MainActivity.
                                    if (_mActivity != null && !_mActivity.isFinishing()) {
                                        ((MainActivity) _mActivity).releaseAndReconnect();
                                    }
                                } else {
                                    ToastUtils.showToast("您不是技师，登录失败");
                                    gotoLogin();
                                }
                            } else {
                                gotoLogin();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        // A failed request also ends at the login screen, with the in-flight flag
                        // already cleared.
                        isAutoLogin = false;
                        gotoLogin();
                    }
                });
    }

    /**
     * Resets both global flags; clearing ISTOKEN_INVALID lets a later token message act again. It
     * then opens LoginAct, calls AppManager's finishAllActivity with LoginAct.class and finishes
     * the host, doing none of this if the host is gone or finishing.
     */
    private void gotoLogin() {
        Constants.ISLOGIN_MAIN = false;
        Constants.ISTOKEN_INVALID = false;
        if (_mActivity != null && !_mActivity.isFinishing()) {
            AppUtils.jump2Next(_mActivity, LoginAct.class);
            AppManager.me().finishAllActivity(LoginAct.class);
            _mActivity.finish();
        }
    }

    /**
     * Starting from this fragment, not from a tab child, places the new fragment at this
     * fragment's level, above the tabs and bottom bar.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }


    /**
     * The MAIN thread mode delivers events on the main thread, so the handler can change views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEvent messageEvent) {
        // Code 10004 selects the orders tab on the bar, 10014 switches to and refreshes home, and
        // 10005 carries token messages for logged-in users.
        if (messageEvent.getCode() == 10004) {
            mBottomBar.setCurrentItem(1);
        } else if (messageEvent.getCode() == 10014) {
                mainToOrderIndex();
        }else if (messageEvent.getCode() == 10005) {
            if(!AppUtils.isVisitor() && messageEvent.getData()!=null && messageEvent.getData() instanceof InvalidTokenMessage) {
                InvalidTokenMessage invalidTokenMessage = (InvalidTokenMessage) messageEvent.getData();
                // Message id -8 opens the logout screen. ISTOKEN_INVALID lets only the first such
                // message through until gotoLogin resets it, and FLAG_ACTIVITY_SINGLE_TOP reuses
                // that screen if it is already on top.
                if (invalidTokenMessage != null && invalidTokenMessage.getMessageId() == -8) {
                    if(!Constants.ISTOKEN_INVALID) {
                        Constants.ISTOKEN_INVALID = true;
                        Intent intent=new Intent(_mActivity,UserLoginOutAct.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        _mActivity.startActivity(intent);
                    }
                }else if(invalidTokenMessage != null && invalidTokenMessage.getMessageId() == 4001){
                    if(!Constants.ISTOKEN_INVALID) {//避免二次调用接口
                        autologin();
                    }
                }
            }
        }
    }
}
