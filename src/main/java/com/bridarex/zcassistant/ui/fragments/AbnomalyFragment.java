/*
 * Lists unqualified orders page by page and sends the user to an order's detail screen to edit it.
 * Pull-to-refresh resets the page to 1 and sets type true, load-more sets type false, and both ask
 * the presenter for mCurrentPage; the presenter answers through showAbNormal or showFail.
 * showAbNormal clears the list only on a refresh, appends the new page, moves mCurrentPage past
 * the page the server reports and marks the end of data. Event-bus messages can start a refresh or
 * drop an order by its number.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpFragment;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.mvpviews.myorder.AbnormalView;
import com.bridarex.zcassistant.presents.myorder.AbnormalPresentImp;
import com.bridarex.zcassistant.ui.activitys.orderlist.InstallOrderDetailAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.RepairOrderDetailAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.TakePartOrderDetailAct;
import com.bridarex.zcassistant.ui.adapter.AbnomalyAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 不合格订单(改单)
 */
public class AbnomalyFragment extends BaseMvpFragment<AbnormalView,AbnormalPresentImp> implements AbnormalView {

    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_receive)
    RecyclerView mRv;
    @BindView(R.id.rl_content_receive)
    RelativeLayout mRlContent;

    /**
     * Passed to the adapter and changed in place; every change here is followed by
     * notifyDataSetChanged.
     */
    private List<IndexOrderListBean.DataBean.ObjListBean> mList = new ArrayList<>();
    private AbnomalyAdapter mRewardAdapter;
    /**
     * Next page to request, starting at 1; after each non-empty response it becomes the server's
     * current page plus one.
     */
    private int mCurrentPage = 1;
    /**
     * True for a refresh, which replaces the list, and false for a load-more, which appends to it;
     * the same flag goes to RefreshUtil.finish.
     */
    private boolean  type = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void setListener() {

    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public static AbnomalyFragment newInstance() {
        return new AbnomalyFragment();
    }

    @Override
    protected void initView() {
        // Requests page 1 as soon as the view is set up.
        presenter.getAbnormalOrder(mCurrentPage);
    }

    @Override
    protected void initData() {
        mRewardAdapter = new AbnomalyAdapter(mList);
        // Binding the adapter to the RecyclerView lets showFail and showAbNormal set an empty view
        // on it later.
        mRewardAdapter.bindToRecyclerView(mRv);
        mRv.setAdapter(mRewardAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));

        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 重置变量
                mCurrentPage = 1;
                type = true;
                // Clears the end-of-data mark left by an earlier last page so that load-more works
                // again.
                mSrl.setNoMoreData(false);
                presenter.getAbnormalOrder(mCurrentPage);
                //刷新代办订单列表
                EventBusUtil.sendEvent(new MessageEvent<Object>(10010));
            }
        });

        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                    // mCurrentPage is left as it is because showAbNormal already moved it past the
                    // last page loaded.
                    type = false;
                    presenter.getAbnormalOrder(mCurrentPage);
                //刷新代办订单列表
                EventBusUtil.sendEvent(new MessageEvent<Object>(10010));
            }
        });

        //编辑按钮
        mRewardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit button is handled; other child clicks are ignored.
                switch (view.getId()) {
                    case R.id.re_edit_btn:
                        String orderNo = mList.get(position).getOrderNo();
                        //服务类型(1:安装,2:维修 ,3:取件)
                        int serviceType = mList.get(position).getServiceType();
                        Bundle bundle = new Bundle();
                        bundle.putString("INTENT_0RDER_NO", orderNo);
                        // Service type 1 opens the install detail with order type "1"; 2 and 3
                        // open the repair and pick-up details with "5"; any other value opens
                        // nothing.
                        if (serviceType == 1) {
                            bundle.putString("INTENT_0RDER_TYPE", "1");
                            AppUtils.jump2Next(mActivity, InstallOrderDetailAct.class, bundle, false);
                        } else if (serviceType == 2) {
                            bundle.putString("INTENT_0RDER_TYPE", "5");
                            AppUtils.jump2Next(mActivity, RepairOrderDetailAct.class, bundle, false);
                        } else if (serviceType == 3) {
                            bundle.putString("INTENT_0RDER_TYPE", "5");
                            AppUtils.jump2Next(mActivity, TakePartOrderDetailAct.class, bundle, false);
                        }
                        break;
                }
            }
        });

        // 刷新
        if (!mSrl.isRefreshing())
            mSrl.autoRefresh();
    }

    /***
     * 可见性变化时自动刷新数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mSrl is null until views are bound, and this hint can arrive earlier; the isRefreshing
        // check avoids restarting a refresh already running, and autoRefresh goes through the
        // refresh listener, which resets paging.
        if (mSrl != null && !mSrl.isRefreshing()) {
            mSrl.autoRefresh();
        }
    }

    @Override
    public AbnormalPresentImp initPresenter() {
        return new AbnormalPresentImp(mContext);
    }

    @Override
    public void showFail(int code, String msg) {
        /***
         * 关闭刷新
         */
        RefreshUtil.finish(mSrl,type);
        // The failure text and image appear only when nothing is loaded; a list that already has
        // rows stays on screen.
        if (mList.isEmpty()) {
            mRewardAdapter.notifyDataSetChanged();
            mEmptyText.setText(R.string.fail_request);
            //更改图片
            mEmptyImg.setBackgroundResource(R.mipmap.fail_requst_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
        }
    }

    @Override
    public void showAbNormal(IndexOrderListBean bean) {
        int code = bean.getCode();
        boolean tokenExpired = NetMannger.getInstance().isTokenExpired(code);
        // With an expired token the old rows are kept; on a refresh with a valid token they are
        // cleared before the new page is added.
        if (!tokenExpired) {
            //如果type等于默认值就要清空数据刷新功能
            if (type) {
                if (!mList.isEmpty()) {
                    mList.clear();
                }
            }
        }
        //正确拿到数据
        int pageSize = 0;
        // A null data block or an empty objList leaves pageSize at 0, which is then passed to
        // isNoPage.
        IndexOrderListBean.DataBean data = bean.getData();
        /***
         * 如果等于空也需要处理
         */
        if (data != null) {
            //获取到集合源数据
            List<IndexOrderListBean.DataBean.ObjListBean> objList = data.getObjList();
            if (objList != null && !objList.isEmpty()) {
                mList.addAll(objList);
                pageSize = objList.size();
                //第几页
                mCurrentPage = bean.getData().getCurrentPage();
                // Example: the server reports page 3 of 3, so no-more-data is set and mCurrentPage
                // becomes 4; with page 2 of 3 it becomes 3 and load-more stays on.
                int totalPage = bean.getData().getTotalPage();
                if (mCurrentPage == totalPage) {
                    mSrl.setNoMoreData(true);
                }
                mCurrentPage++;
                mRewardAdapter.notifyDataSetChanged();
            }
        }
        // 是不是最后一页数据
        if (NetMannger.getInstance().isNoPage(pageSize)) {
            Logger.e("最后一页==pageSize==" + pageSize);
            mSrl.setNoMoreData(true);
        }

        // 停止刷新
        RefreshUtil.finish(mSrl,type);
        // Checked after the refresh is finished, so an empty result shows the empty view with a
        // no-orders message.
        if (mList.isEmpty()) {
            mRewardAdapter.notifyDataSetChanged();
            mEmptyText.setText("暂时无订单");
            //更改图片
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
        }
    }

    /***
     * 删除 指定订单
     * @param orderNo
     */
    private void deleteOrderInList(String orderNo) {
        // Searches for the first order with this number; breaking right after the removal keeps
        // the loop off the stale size, and the view is redrawn only if a match was removed.
        boolean isEqual = false;
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            IndexOrderListBean.DataBean.ObjListBean bean = mList.get(i);
            isEqual = bean.getOrderNo().equals(orderNo);
            if (isEqual) {
                mList.remove(bean);
                break;
            }
        }
        if (isEqual) {
            mRewardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // Event 10011 carries a tab index as its data, which the cast unboxes; this fragment
            // refreshes only for index 3 and only when no refresh is running.
            case 10011:
                // 刷新待办订单列表
                int tabIndex = (int) event.getData();
                if (tabIndex == 3) {
                    if (mSrl != null && !mSrl.isRefreshing())
                        mSrl.autoRefresh();
                }
                break;
            case 10012:
                Logger.d("====删除订单中心的订单====");
                // Event 10012 removes the order whose number is the data; data of any other type
                // is ignored.
                if (event.getData() instanceof String){
                    String orderNo = (String) event.getData();
                    deleteOrderInList(orderNo);
                }
                break;
            default:
                break;
        }
    }
}
