/*
 * Shows the feedback history for one order in a list. initData reads the order number from the
 * launch extras, attaches FeedBackHistoryAdapter over mList to the RecyclerView with a divider,
 * and asks the presenter for the list. The presenter answers through showFeedBackList or showFail.
 * Results are appended to mList, and whenever the list is still empty, the base class's empty
 * layout gets a message and becomes the adapter's empty view.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpFragmentActivity;
import com.bridarex.zcassistant.models.FeedBackListBean;
import com.bridarex.zcassistant.mvpviews.orderlist.OrderFeedBackView;
import com.bridarex.zcassistant.presents.orderlist.OrderFeedBackPresentImp;
import com.bridarex.zcassistant.ui.adapter.FeedBackHistoryAdapter;
import com.lyc.library.widget.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 *订单反馈 历史记录
 */

public class OrderFeedBackHistoryAct extends BaseMvpFragmentActivity<OrderFeedBackView, OrderFeedBackPresentImp> implements OrderFeedBackView {

    @BindView(R.id.rv_receive)
    RecyclerView mRv;
    private FeedBackHistoryAdapter mRewardAdapter;
    /**
     * Backing list shared with the adapter; this class only ever appends to it.
     */
    private List<FeedBackListBean.DataBean>mList = new ArrayList<>();
    private String orderNo ="";
    @Override
    public OrderFeedBackPresentImp initPresenter() {
        return new OrderFeedBackPresentImp(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_feedback_history_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    protected boolean isEmptyLayout() {
        // Returns true so the base class treats this screen as having an empty layout; showFail
        // and showFeedBackList fill mEmptyText, mEmptyImg and mEmptyLayout.
        return true;
    }
    @Override
    public void initData() {
        // Reads the same INTENT_0RDER_NO key that the feedback screen puts in its bundle.
        this.orderNo = getIntent().getExtras().getString("INTENT_0RDER_NO");

        mRewardAdapter = new FeedBackHistoryAdapter(mContext ,mList);
        mRewardAdapter.bindToRecyclerView(mRv);
        mRewardAdapter.setFragmentManager(getSupportFragmentManager());
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, (int) getResources().getDimension(R.dimen.y20), getResources().getColor(R.color.color_f3f5f8)));
        mRv.setAdapter(mRewardAdapter);
        // The request is made after the adapter is attached, so the reply can refresh it.
        presenter.feedbackList(orderNo);
    }

    @OnClick({R.id.back_btn})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
        }


    }

    @Override
    public void showFail(int requestCode, String errMsg) {
        // With request code 101 and nothing loaded, a load-failure message becomes the empty view.
        // Other codes, or a failure after items are already shown, leave the screen unchanged.
        if (requestCode == 101 && mList.isEmpty()){
            mEmptyText.setText("获取反馈历史失败");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
            mRewardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFeedBackList(FeedBackListBean feedBackListBean) {
        // Null or empty data adds nothing. The empty check below then runs on the current list, so
        // an empty first reply shows the no-history message.
        if (feedBackListBean.getData() != null && !feedBackListBean.getData().isEmpty()){
            mList.addAll(feedBackListBean.getData());
            mRewardAdapter.notifyDataSetChanged();
        }
        if (mList.isEmpty()){
            mEmptyText.setText("没有历史反馈");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
            mRewardAdapter.notifyDataSetChanged();
        }
    }
}
