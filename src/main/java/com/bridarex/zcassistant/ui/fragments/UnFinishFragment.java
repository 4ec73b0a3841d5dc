/*
 * Shows a paged, pull-to-refresh list of the user's unfinished orders and lets each row be
 * cancelled, continued, navigated to or given feedback. The presenter from initPresenter is asked
 * for pages through getUnfinishOrder and answers through showUnfinish, showFail,
 * showMultiOrderDialog and cancelOrders. The type flag records whether the request in flight is a
 * refresh, which replaces the rows, or a load-more, which appends them. mList is handed to the
 * adapter once and is afterwards changed in place, each change followed by notifyDataSetChanged.
 * Bus events 10011 and 10012 trigger a refresh or a single-row removal, and 10010 is posted after
 * each request and each batch cancel.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpFragment;
import com.bridarex.zcassistant.callbacks.OnBdNavigateClickListener;
import com.bridarex.zcassistant.callbacks.OnGdNavigateClickListener;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.mvpviews.myorder.UnfinishView;
import com.bridarex.zcassistant.presents.myorder.UnfinishPresentImp;
import com.bridarex.zcassistant.ui.activitys.orderlist.InstallOrderDetailAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.OrderFeedBackAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.RepairOrderDetailAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.TakePartOrderDetailAct;
import com.bridarex.zcassistant.ui.adapter.MultiOrderAdapter;
import com.bridarex.zcassistant.ui.adapter.UnfinishAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.DialogUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.MapUtil;
import com.bridarex.zcassistant.utils.MyPopWin;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lyc.library.widget.MaterialDialog;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements UnfinishView so the presenter can push results and failures back into this fragment.
 */
public class UnFinishFragment extends BaseMvpFragment<UnfinishView, UnfinishPresentImp>
        implements UnfinishView {

    @BindView(R.id.rl_content_receive)
    RelativeLayout mRlContent;
    @BindView(R.id.rv_receive)
    RecyclerView mRv;


    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;
    /**
     * Never reassigned, because the adapter was built with this list and only sees in-place
     * changes.
     */
    private List<IndexOrderListBean.DataBean.ObjListBean> mList = new ArrayList<>();
    private UnfinishAdapter mRewardAdapter;
    /**
     * Set from the tapped row just before the navigation window opens, and read later by the
     * navigation listeners built in initView.
     */
    private double mTargetLat;
    private double mTargetLng;
    private MyPopWin mMyWin;
    private PopupWindow mNavigationWin;
    /**
     * Next page to request: reset to 1 on refresh and set to the server's current page plus one
     * after each non-empty page.
     */
    private int mCurrentPage = 1;
    /**
     * True for a refresh and false for a load-more; showUnfinish uses it to decide whether to
     * clear rows, and both result callbacks pass it to RefreshUtil.finish.
     */
    private boolean type = true;

    public static UnFinishFragment newInstance() {
        return new UnFinishFragment();
    }

    @Override
    protected void initView() {
        // The location_btn handler relies on mMyWin and mNavigationWin, which are built here.
        mMyWin = new MyPopWin(mActivity);
        //获取导航方式窗口
        mNavigationWin = mMyWin.getNavigationWindow(mActivity,
                new OnBdNavigateClickListener() {
                    @Override
                    public void onBdNavigateClick() {
                        MapUtil.bdNavigate(mActivity, mTargetLat, mTargetLng);
                        // The window is dismissed after the map app is launched; the field is read
                        // at click time, after the assignment has finished.
                        mNavigationWin.dismiss();
                    }
                }, new OnGdNavigateClickListener() {
                    @Override
                    public void onGdNavigateClick() {
                        MapUtil.gdNavigate(mActivity, mTargetLat, mTargetLng);
                        mNavigationWin.dismiss();
                    }
                });
    }

    @Override
    protected void initData() {
        mRewardAdapter = new UnfinishAdapter(mList);
        mRewardAdapter.bindToRecyclerView(mRv);
        mRv.setAdapter(mRewardAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRewardAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Shared by the edit and feedback cases.
                        String orderNo;
                        int id = view.getId();
                        switch (id) {
                            case R.id.cancel_task_btn:
                                // Captured for the dialog; confirming does not cancel directly but
                                // passes the car id to presenter.queryMuliOrder.
                                String carId = String.valueOf(mList.get(position).getCarId());

                                MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
                                mMaterialDialog
                                        .setTitle("提示")
                                        .setMessage("是否确认放弃本任务？")
                                        .setPositiveButton("确认放弃", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The listener can reference the dialog because the
                                                // local is effectively final.
                                                mMaterialDialog.dismiss();
                                                presenter.queryMuliOrder(carId);
                                            }
                                        })
                                        .setNegativeButton("再想想", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mMaterialDialog.dismiss();
                                            }
                                        });
                                mMaterialDialog.show();

                                // Logged when the button is tapped, whether or not the user
                                // confirms.
                                UMengUtils.mobClick(mContext, "Order_Incomplete_Cancel");
                                break;
                            case R.id.edit_order_btn:
                                orderNo = mList.get(position).getOrderNo();
                                int serviceType = mList.get(position).getServiceType();
                                Bundle bundle = new Bundle();
                                bundle.putString("INTENT_0RDER_NO", orderNo);
                                // 1 opens the install screen with order type "1", while 2 (repair)
                                // and 3 both pass "5"; any other value opens nothing but still
                                // logs the event.
                                if (serviceType == 1) {
                                    //安装
                                    bundle.putString("INTENT_0RDER_TYPE", "1");
                                    AppUtils.jump2Next(mActivity, InstallOrderDetailAct.class, bundle, false);
                                } else if (serviceType == 2) {
                                    //维修
                                    bundle.putString("INTENT_0RDER_TYPE", "5");
                                    AppUtils.jump2Next(mActivity, RepairOrderDetailAct.class, bundle, false);
                                } else if (serviceType == 3) {
                                    //拉动换件
                                    bundle.putString("INTENT_0RDER_TYPE", "5");
                                    AppUtils.jump2Next(mActivity, TakePartOrderDetailAct.class, bundle, false);
                                }
                                UMengUtils.mobClick(mContext, "Order_Incomplete_Continue");
                                break;
                            case R.id.location_btn:
                                // Kept in fields because the navigation listeners were created
                                // earlier and read them only when clicked.
                                mTargetLat = mList.get(position).getOrderLatitude();
                                mTargetLng = mList.get(position).getOrderLongitude();
                                mMyWin.showWinBottomWithoutAlpha(mActivity, mNavigationWin, mRlContent);

                                break;
                            case R.id.feedback_btn:
                                orderNo = mList.get(position).getOrderNo();
                                Bundle feedbackBundle = new Bundle();
                                feedbackBundle.putString("INTENT_0RDER_NO", orderNo);
                                AppUtils.jump2Next(mActivity, OrderFeedBackAct.class, feedbackBundle, false);

                                UMengUtils.mobClick(mContext, "Order_Incomplete_Feedback");
                                break;
                        }
                    }
                }
        );

        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and clears the no-more-data flag, so load-more
                // works again after the last page was reached earlier.
                mCurrentPage = 1;
                type = true;
                mSrl.setNoMoreData(false);
                presenter.getUnfinishOrder(mCurrentPage);//刷新订单列表
                EventBusUtil.sendEvent(new MessageEvent<Integer>(10010));
            }
        });

        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mCurrentPage already points at the next page, because showUnfinish increments it
                // after each page.
                type = false;
                presenter.getUnfinishOrder(mCurrentPage);
                EventBusUtil.sendEvent(new MessageEvent<Integer>(10010));
            }
        });

        // autoRefresh fires the refresh listener above, so the first load takes the same path as a
        // pull-down.
        if (!mSrl.isRefreshing()) {
            mSrl.autoRefresh();
        }
    }


    /**
     * 显示当前页面的时候
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The refresh runs on every call, visible or not; the null check covers calls that arrive
        // before the views are bound.
        super.setUserVisibleHint(isVisibleToUser);
        if (mSrl != null) {
            if (!mSrl.isRefreshing()) {
                mSrl.autoRefresh();
            }
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected boolean isEmptyLayout() {
        // showFail and showUnfinish fill mEmptyLayout, mEmptyText and mEmptyImg from the base
        // class.
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // receiveEvent below handles codes 10011 and 10012.
        return true;
    }

    @Override
    public UnfinishPresentImp initPresenter() {
        return new UnfinishPresentImp(mContext);
    }

    @Override
    public void showFail(int code, String message) {
        // Code 103 only shows a toast; every other code stops the refresh or load-more animation
        // and, if no rows exist, shows the failure placeholder.
        if (code == 103) {
            ToastUtils.showToast(message);
        } else {
            RefreshUtil.finish(mSrl, type);

            if (mList.isEmpty()) {
                mRewardAdapter.notifyDataSetChanged();
                mEmptyText.setText(R.string.fail_request);
                mEmptyImg.setBackgroundResource(R.mipmap.fail_requst_icon);
                mRewardAdapter.setEmptyView(mEmptyLayout);
            }
        }
    }

    @Override
    public void showUnfinish(IndexOrderListBean bean) {
        // Stays 0 unless a non-empty page arrives, so isNoPage also sees 0 for missing or empty
        // data.
        int pageSize = 0;
        int code = bean.getCode();
        // Rows are cleared only on a refresh whose code is not an expired token, so an
        // expired-token response keeps the old rows.
        if (!NetMannger.getInstance().isTokenExpired(code)) {
            if (type) {
                if (!mList.isEmpty()) {
                    mList.clear();
                }
            }
        }
        IndexOrderListBean.DataBean data = bean.getData();
        if (null != data) {
            List<IndexOrderListBean.DataBean.ObjListBean> objList = data.getObjList();
            if (null != objList && !objList.isEmpty()) {
                mList.addAll(objList);
                pageSize = objList.size();
                // Example: currentPage 2 of totalPage 3 makes the next load-more ask for 3;
                // currentPage 3 of 3 sets no-more-data, and mCurrentPage becomes 4 but is not
                // requested.
                mCurrentPage = bean.getData().getCurrentPage();
                int totalPage = bean.getData().getTotalPage();
                if (mCurrentPage == totalPage) {
                    mSrl.setNoMoreData(true);
                }
                mCurrentPage++;
                mRewardAdapter.notifyDataSetChanged();
            }
        }
        // A second check on the row count, letting NetMannger also mark the last page.
        if (NetMannger.getInstance().isNoPage(pageSize)) {
            Logger.e("最后一页==pageSize==" + pageSize);
            mSrl.setNoMoreData(true);
        }
        // Finished after the rows are updated, with type choosing between ending the refresh and
        // ending the load-more.
        RefreshUtil.finish(mSrl, type);
        // Reached both after a successful empty result and after an expired-token response when no
        // rows remain.
        if (mList.isEmpty()) {
            mRewardAdapter.notifyDataSetChanged();
            mEmptyText.setText("暂时无订单");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
        }

    }

    @Override
    public void cancelOrders(String orderNos) {
        // Expects the comma-separated form built in showMultiOrderDialog; removal goes through the
        // iterator so the list can shrink while it is walked.
        String[] orderNoArray = orderNos.split(",");
        for (Iterator<IndexOrderListBean.DataBean.ObjListBean> iterator = mList.iterator();
             iterator.hasNext(); ) {
            IndexOrderListBean.DataBean.ObjListBean bean = iterator.next();
            for (String orderNo : orderNoArray) {
                if (bean.getOrderNo().equals(orderNo)) {
                    iterator.remove();
                }
            }
        }

        mRewardAdapter.notifyDataSetChanged();
        EventBusUtil.sendEvent(new MessageEvent<String>(10010));
    }

    @Override
    public void showMultiOrderDialog(List<MultiOrderBean.DataBean> list) {

        View view = View.inflate(mActivity, R.layout.dialog_multi_order, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        MultiOrderAdapter adapter = new MultiOrderAdapter();
        // Every order starts checked, so committing without changes cancels all orders offered for
        // the car.
        for (MultiOrderBean.DataBean bean : list) {
            bean.setChecked(true);
        }
        adapter.setNewData(list);

        rv.setAdapter(adapter);

        new DialogUtils().showBottomDialog(mActivity, view, "取消任务", new DialogUtils.onDialogObjectListener() {
            @Override
            public void commit(Object dialogObj) {
                // Reads the checked flags as the user left them in the adapter.
                List<MultiOrderBean.DataBean> data = adapter.getData();
                StringBuilder builder = new StringBuilder();
                for (MultiOrderBean.DataBean bean : data) {
                    if (bean.isChecked()) {
                        builder.append(bean.getOrderNo());
                        builder.append(",");
                    }
                }
                // An empty builder means nothing was checked; the dialog stays open for another
                // choice.
                if (builder.length() == 0) {
                    ToastUtils.showToast("请最少选择一条工单!");
                    return;
                }
                // Dismissed only after the selection is valid.
                Dialog dialog = (Dialog) dialogObj;
                dialog.dismiss();

                // Drops the trailing comma, e.g. "A,B," becomes "A,B", matching the split in
                // cancelOrders.
                builder.deleteCharAt(builder.length() - 1);
                presenter.cancelTakse(builder.toString());
            }

            @Override
            public void cancel() {

            }
        });

    }

    /**
     * Removes only the first row whose order number matches; the break is needed because size was
     * cached and removing shifts the later indexes.
     */
    private void deleteOrderInList(String orderNo) {
        int size = mList.size();
        boolean needRefresh = false;
        for (int i = 0; i < size; i++) {
            IndexOrderListBean.DataBean.ObjListBean bean = mList.get(i);
            if (bean.getOrderNo().equals(orderNo)) {
                mList.remove(bean);
                needRefresh = true;
                break;
            }
        }
        // The adapter is notified only when a row was actually removed.
        if (needRefresh) {
            mRewardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        // The base class handles the event first.
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 10011://刷新订单列表
                // The event data is unboxed as Integer, so a null or non-Integer payload for code
                // 10011 would throw. Only tab 0 triggers a refresh.
                int tabIndex = (Integer) event.getData();
                if (tabIndex == 0 && mSrl != null) {
                    if (!mSrl.isRefreshing()) {
                        mSrl.autoRefresh();
                    }
                }
                break;
            case 10012:
                Logger.d("====删除订单中心的订单====");
                // Payloads that are not strings are ignored.
                if (event.getData() instanceof String) {
                    deleteOrderInList((String) event.getData());
                }
                break;
        }
    }

}
