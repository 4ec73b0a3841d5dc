/*
 * Drives a technician's home screen: a paged order list that shows either assigned orders or
 * orders open for grabbing, with search, navigation, calling, taking orders and camera scanning of
 * a VIN or plate. The refresh and load-more listeners ask IndexPresentImp for a page, and the
 * presenter answers through the IndexView callbacks here. Those callbacks clear or extend mList,
 * which AssignAdapter renders directly, and updateServerData advances mCurrentPage for the next
 * request. Users without a passed auth status get a generated virtual list instead. Taking an
 * order stores orderNo and orderType in fields so that the later presenter and network callbacks
 * can open the right detail page.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpLazyFragment;
import com.bridarex.zcassistant.callbacks.OnBdNavigateClickListener;
import com.bridarex.zcassistant.callbacks.OnGdNavigateClickListener;
import com.bridarex.zcassistant.callbacks.OnPhotoSelectInface;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.models.TechnicianAgreementBean;
import com.bridarex.zcassistant.models.VirtualOrderListBean;
import com.bridarex.zcassistant.mvpviews.orderlist.IndexView;
import com.bridarex.zcassistant.presents.orderlist.IndexPresentImp;
import com.bridarex.zcassistant.ui.activitys.LoginAct;
import com.bridarex.zcassistant.ui.activitys.RegUserAct;
import com.bridarex.zcassistant.ui.activitys.ShowWebH5Act;
import com.bridarex.zcassistant.ui.activitys.orderlist.DeviceDetectionActvity;
import com.bridarex.zcassistant.ui.activitys.orderlist.InstallOrderDetailAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.RepairOrderDetailAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.SearchIndexAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.TakePartOrderDetailAct;
import com.bridarex.zcassistant.ui.activitys.userauth.UserVerityAct;
import com.bridarex.zcassistant.ui.adapter.AssignAdapter;
import com.bridarex.zcassistant.ui.adapter.MultiOrderAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.DateTimeUtils;
import com.bridarex.zcassistant.utils.DialogUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.MapUtil;
import com.bridarex.zcassistant.utils.MyPopWin;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.bridarex.zcassistant.widgets.dialog.TipsNormalDialog;
import com.bridarex.zcassistant.widgets.dialog.UserAgreementDialog;
import com.bridarex.zcassistant.widgets.dialog.UserLocationDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.etop.PLDemo.EtScanPlateActivity;
import com.etop.utils.PlateInfoConfig;
import com.etop.utils.VinInfoConfig;
import com.etop.vincode.EtVinScanActivity;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */

public class IndexFragment extends BaseMvpLazyFragment<IndexView, IndexPresentImp> implements IndexView, EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to the parent fragment's permission request; onPermissionsGranted and
     * onPermissionsDenied match on it.
     */
    private static int REQUEST_CAMERA_PERMISSION = 10001;
    /**
     * Header label showing the assigned-order total, in the form "我的任务(n)".
     */
    @BindView(R.id.assign_text)
    TextView assign_text;
    /**
     * Label for the abnormal-order count, written by getMyOrderNumber and getAbnormal.
     */
    @BindView(R.id.tv_ycdz)
    TextView tv_ycdz;
    /**
     * Anchor view that the bottom popups (navigation and scan choice) are shown against.
     */
    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.rv_receive)
    RecyclerView mRv;
    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;
    /**
     * Login entry, visible only for visitors; initData sets its visibility.
     */
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    /**
     * Helper that builds and shows the scan and navigation popups; it is created in initView
     * before setListener uses it.
     */
    private MyPopWin mMyWin;
    private PopupWindow mPhotoWin;
    @BindView(R.id.list_name)
    TextView list_name;
    private PopupWindow mNavigationWin;
    /**
     * Assigned-order total from the server; toDetail and takeMultiOrders lower it locally after
     * orders are taken, so the label updates without a reload.
     */
    private int totalResult;//任务单数量

    /**
     * Backed by the same mList instance, so mutating mList and calling notifyDataSetChanged is how
     * the view updates.
     */
    private AssignAdapter mRewardAdapter;
    private List<IndexOrderListBean.DataBean.ObjListBean> mList = new ArrayList<>();
    /**
     * Next page to request; updateServerData sets it to the server's current page plus one after
     * each non-empty response.
     */
    private int mCurrentPage = 1;//默认第一页
    /**
     * Selects which presenter query refresh and load-more use; the response callbacks also compare
     * it to decide whether a load-more response is appended rather than replacing the list.
     */
    private int mCurrentType = 0;//当前拉取类型 0 是指派单 1是抢 单2是搜索
    /**
     * 0 shows assigned orders and 1 shows grab orders; it also picks the analytics event names and
     * is passed on to search screens.
     */
    private int publishType = 0;//默认指派单
    /**
     * True for a pull-to-refresh and false for a load-more; the callbacks use it to decide whether
     * to clear mList, and RefreshUtil.finish gets it to end the matching animation.
     */
    private boolean mRefreshLayoutType = true;//加载类型
    private String mSearchStr = "";
    /**
     * Destination stored by the navigation button and read by the navigation popup's map
     * listeners.
     */
    private double mTargetLat;
    private double mTargetLng;
    @BindView(R.id.scanning_id)
    RelativeLayout scanning_id;
    /**
     * Service type and order number of the order whose take button was last pressed; toDetail
     * reads them after the asynchronous take completes.
     */
    private int orderType = 0;
    private String orderNo = "";
    /**
     * Optional parent reference set through setMainFragment and notified after a multi-order take.
     */
    private MainFragment mainFragment;

    public IndexFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected void initView() {
        mMyWin = new MyPopWin(mActivity);
    }

    @Override
    protected void initData() {

        // The adapter type decides how rows render; it is set again whenever publishType changes.
        mRewardAdapter = new AssignAdapter(mList);
        mRewardAdapter.setType(publishType);
        mRewardAdapter.bindToRecyclerView(mRv);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mRewardAdapter);
        mRewardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Order actions first gate on visitor status and then on auth status; a
                // non-authenticated user only triggers a status reload with a dialog
                // (getAuthStatus(true)).
                switch (view.getId()) {

                    case R.id.takeing_order_btn://接单
                        if (AppUtils.isVisitor()) {
                            showAuthDialog();
                            break;
                        }
                        if (!AppUtils.isAuthStatus()) {//认证状态
                            presenter.getAuthStatus(true);
                            break;
                        }
                        if (mList.get(position) != null) {
                            // Stored in fields because toDetail runs later from the take-order
                            // callback chain and needs these values.
                            orderNo = mList.get(position).getOrderNo();
                            orderType = mList.get(position).getServiceType();
                            // In grab mode the order is taken at once; in assigned mode, status 0
                            // (awaiting acceptance) first looks up other orders for the same car
                            // so they can be taken together.
                            if (publishType == 1) {//抢 单
                                presenter.takeOrders(orderNo, orderType);
                            } else {
                                if (mList.get(position).getOrderStatus() == 0) {//待接单才有多工单操作
                                    String carId = String.valueOf(mList.get(position).getCarId());
                                    presenter.queryMuliOrder(carId, orderType);
                                } else {//指派单本身就是接过了的单子再触发接单要跳到详情
                                    Bundle bundle = new Bundle();
                                    bundle.putString("INTENT_0RDER_NO", orderNo);
                                    if (orderType == 1) {
                                        bundle.putString("INTENT_0RDER_TYPE", "1");
                                        AppUtils.jump2Next(mActivity, InstallOrderDetailAct.class, bundle, false);
                                    } else if (orderType == 2) {
                                        bundle.putString("INTENT_0RDER_TYPE", "5");
                                        AppUtils.jump2Next(mActivity, RepairOrderDetailAct.class, bundle, false);
                                    } else if (orderType == 3) {
                                        bundle.putString("INTENT_0RDER_TYPE", "5");
                                        AppUtils.jump2Next(mActivity, TakePartOrderDetailAct.class, bundle, false);
                                    }
                                }
                            }
                        }
                        // The analytics event is sent even when no navigation or take happened,
                        // for example when the row was null.
                        if (publishType == 1) {
                            UMengUtils.mobClick(mActivity, "Home_Robbing_Robbing");
                        } else if (publishType == 0) {
                            UMengUtils.mobClick(mActivity, "home_assign_robbing");
                        }
                        break;

                    case R.id.call_phone_btn://打电话

                        if (AppUtils.isVisitor()) {
                            showAuthDialog();
                            break;
                        }
                        if (!AppUtils.isAuthStatus()) {//认证状态
                            presenter.getAuthStatus(true);
                            break;
                        }
                        if (mList.get(position) != null) {
                            String phone = mList.get(position).getContactTel();
                            if (!TextUtils.isEmpty(phone)) {
                                AppUtils.call(mActivity, phone);
                            } else {
                                ToastUtils.showToast("暂无联系方式");
                            }
                        }

                        if (publishType == 1) {
                            UMengUtils.mobClick(mActivity, "Home_Robbing_Phone");
                        } else if (publishType == 0) {
                            UMengUtils.mobClick(mActivity, "home_assign_phone");
                        }
                        break;

                    case R.id.location_btn://导航
                        // Coordinates are kept in fields so the navigation window's listeners can
                        // read them; unlike the other actions this one has no visitor or auth
                        // gate.
                        mTargetLat = mList.get(position).getOrderLatitude();
                        mTargetLng = mList.get(position).getOrderLongitude();
                        mMyWin.showWinBottomWithoutAlpha(mActivity, mNavigationWin, mRoot);
                        break;
                }
            }
        });


        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, marks the load as a refresh so the callback clears
                // mList, and re-enables load-more that an earlier last page had turned off.
                mCurrentPage = 1;
                mRefreshLayoutType = true;
                mSrl.setNoMoreData(false);
                if (AppUtils.isAuthStatus()) {
                    if (mCurrentType == 0) {
                        presenter.getAssignOrderList(mCurrentPage);
                    } else if (mCurrentType == 1) {
                        presenter.getFastOrder(mCurrentPage);
                    } else if (mCurrentType == 2) {
                        presenter.searchOrder(mSearchStr, publishType, mCurrentPage);
                    }
                    // The abnormal-order count is reloaded alongside every list page.
                    presenter.getAbnormal();
                } else {//未认证
                    // Users whose auth status has not passed get the virtual list, which
                    // setNoMoreData(true) then ends paging for.
                    presenter.getVirtualOrderList();
                }
            }
        });

        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No page reset here: mCurrentPage was already moved past the last loaded page by
                // updateServerData, so this requests the next one.
                mRefreshLayoutType = false;
                Logger.e("当前页面 ==mCurrentPage==" + mCurrentPage);
                if (AppUtils.isAuthStatus()) {
                    if (mCurrentType == 0) {
                        presenter.getAssignOrderList(mCurrentPage);
                    } else if (mCurrentType == 1) {
                        presenter.getFastOrder(mCurrentPage);
                    } else if (mCurrentType == 2) {
                        presenter.searchOrder(mSearchStr, publishType, mCurrentPage);
                    }
                    presenter.getAbnormal();
                } else {//未认证
                    presenter.getVirtualOrderList();
                }
            }
        });


        // autoRefresh runs the refresh listener registered above, so the first page loads as soon
        // as the data is initialised.
        if (!mSrl.isRefreshing()) {
            mSrl.autoRefresh();
        }

        if (AppUtils.isVisitor()) {
            tv_login.setVisibility(View.VISIBLE);
        } else {
            tv_login.setVisibility(View.GONE);
        }


        // A user whose auth status has not passed sees the grab-style rows, matching the virtual
        // list that the refresh loads for them.
        if (!AppUtils.isAuthStatus()) {//未认证时默认抢 单
            publishType = 1;
            mRewardAdapter.setType(publishType);
        }

        if (!AppUtils.isVisitor()) {

            tv_user_name.setText("您好," + SPUtils.getInstance().getNickName() + "师傅");
            // Passing false refreshes the stored auth status and label without opening the auth
            // dialog.
            presenter.getAuthStatus(false);
            boolean isTipAgreement = SPUtils.getInstance().getValue("isTipAgreement", false);
            String today = DateTimeUtils.format(System.currentTimeMillis(), DateTimeUtils.FORMAT_SHORT);
            String lastTipDate = SPUtils.getInstance().getStringValue("RECORD_AGREEMENT_TIPS", "");
            if (isTipAgreement) {//需要提示签署协议

                // The tip is shown at most once per day: today's date is stored before the dialog
                // opens, so a later initData on the same date skips it.
                if (!TextUtils.equals(today, lastTipDate)) {//当天已提示过就不再提示
                    SPUtils.getInstance().setStringValue("RECORD_AGREEMENT_TIPS", today);

                    // Chooses between the first-signing and the re-signing message; both confirm
                    // buttons open the same web page.
                    boolean isAgainSign = SPUtils.getInstance().getValue("isAgainSign", false);//是否需要重新签协议
                    if (!isAgainSign) {//不需要重新签协议
                        UserAgreementDialog dialog = new UserAgreementDialog(mActivity);
                        dialog.show();
                        dialog.setTextTitle("请签定《合作协议》");
                        dialog.setTextMsg("您已成为我们公司正式合作技师，请您及时在线签定《合作协议》，保障您的合法权益！");

                        dialog.setDialogClick(new UserAgreementDialog.DialogClick() {
                            @Override
                            public void sure() {//未签协议跳转到签协议界面
                                AppUtils.jump2Next(mActivity, ShowWebH5Act.class);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    } else {//重新签协议
                        UserAgreementDialog dialog = new UserAgreementDialog(mActivity);
                        dialog.show();
                        dialog.setTextTitle("请重新签定《合作协议》");
                        dialog.setTextMsg("您与我司的《合作协议》发生变更，为保障您的合法权益，请重新签定协议！");

                        dialog.setDialogClick(new UserAgreementDialog.DialogClick() {
                            @Override
                            public void sure() {
                                AppUtils.jump2Next(mActivity, ShowWebH5Act.class);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                }
            }
        } else {
            tv_user_name.setText("您好,游客");
            tv_auth.setText("认证未提交");
        }
    }

    @Override
    public void setListener() {
        // Scanning needs a logged-in user with a passed auth status; on Android M and above the
        // camera permission is checked first.
        scanning_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isVisitor()) {
                    showAuthDialog();
                    return;
                }
                if (!AppUtils.isAuthStatus()) {//认证状态
                    presenter.getAuthStatus(true);
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When permission is missing, checkPermissions starts a request and returns
                    // false; the popup is then shown from onPermissionsGranted.
                    if (checkPermissions()) {
                        mMyWin.showWindowBottom(mActivity, mPhotoWin, mRoot);
                    }
                } else {
                    mMyWin.showWindowBottom(mActivity, mPhotoWin, mRoot);
                }

            }
        });

        // Despite the callback names, "take photo" starts VIN scanning with request code 2007 and
        // "album" starts plate scanning with request code 19; onActivityResult handles both codes.
        mPhotoWin = mMyWin.getPhotoCarOcrWindow(mActivity, new OnPhotoSelectInface() {
            @Override
            public void selectTakePhoto() {

                Intent it = new Intent(getActivity(), EtVinScanActivity.class);
                it.putExtra("vincodeConfig", new VinInfoConfig());
                startActivityForResult(it, 2007);

                if (publishType == 1) {
                    UMengUtils.mobClick(mActivity, "Home_Robbing_Scan_VIN");
                } else if (publishType == 0) {
                    UMengUtils.mobClick(mActivity, "home_assign_scan_VIN");
                }
            }

            @Override
            public void selectAlbum() {

                Intent it = new Intent(getActivity(), EtScanPlateActivity.class);
                it.putExtra("plateConfig", new PlateInfoConfig());
                startActivityForResult(it, 19);

                if (publishType == 1) {
                    UMengUtils.mobClick(mActivity, "home_robbing_scan_number");
                } else if (publishType == 0) {
                    UMengUtils.mobClick(mActivity, "home_assign_scan_CarNumber");
                }
            }
        });


        mNavigationWin = mMyWin.getNavigationWindow(mActivity, new OnBdNavigateClickListener() {
                    @Override
                    public void onBdNavigateClick() {
                        MapUtil.bdNavigate(mActivity, mTargetLat, mTargetLng);
                        // The popup is dismissed after launching the map app; the target comes
                        // from the row's location button.
                        mNavigationWin.dismiss();
                        if (publishType == 1) {
                            UMengUtils.mobClick(mActivity, "Home_Robbing_Map_baidu");
                        } else if (publishType == 0) {
                            UMengUtils.mobClick(mActivity, "home_assign_map_baidu");
                        }
                    }
                }, new
                OnGdNavigateClickListener() {
                    @Override
                    public void onGdNavigateClick() {
                        MapUtil.gdNavigate(mActivity, mTargetLat, mTargetLng);
                        mNavigationWin.dismiss();
                        if (publishType == 1) {
                            UMengUtils.mobClick(mActivity, "Home_Robbing_Map_gaode");
                        } else if (publishType == 0) {
                            UMengUtils.mobClick(mActivity, "home_assign_map_gaode");
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A VIN result is passed straight to the search screen together with the current list
        // type.
        if (data != null && requestCode == 2007) {
            String vin = data.getStringExtra("recogResult");
            Bundle bd = new Bundle();
            bd.putInt("type", publishType);
            bd.putString("search", vin);
            AppUtils.jump2Next(mActivity, SearchIndexAct.class, bd, false);
        } else if (data != null && requestCode == 19) {

            // Only the first recognised plate is used, and it must be at least 5 characters long;
            // for example a 4-character result only shows the invalid-plate toast.
            ArrayList<String> listResult = data.getStringArrayListExtra("listResult");
            if (listResult != null && listResult.size() > 0) {
                String plate = listResult.get(0);
                if (plate.length() >= 5) {
                    Bundle bd = new Bundle();
                    bd.putInt("type", publishType);
                    bd.putString("search", plate);
                    AppUtils.jump2Next(mActivity, SearchIndexAct.class, bd, false);
                } else {
                    ToastUtils.showToast(mContext, "车牌不合法");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll_wdrw, R.id.ll_wdqd, R.id.index_abnormal_btn, R.id.rl_search, R.id.tv_login, R.id.device_detection_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_detection_btn:
                // Device detection, like the other actions, first checks for a visitor and then
                // for a passed auth status.
                if (AppUtils.isVisitor()) {
                    showAuthDialog();
                } else {
                    if (!AppUtils.isAuthStatus()) {//认证状态
                        presenter.getAuthStatus(true);
                    } else {
                        UMengUtils.mobClick(mActivity, "Home_Testing");
                        AppUtils.jump2Next(mActivity, DeviceDetectionActvity.class);
                    }
                }
                break;
            case R.id.ll_wdqd:
                // Switching to the grab list: the ternary yields 1 here because publishType was
                // just set to 1, and a non-empty search string selects search mode 2 instead;
                // autoRefresh then reloads from page 1.
                publishType = 1;
                if (TextUtils.isEmpty(mSearchStr)) {
                    mCurrentType = publishType == 0 ? 0 : 1;
                } else {
                    mCurrentType = 2;//如果有搜索内容
                }
                list_name.setText("抢单列表");
                mRewardAdapter.setType(publishType);
                mSrl.autoRefresh();
                break;

            case R.id.ll_wdrw:
                // Switching to the assigned list: same rule, and the ternary yields 0 here.
                publishType = 0;
                if (TextUtils.isEmpty(mSearchStr)) {
                    mCurrentType = publishType == 0 ? 0 : 1;
                } else {
                    mCurrentType = 2;//如果有搜索内容
                }
                list_name.setText("任务列表");
                mRewardAdapter.setType(publishType);

                mSrl.autoRefresh();
                break;

            case R.id.rl_search:

                if (AppUtils.isVisitor()) {
                    showAuthDialog();
                } else {
                    //中转页面
                    Bundle bd = new Bundle();
                    bd.putInt("type", publishType);
                    AppUtils.jump2Next(mActivity, SearchIndexAct.class, bd, false);
                }

                break;

            case R.id.tv_login://游客时去登录
                // The flag is cleared before the host activity is finished and login is opened.
                Constants.ISLOGIN_MAIN = false;
                AppUtils.jump2Next(mContext, LoginAct.class);
                mActivity.finish();
                break;
            case R.id.index_abnormal_btn://去异常工单
                if (!AppUtils.isVisitor()) {
                    UMengUtils.mobClick(mActivity, "Home_Abnormal");
                    // Event code 10004 is posted for other EventBus subscribers; this fragment
                    // only handles 10000, 10006 and 10012.
                    EventBusUtil.sendEvent(new MessageEvent(10004));
                } else {
                    showAuthDialog();
                }
                break;
        }
    }

    @Override
    public IndexPresentImp initPresenter() {
        return new IndexPresentImp(mContext);
    }

    @Override
    public void getMyOrderNumber(int n) {
        // Zero or negative counts both show "(0)".
        if (n > 0) {
            tv_ycdz.setText("异常工单(" + n + ")");
        } else {
            tv_ycdz.setText("异常工单(0)");
        }
    }

    @Override
    public void getAbnormal(int n) {
        // A positive count is shown; otherwise the label is left unchanged and the presenter is
        // asked for getNotPass instead.
        if (n > 0) {
            tv_ycdz.setText("异常工单(" + n + ")");
        } else {
            presenter.getNotPass();
        }
    }


    @Override
    public void getAssignOrderList(IndexOrderListBean bean) {
        int code = bean.getCode();
        // With an expired token mList is left alone; otherwise it is cleared unless this is a
        // load-more of the assigned list, in which case the new page is appended.
        if (!NetMannger.getInstance().isTokenExpired(code)) {
            if (mCurrentType == 0 && !mRefreshLayoutType) {//加载更多不刷新界面。不清空
                //不清除
            } else {
                mList.clear();
            }
        }

        // Appends the page, advances mCurrentPage and finishes the refresh animation.
        updateServerData(bean);

        if (bean.getData() != null) {
            totalResult = bean.getData().getTotalResult();
            assign_text.setText("我的任务(" + totalResult + ")");
        }

        // The empty view is installed only when no rows remain after the update.
        if (mList.isEmpty()) {
            mEmptyText.setText("暂时无指派单");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
            mRewardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getFastOrder(IndexOrderListBean bean) {
        int code = bean.getCode();
        if (!NetMannger.getInstance().isTokenExpired(code)) {
            // Same clear-or-append rule as the assigned list, keyed on grab mode 1.
            if (mCurrentType == 1 && !mRefreshLayoutType) {//加载更多不刷新界面。不清空
                //不清除
            } else {
                mList.clear();
            }
        }

        updateServerData(bean);

        if (mList.isEmpty()) {
            mEmptyText.setText("暂时无抢单");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
            mRewardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void searchOrder(IndexOrderListBean bean) {

        int code = bean.getCode();
        if (!NetMannger.getInstance().isTokenExpired(code)) {
            // Same clear-or-append rule, keyed on search mode 2.
            if (mCurrentType == 2 && !mRefreshLayoutType) {//加载更多不刷新界面。不清空
                //不清除
            } else {
                mList.clear();
            }
        }

        updateServerData(bean);

        // Search results update the assigned total only in assigned mode, because the grab list
        // has no total label.
        if (publishType == 0) {

            if (bean.getData() != null) {
                totalResult = bean.getData().getTotalResult();
                assign_text.setText("我的任务(" + totalResult + ")");
            }
        }

        if (mList.isEmpty()) {
            mEmptyText.setText("没有搜索结果");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
            mRewardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void takeOrder(String orderNo, String msg) {
        uploadLocation(orderNo);
    }

    public void uploadLocation(String orderId) {

        // Coordinates come from SPUtils as strings and are sent as empty strings when nothing is
        // stored.
        String lat = SPUtils.getInstance().getStringValue("LATITUDE", "");
        String lng = SPUtils.getInstance().getStringValue("LONGITUDE", "");
        HttpInfo info = NetMannger.getInstance().uploadLocation(orderId, lng, lat);
        OkHttpUtil.getDefault().doPostAsync(info, new BaseCallBack2<TechnicianAgreementBean>() {
            @Override
            public void onSuccess(HttpInfo info, TechnicianAgreementBean taBean) {

                UserLocationDialog dialog = new UserLocationDialog(mContext);
                dialog.show();
                dialog.setOrderId(orderNo);
                dialog.setDialogClick(new UserLocationDialog.DialogClick() {
                    @Override
                    public void sure() {
                        toDetail();
                    }
                });

            }

            @Override
            public void onFailure(HttpInfo info) {
                toDetail();
            }
        });
    }


    private void toDetail() {

        // Both modes drop the taken order from the list; only assigned mode also lowers the
        // displayed total by one.
        if (publishType == 1) {//抢 单

            deleteOrderInList(orderNo);//接单成功后本地删除

        } else if (publishType == 0) {
            deleteOrderInList(orderNo);
            totalResult--;
            assign_text.setText("我的任务(" + totalResult + ")");
        }

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_0RDER_NO", orderNo);

        // Uses the service type and number stored when the take button was pressed: 1 opens the
        // install detail with "1", 2 the repair detail with "5", 3 the take-part detail with "5".
        if (orderType == 1) {
            bundle.putString("INTENT_0RDER_TYPE", "1");
            AppUtils.jump2Next(mActivity, InstallOrderDetailAct.class, bundle, false);
        } else if (orderType == 2) {
            bundle.putString("INTENT_0RDER_TYPE", "5");
            AppUtils.jump2Next(mActivity, RepairOrderDetailAct.class, bundle, false);
        } else if (orderType == 3) {
            bundle.putString("INTENT_0RDER_TYPE", "5");
            AppUtils.jump2Next(mActivity, TakePartOrderDetailAct.class, bundle, false);
        }
    }

    @Override
    public void showMultiOrderDialog(List<MultiOrderBean.DataBean> data) {

        View view = View.inflate(mActivity, R.layout.dialog_multi_order, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        final MultiOrderAdapter adapter = new MultiOrderAdapter();
        // Every order for the car starts checked, so confirming without changes takes all of them.
        for (MultiOrderBean.DataBean datum : data) {
            datum.setChecked(true);
        }
        adapter.setNewData(data);
        recyclerView.setAdapter(adapter);

        new DialogUtils().showBottomDialog(mActivity, view, "", new DialogUtils.onDialogObjectListener() {

            @Override
            public void commit(Object object) {

                // Builds a comma-joined list of the checked order numbers; for example, checked A
                // and C give "A,C," and the trailing comma is removed below, giving "A,C".
                StringBuilder builder = new StringBuilder();
                for (MultiOrderBean.DataBean bean : adapter.getData()) {
                    if (bean.isChecked()) {
                        builder.append(bean.getOrderNo());
                        builder.append(",");
                    }
                }

                // With nothing checked the dialog stays open and a toast asks for at least one
                // order.
                if (builder.length() == 0) {
                    ToastUtils.showToast("请最少选择一条工单!");
                    return;
                }
                Dialog dialog = (Dialog) object;
                dialog.dismiss();

                builder.deleteCharAt(builder.length() - 1);
                String orderNos = builder.toString();
                presenter.takeMultiOrders(orderNos);
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void takeMultiOrders(String orderNos) {
        // Removes every row whose order number equals any of the submitted numbers; this relies on
        // each row having a non-null order number.
        String[] split = orderNos.split(",");
        Iterator<IndexOrderListBean.DataBean.ObjListBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
            IndexOrderListBean.DataBean.ObjListBean bean = iterator.next();
            for (String s : split) {
                if (bean.getOrderNo().equals(s)) {
                    iterator.remove();
                }
            }
        }

        if (publishType == 0) {
            // The total drops by the number of submitted orders, not by the number of rows
            // removed; for example "A,B" turns a total of 10 into 8.
            totalResult -= split.length;
            assign_text.setText("我的任务(" + totalResult + ")");
        }
        mRewardAdapter.notifyDataSetChanged();
        if (mainFragment != null) {
            mainFragment.multiOrders();
        }
    }

    @Override
    public void getVirtualOrderList(VirtualOrderListBean bean) {
        // The virtual list always replaces the current rows, whether this was a refresh or a
        // load-more.
        mList.clear();
        if (bean.getData() != null && bean.getData() != null) {
            if (!bean.getData().isEmpty()) {
                for (VirtualOrderListBean.DataBean virtual : bean.getData()) {
                    IndexOrderListBean.DataBean.ObjListBean listBean = new IndexOrderListBean.DataBean.ObjListBean();
                    listBean.setCarBrand(virtual.getCarBrand());
                    listBean.setCarModel(virtual.getCarModel());
                    listBean.setCarColor(virtual.getCarColor());
                    listBean.setCarNum(virtual.getCarNum());
                    listBean.setCarVin(virtual.getCarVin());
                    listBean.setCreateTime(virtual.getCreateTime());
                    listBean.setServiceType(virtual.getServiceType());
                    // Rows are flagged as virtual, and each device count is (int)(1 + random·3),
                    // with random in [0, 1), so a whole number from 1 to 3.
                    listBean.setIsVirtual(1);
                    listBean.setWirelessDeviceCount((int) (1 + Math.random() * 3));
                    listBean.setWirelineDeviceCount((int) (1 + Math.random() * 3));
                    listBean.setOtherDeviceCount((int) (1 + Math.random() * 3));
                    mList.add(listBean);
                }
                // Virtual data is a single page, so load-more is disabled.
                mSrl.setNoMoreData(true);
                mRewardAdapter.notifyDataSetChanged();
            }
        }
        RefreshUtil.finish(mSrl, mRefreshLayoutType);
        if (mList.isEmpty()) {
            mEmptyText.setText("暂时无抢单");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
            mRewardAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showAuthStatus(int status, boolean isShow) {
//        0 认证未提交，1 待审核，2 审核不通过，3 审核通过，4 培训审核通过，5 培训不通过

        SPUtils.getInstance().setIntValue("USER_AUTH_STATUS", status);
        // The status is stored before the dialog and label are updated, because showAuthDialog and
        // showAuth both read it back from SPUtils.
        if (isShow) {//如果要弹框显示弹框
            showAuthDialog();
        }
        showAuth();
    }

    private void showAuth() {

        // Reads the status saved by showAuthStatus; 4 and 3 are passed states, 2 and 5 are
        // failures shown in red, 1 is under review, and 0 or any other value reads as not
        // submitted.
        int authStatus = SPUtils.getInstance().getIntValue("USER_AUTH_STATUS", 0);
        if (authStatus == 4) {

            tv_auth.setTextColor(Color.parseColor("#ff2e2d2d"));
            tv_auth.setText("官方认证培训通过");
        } else if (authStatus == 5) {
            tv_auth.setText("培训不通过");
            tv_auth.setTextColor(Color.parseColor("#fa5050"));

        } else if (authStatus == 2) {
            tv_auth.setText("认证不通过");
            tv_auth.setTextColor(Color.parseColor("#fa5050"));

        } else if (authStatus == 1) {
            tv_auth.setText("认证审核中");
            tv_auth.setTextColor(Color.parseColor("#ff2e2d2d"));

        } else if (authStatus == 3) {
            tv_auth.setText("认证通过");
            tv_auth.setTextColor(Color.parseColor("#ff2e2d2d"));

        } else {
            tv_auth.setText("认证未提交");
            tv_auth.setTextColor(Color.parseColor("#ff2e2d2d"));
        }
    }

    @Override
    public void showFail(int code, String msg) {

        // The refresh or load-more animation is always ended, whichever branch follows.
        RefreshUtil.finish(mSrl, mRefreshLayoutType);
        // Codes 103 and 206 only show a toast; any other failure puts the message in the empty
        // view, and only when there are no rows, so rows already shown stay on screen.
        if (code == 103) {
            ToastUtils.showToast(msg);
        } else if (code == 206) {
            ToastUtils.showToast(msg);
        } else {
            if (mList.isEmpty()) {
                mEmptyText.setText(msg);
                mEmptyImg.setBackgroundResource(R.mipmap.fail_requst_icon);
                mRewardAdapter.setEmptyView(mEmptyLayout);
                mRewardAdapter.notifyDataSetChanged();
            }
        }
    }


    private void updateServerData(IndexOrderListBean bean) {
        // pageSize stays 0 when the response has no rows, so the isNoPage check below still runs
        // for empty pages.
        int pageSize = 0;
        if (bean.getData() != null && bean.getData().getObjList() != null) {

            if (!bean.getData().getObjList().isEmpty()) {
                mList.addAll(bean.getData().getObjList());
                pageSize = bean.getData().getObjList().size();
                // Takes the page number from the server; when it equals totalPage load-more is
                // disabled, and the +1 sets the next request, for example page 3 of 3 gives no
                // more data and mCurrentPage 4.
                mCurrentPage = bean.getData().getCurrentPage();
                int totalPage = bean.getData().getTotalPage();
                if (mCurrentPage == totalPage) {
                    mSrl.setNoMoreData(true);
                }
                mCurrentPage += 1;

                mRewardAdapter.notifyDataSetChanged();
            }
        }

        // The row count is also checked through NetMannger.isNoPage, which can disable load-more
        // even when the page numbers do not say so.
        if (NetMannger.getInstance().isNoPage(pageSize)) {
            Logger.e("最后一页==pageSize==" + pageSize);
            mSrl.setNoMoreData(true);
        }
        RefreshUtil.finish(mSrl, mRefreshLayoutType);
    }


    /**
     * 移除指定的工单
     */
    private void deleteOrderInList(String orderNo) {
        // Removes only the first row with a matching number and breaks right away, so removing
        // inside the indexed loop never reads past the reduced size.
        int size = mList.size();
        boolean isDelete = false;
        for (int i = 0; i < size; i++) {
            IndexOrderListBean.DataBean.ObjListBean bean = mList.get(i);
            if (bean.getOrderNo().equals(orderNo)) {
                mList.remove(bean);
                isDelete = true;
                break;
            }
        }

        if (isDelete) {
            mRewardAdapter.notifyDataSetChanged();
        }
    }

    private void showAuthDialog() {

        // Logged-in users get a dialog chosen by their stored status (0, 1, 2, 3 or 5); status 4,
        // or any value other than these, shows nothing, and visitors get the registration prompt
        // instead.
        if (!AppUtils.isVisitor()) {//不是游客是 审核状态
            int authStatus = SPUtils.getInstance().getIntValue("USER_AUTH_STATUS", 0);
            if (authStatus == 0) {
                TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();
                dialog.setTextTitle("资格认证");
                dialog.setTextMsg("平台每月有5000订单量，想赚 更多钱，快去认证吧！");
                dialog.setTextOK("马上认证");
                dialog.setTextCancel("先看看");
                dialog.showTipsNormaldialog();

                dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {
                        AppUtils.jump2Next(mActivity, UserVerityAct.class);
                    }

                    @Override
                    public void cancel() {

                    }
                });

            } else if (authStatus == 1) {//审核中
                TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();
                dialog.setTextTitle("认证审核中");
                dialog.setTextMsg("您已提交认证，成功提交实名认证申请后，我司将 在1-5个工作日(不含节假日)内进行审核");
                dialog.setTextOK("先看看");
                dialog.showTipsdialog();

            } else if (authStatus == 2) {//认证不通过
                TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();
                dialog.setTextTitle("认证不通过");
                dialog.setTextMsg("您的认证不符合要求，请重新认证");
                dialog.setTextCancel("先看看");
                dialog.setTextOK("重新认证");
                dialog.setTextCancel("先看看");
                dialog.showTipsNormaldialog();
                dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {

                        Bundle bd = new Bundle();
                        // The "from" extra marks this as a repeat submission for UserVerityAct.
                        bd.putString("from", "ReAgain");
                        AppUtils.jump2Next(mActivity, UserVerityAct.class, bd, false);
                    }

                    @Override
                    public void cancel() {

                    }
                });


            } else if (authStatus == 3) {//认证通过
                TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();

                dialog.setTextTitle("培训通过才能接单");
                dialog.setTextMsg("您已经成为储备技师，请保持 手机通畅，等待客服人员联系您。 进行专业培训后可正常接单！");
                dialog.setTextOK("先看看");
                dialog.showTipsdialog();

            } else if (authStatus == 5) {//培训不通过
                TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();

                dialog.setTextTitle("培训不通过");
                dialog.setTextMsg("在本次的培训中未能通过，我司将安排下一次培训，祝你早日通过培训！");
                dialog.setTextOK("先看看");
                dialog.showTipsdialog();
            }

        } else {//游客时提示注册

            TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
            dialog.show();
            dialog.setTextTitle("注册认证");
            dialog.setTextMsg("平台每月有5000订单量，认证后 可立即抢单，赚钱啦！");
            dialog.setTextOK("马上注册");
            dialog.setTextCancel("先看看");
            dialog.showTipsNormaldialog();

            dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                @Override
                public void sure() {
                    //跳转注册界面
                    AppUtils.jump2Next(mActivity, RegUserAct.class);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        // Code 10000 reloads the list unless a refresh is already running, 10006 opens search with
        // the plate string from the event, and 10012 removes the order with the given number;
        // payloads that are not strings are ignored.
        if (event.getCode() == 10000) {//如果外部事件唤起首页刷新

            Logger.d("====外部刷新首页====");
            if (!mSrl.isRefreshing()) {
                mSrl.autoRefresh();
            }

        } else if (event.getCode() == 10006) {

            Logger.d("====通过车牌搜索====");
            if (event.getData() instanceof String) {
                String search = (String) event.getData();
                Bundle bd = new Bundle();
                bd.putInt("type", publishType);
                bd.putString("search", search);
                AppUtils.jump2Next(mActivity, SearchIndexAct.class, bd, false);
            }
        } else if (event.getCode() == 10012) {

            Logger.d("====删除首页的订单====");
            if (event.getData() instanceof String) {
                String id = (String) event.getData();
                deleteOrderInList(id);
            }
        }
    }

    public void refreshIndex() {
        // The view is bound only after the fragment's view exists, so calls made before that are
        // ignored.
        if (mSrl != null) {
            if (!mSrl.isRefreshing()) {
                mSrl.autoRefresh();
            }
        }
    }

    /**
     * 检查权限
     */
    @SuppressLint("NewApi")
    private boolean checkPermissions() {
        if (!EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA)) {
            // The request goes through the parent fragment, and this method returns false while it
            // is pending; the popup is shown later from onPermissionsGranted.
            this.getParentFragment().requestPermissions(
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the result reaches this fragment, EasyPermissions routes it to onPermissionsGranted
        // or onPermissionsDenied with this fragment as the callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Only the first granted permission is compared, since the request asks for the camera
        // alone.
        if (requestCode == REQUEST_CAMERA_PERMISSION && perms.get(0).equals(Manifest.permission.CAMERA)) {
            mMyWin.showWindowBottom(mActivity, mPhotoWin, mRoot);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        if (requestCode == REQUEST_CAMERA_PERMISSION && perms.get(0).equals(Manifest.permission.CAMERA)) {
            ToastUtils.showToast("相机权限授权失败");
        }
    }

    /**
     * Returns this fragment so the call can be chained where it is created; the reference is used
     * only to report multi-order takes.
     */
    public SupportFragment setMainFragment(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
        return this;
    }

    @Override
    public void showTechnicianAgreementStatus(TechnicianAgreementBean bean, int type) {

    }
}
