/*
 * Shows a paged list of orders under review. The SmartRefreshLayout's pull-down and pull-up
 * listeners ask CheckingPresentImp for a page, and the presenter answers through showUnfinish or
 * showFail. The listeners and callbacks share mList, mCurrentPage and type: the listeners set type
 * and choose the page, and the callbacks use type to decide whether to clear rows and which pull
 * state to end. Refreshes also start on visibility changes and on an event with code 10011 whose
 * data is 1.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpFragment;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.mvpviews.myorder.CheckingView;
import com.bridarex.zcassistant.presents.myorder.CheckingPresentImp;
import com.bridarex.zcassistant.ui.adapter.CheckingAdapter;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: (待审核)
 */
public class CheckingFragment extends BaseMvpFragment<CheckingView, CheckingPresentImp> implements CheckingView {
    /**
     * 根布局
     */
    @BindView(R.id.rl_content_receive)
    RelativeLayout mRlContent;
    /**
     * 订单列表
     */
    @BindView(R.id.rv_receive)
    RecyclerView mRv;    /**
     * 刷新View
     */
    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;
    /**
     * 初始化adapter
     */
    private CheckingAdapter mRewardAdapter;
    /**
     * 上下拉刷新的数据源
     */
    private List<IndexOrderListBean.DataBean.ObjListBean> mList = new ArrayList<>();
    /**
     * 当前页码，与后台型同，默认为1
     */
    private int mCurrentPage = 1;
    /**
     * true为刷新，false为加载更多
     */
    private boolean type = true;

    /**
     * Takes no arguments; all state lives in fields that are set when declared.
     */
    public static CheckingFragment newInstance() {
        return new CheckingFragment();
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // Requests a page right away with mCurrentPage, which holds 1 until a response advances
        // it.
        presenter.getCheckingOrder(mCurrentPage);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The adapter is given mList, and the callbacks below refill that same list object rather
        // than replacing it, so each change to it must be followed by notifyDataSetChanged.
        mRewardAdapter = new CheckingAdapter(mList);
        mRewardAdapter.bindToRecyclerView(mRv);
        mRv.setAdapter(mRewardAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        //框架自带的刷新
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down starts again from page 1. It sets type so the callback drops old
                // rows, and it clears any no-more-data flag left by an earlier last page.
                mCurrentPage = 1;
                type = true;
                mSrl.setNoMoreData(false);
                presenter.getCheckingOrder(mCurrentPage);
                // Every refresh and every load-more also posts an event with code 10010 through
                // EventBusUtil to other subscribers.
                EventBusUtil.sendEvent(new MessageEvent(10010));
            }
        });
        //框架自带的加载更多
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current rows and requests mCurrentPage, which the last
                // successful callback already moved one past the page it received.
                type = false;
                presenter.getCheckingOrder(mCurrentPage);
                EventBusUtil.sendEvent(new MessageEvent(10010));
            }
        });
        // Starts the first pull-down unless one is already running; the auto refresh ends up in
        // onRefresh above.
        if (!mSrl.isRefreshing())
            mSrl.autoRefresh();
    }

    /**
     * 监听事件
     */
    @Override
    public void setListener() {
    }


    /**
     * 设置当前Fragment可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mSrl is null until the views are bound, so an early hint is ignored. Otherwise any hint
        // change, shown or hidden, starts a refresh unless one is running.
        if (mSrl != null) {
            if (!mSrl.isRefreshing()) {
                mSrl.autoRefresh();
            }
        }

    }

    /**
     * 初始化布局
     *
     * @return 布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }


    @Override
    public CheckingPresentImp initPresenter() {
        return new CheckingPresentImp(mContext);
    }


    @Override
    public void showUnfinish(IndexOrderListBean orderListBean) {
        int code = orderListBean.getCode();
        if (!NetMannger.getInstance().isTokenExpired(code)){
            // On a refresh, old rows are dropped before the new page is added. The clear is
            // skipped when isTokenExpired reports the response code as expired, which leaves the
            // existing rows in place.
            if (type && !mList.isEmpty()) mList.clear();//防止刷新和下拉有缓存
        }
        IndexOrderListBean.DataBean dataBean = orderListBean.getData();
        // Stays 0 when data, or its list, is null or empty; that value feeds the last-page check
        // below.
        int pageSize = 0;
        if (dataBean != null) {
            List<IndexOrderListBean.DataBean.ObjListBean> list = dataBean.getObjList();
            if (list != null && !list.isEmpty()) {
                mList.addAll(list);
                pageSize = list.size();
                // The server's page number replaces the local one. Example: currentPage 2 and
                // totalPage 2 mark no more data, and mCurrentPage becomes 3 for the next
                // load-more.
                mCurrentPage = orderListBean.getData().getCurrentPage();
                int totalPage = orderListBean.getData().getTotalPage();
                if (mCurrentPage == totalPage) mSrl.setNoMoreData(true);
                mCurrentPage++;
                mRewardAdapter.notifyDataSetChanged();
            }
        }
        // Also marks no more data when isNoPage judges the received count final, including the 0
        // from an empty or missing page.
        if (NetMannger.getInstance().isNoPage(pageSize)) {
            Logger.e("最后一页==pageSize==" + pageSize);
            mSrl.setNoMoreData(true);
        }
        // Passes the current mode to RefreshUtil.finish, so the running pull ends on every
        // response, empty or not.
        RefreshUtil.finish(mSrl, type);
        // Only when no rows remain does the adapter get the inherited empty layout, with a
        // no-orders text and icon.
        if (mList.isEmpty()) {
            mRewardAdapter.notifyDataSetChanged();
            mEmptyText.setText("暂时无订单");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
        }
    }

    @Override
    public void showFail(int code, String message) {
        // A failure ends the pull the same way. Rows already loaded stay visible, and the failure
        // layout appears only when mList is empty.
        RefreshUtil.finish(mSrl, type);
        if (mList.isEmpty()) {
            mRewardAdapter.notifyDataSetChanged();
            mEmptyText.setText(R.string.fail_request);
            mEmptyImg.setBackgroundResource(R.mipmap.fail_requst_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
        }
    }


    /**
     * 是否使用空布局
     */
    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    /**
     * 是否注册EventBus
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 处理事件
     *
     * @param messageEvent 事件
     */
    @Override
    protected void receiveEvent(MessageEvent messageEvent) {
        super.receiveEvent(messageEvent);
        // getData is cast to Integer, so events with code 10011 must carry an Integer. Only the
        // value 1 triggers a refresh here.
        if (messageEvent.getCode() == 10011 && (Integer) messageEvent.getData() == 1) {
            if (mSrl != null && !mSrl.isRefreshing()) mSrl.autoRefresh();
        }
    }
}
