/*
 * Shows a paged list of returned orders fetched through ReturnBackPresentImp and lets the user
 * reopen one for editing. Requests go out on view setup, on pull-to-refresh, on load-more, on
 * visibility-hint changes and on one event-bus code, and the presenter answers through
 * showReturnBack or showFail. The type flag and mCurrentPage are the state shared between the
 * request and response paths. type decides whether a response replaces or extends mList.
 * mCurrentPage is reset to 1 by refresh and moved past the page the server reports after each
 * non-empty response.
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
import com.bridarex.zcassistant.mvpviews.myorder.ReturnBackView;
import com.bridarex.zcassistant.presents.myorder.ReturnBackPresentImp;
import com.bridarex.zcassistant.ui.activitys.orderlist.InstallOrderDetailAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.RepairOrderDetailAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.TakePartOrderDetailAct;
import com.bridarex.zcassistant.ui.adapter.ReturnBackAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ReturnBackFragment extends BaseMvpFragment<ReturnBackView, ReturnBackPresentImp> implements ReturnBackView {

    @BindView(R.id.rl_content_receive)
    RelativeLayout mRlContent;
    @BindView(R.id.rv_receive)
    RecyclerView mRv;
    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;

    /**
     * The adapter is built on mList itself, so every change to mList needs a notify call before it
     * shows on screen.
     */
    private ReturnBackAdapter mRewardAdapter;
    private List<IndexOrderListBean.DataBean.ObjListBean> mList = new ArrayList<>();
    private int mCurrentPage = 1;
    /**
     * true means a refresh, whose response replaces the rows, and false means load-more, whose
     * response is appended. It is set just before each request and read when the response arrives.
     */
    private boolean type = true;

    public static ReturnBackFragment newInstance() {
        return new ReturnBackFragment();
    }

    @Override
    protected void initView() {
        // type is still true at this point, so this first response is handled as a refresh.
        presenter.getReturnBackOrder(mCurrentPage);//获取退回订单

    }

    @Override
    protected void initData() {
        mRewardAdapter = new ReturnBackAdapter(mList);
        mRewardAdapter.bindToRecyclerView(mRv);
        mRv.setAdapter(mRewardAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        //刷新，加载更多监听
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, switches to replace mode and turns load-more back
                // on, since an earlier last page may have switched it off.
                mCurrentPage = 1;
                type = true;
                mSrl.setNoMoreData(false);
                presenter.getReturnBackOrder(mCurrentPage);
                // Each refresh or load-more also broadcasts an event with code 10010 to other
                // subscribers.
                EventBusUtil.sendEvent(new MessageEvent<>(10010));
            }
        });
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps mCurrentPage as it is, because the previous response already
                // advanced it to the next page number.
                type = false;
                presenter.getReturnBackOrder(mCurrentPage);
                EventBusUtil.sendEvent(new MessageEvent<>(10010));
            }
        });

        mRewardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_edit_btn:
                        // position indexes mList directly, which holds because the adapter was
                        // built on this same list.
                        String orderNo = mList.get(position).getOrderNo();
                        int serviceType = mList.get(position).getServiceType(); //  1 安装 2 维修 3 拆除
                        Bundle bundle = new Bundle();
                        bundle.putString("INTENT_0RDER_NO", orderNo);
                        if (serviceType == 1) { //安装详情
                            bundle.putString("INTENT_0RDER_TYPE", "2");
                            AppUtils.jump2Next(mActivity, InstallOrderDetailAct.class, bundle, false);
                        } else if (serviceType == 2) { //维修
                            bundle.putString("INTENT_0RDER_TYPE", "6");
                            AppUtils.jump2Next(mActivity, RepairOrderDetailAct.class, bundle, false);
                        } else if (serviceType == 3) { //拆除 取件任务
                            bundle.putString("INTENT_0RDER_TYPE", "6");
                            AppUtils.jump2Next(mActivity, TakePartOrderDetailAct.class, bundle, false);
                        }
                        // The analytics click is logged for any service type, including ones that
                        // open no screen.
                        UMengUtils.mobClick(mContext, "Order_AuditNoPass_Again");
                        break;
                }
            }
        });
        // Starts a refresh on setup unless one is already running, which in turn runs the
        // onRefresh listener above.
        if (!mSrl.isRefreshing()) {
            mSrl.autoRefresh();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mSrl is null until the views are bound, so hint changes that arrive earlier are ignored.
        // Once the views are bound, the list refreshes on both showing and hiding.
        if (mSrl != null && !mSrl.isRefreshing()) {
            mSrl.autoRefresh();
        }
    }

    /**
     * 必须重写这个方法，将对应的 Presenter 返回去
     */
    @Override
    public ReturnBackPresentImp initPresenter() {
        return new ReturnBackPresentImp(mContext);
    }

    //请求失败
    @Override
    public void showFail(int code, String msg) {
        // Ends the refresh or load-more state using the current mode. The error layout replaces
        // the content only when there are no rows, so existing rows stay on screen after a failed
        // request.
        RefreshUtil.finish(mSrl, type);
        if (mList.isEmpty()) {
            mEmptyText.setText(R.string.fail_request);
            mEmptyImg.setBackgroundResource(R.mipmap.fail_requst_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
        }
    }

    //获取退回订单
    @Override
    public void showReturnBack(IndexOrderListBean bean) {
        int pageSize = 0;
        int code = bean.getCode();
        // With an expired token the old rows are kept even on refresh, because the clear below is
        // skipped.
        boolean isTokenInvalid = NetMannger.getInstance().isTokenExpired(code);
        if (!isTokenInvalid) {
            if (type && !mList.isEmpty()) {
                mList.clear();
            }
        }
        IndexOrderListBean.DataBean data = bean.getData();

        if (data != null) {
            List<IndexOrderListBean.DataBean.ObjListBean> objList = data.getObjList();
            if (objList != null && !objList.isEmpty()) {
                mList.addAll(objList);
                pageSize = objList.size();
                // Page numbers come from the server. For example, currentPage 2 of totalPage 3
                // leaves mCurrentPage at 3 for the next load-more, while currentPage 3 of 3 turns
                // load-more off and leaves mCurrentPage at 4.
                mCurrentPage = bean.getData().getCurrentPage();
                int totalPage = bean.getData().getTotalPage();
                //没有更多数据了
                if (mCurrentPage == totalPage) {
                    mSrl.setNoMoreData(true);
                }
                mCurrentPage++;
                mRewardAdapter.notifyDataSetChanged();
            }
        }
        // pageSize stays 0 when data or its list is null or empty. That count goes to
        // NetMannger.isNoPage, which decides whether load-more is also turned off.
        if (NetMannger.getInstance().isNoPage(pageSize)) {
            Logger.e("最后一页==pageSize==" + pageSize);
            mSrl.setNoMoreData(true);
        }

        RefreshUtil.finish(mSrl, type);
        // The list can be empty after a refresh that cleared rows and received none. The notify
        // call comes first so the stale rows disappear, and then the empty view is shown.
        if (mList.isEmpty()) {
            mRewardAdapter.notifyDataSetChanged();
            mEmptyText.setText("暂时无订单");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
        }
    }

    /**
     * 删除成功后，主动去删除列表数据并刷新
     */
    private void deleteOrderInList(String orderNo) {
        // Only the first row with this order number is removed. The break right after removal
        // stops the loop before it indexes the shrunk list at its old size.
        int size = mList.size();
        boolean isRemoveSuc = false;
        for (int i = 0; i < size; i++) {
            IndexOrderListBean.DataBean.ObjListBean objListBean = mList.get(i);
            String orderNumber = objListBean.getOrderNo();
            if (orderNumber.equals(orderNo)) {
                mList.remove(objListBean);
                isRemoveSuc = true;
                break;
            }
        }
        if (isRemoveSuc) {
            mRewardAdapter.notifyDataSetChanged();
        }
    }

    //事件总线
    @Override
    protected void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        // Code 10011 carries an Integer list type, and only the value 2 triggers a refresh here.
        // Code 10012 must carry a String order number, which is removed from the list if present,
        // and data of any other type is ignored.
        switch (event.getCode()) {
            case 10011: //订单列表
                int orderListType = (int) event.getData();
                if (orderListType == 2) {
                    if (mSrl != null && !mSrl.isRefreshing()) {
                        mSrl.autoRefresh();
                    }
                }
                break;
            case 10012:
                Logger.d("====删除订单中心的订单====");
                if (event.getData() instanceof String) {
                    String orderNo = (String) event.getData();
                    deleteOrderInList(orderNo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 要求加载UI的布局文件 id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * 是否需要数据为空的时候，替换对应的布局(FrameLayout)
     */
    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    /**
     * 是否需要注册事件总线
     *
     * @return true
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
