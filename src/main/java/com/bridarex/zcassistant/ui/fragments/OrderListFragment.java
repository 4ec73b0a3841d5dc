/*
 * Shows an order list in a RecyclerView wrapped in a SmartRefreshLayout. initView fills mList with
 * six default IndexOrderListBean objects, and initData wraps that same list in an
 * OrderListAdapter, sets a linear layout manager and registers refresh and load-more listeners.
 * Both listeners only end their animation, and pull-to-refresh also resets mCurrentPage, without
 * calling the presenter. The OrderListView callbacks have empty bodies.
 */
package com.bridarex.zcassistant.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpFragment;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.mvpviews.orderlist.OrderListView;
import com.bridarex.zcassistant.presents.orderlist.OrderListPresentImp;
import com.bridarex.zcassistant.ui.adapter.OrderListAdapter;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseMvpFragment<OrderListView, OrderListPresentImp> implements OrderListView {
    @BindView(R.id.rv_receive)
    RecyclerView mRv;

    @BindView(R.id.rl_content_receive)
    RelativeLayout mRlContent;

    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;

    private OrderListAdapter mRewardAdapter;
    private List<IndexOrderListBean> mList = new ArrayList<>();
    /**
     * Starts at 1 and is set back to 1 on each pull-down refresh.
     */
    private int mCurrentPage = 1;

    public static OrderListFragment newInstance() {
        OrderListFragment fragment = new OrderListFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        // The adapter built in initData wraps this same list, so these six default beans become
        // six rows.
        mList.add(new IndexOrderListBean());
        mList.add(new IndexOrderListBean());
        mList.add(new IndexOrderListBean());
        mList.add(new IndexOrderListBean());
        mList.add(new IndexOrderListBean());
        mList.add(new IndexOrderListBean());

    }

    @Override
    protected void initData() {
        mRewardAdapter = new OrderListAdapter(mList);
        mRewardAdapter.bindToRecyclerView(mRv);
        mRv.setAdapter(mRewardAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));

        // Ends the refresh at once, so the spinner only shows briefly.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 下拉刷新
                mCurrentPage = 1;
                RefreshUtil.finishRefresh(mSrl);
            }
        });

        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 上拉加载
                RefreshUtil.finishLoadMore(mSrl);
            }
        });
        // Starts a refresh animation on open, which runs onRefresh and so resets the page and
        // finishes straight away.
        mSrl.autoRefresh();
    }


    @Override
    public void getOrderList(int taskStatus) {

    }

    @Override
    public OrderListPresentImp initPresenter() {
        return new OrderListPresentImp(mContext);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void showFail(int requestType, String msg) {

    }
}
