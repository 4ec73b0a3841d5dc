/*
 * Shows a paged, searchable list of service records for the month passed in the launching intent.
 * setListener wires pull-to-refresh, load-more and the keyboard search action to
 * presenter.serviceRecords. Each call sends the current search text, the month and mCurrentPage as
 * a string. The presenter answers through showRecord or showFail, which merge rows into mList,
 * move the page counter and close the refresh indicator. mRefresType records whether the last
 * request was a refresh (true) or a load-more (false), and showRecord reads it to decide whether
 * to replace rows or append them.
 */
package com.bridarex.zcassistant.ui.activitys.mycenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpActivity;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.ServiceRecordBean;
import com.bridarex.zcassistant.mvpviews.mycenter.TakePartDetailView;
import com.bridarex.zcassistant.presents.mycenter.TakePartDetailPresentImp;
import com.bridarex.zcassistant.ui.adapter.InstallDetailAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.lyc.library.widget.RecyclerViewDivider;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TakePartDetailAct extends BaseMvpActivity<TakePartDetailView, TakePartDetailPresentImp> implements TakePartDetailView {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;
    @BindView(R.id.device_id)
    EditText device_id;

    @BindView(R.id.rv_receive)
    RecyclerView mRv;
    private InstallDetailAdapter mRewardAdapter;
    /**
     * Rows on screen; the adapter is built over this same list and told to redraw after each
     * change.
     */
    private List<ServiceRecordBean.DataBean.ObjListBean> mList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it goes up only after a page brings back at least one
     * row.
     */
    private int mCurrentPage = 1;
    private boolean mRefresType = true;
    private String month;
    private String mSearch;
    private boolean isSearch = false;


    @Override
    public TakePartDetailPresentImp initPresenter() {
        return new TakePartDetailPresentImp(this);
    }

    @Override
    protected void initView() {
        mTitleTv.setText("拆机明细");
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras holding "month"; if getExtras() returned null,
        // this line would throw.
        month = getIntent().getExtras().getString("month");
        mRewardAdapter = new InstallDetailAdapter(mContext, mList);
        mRewardAdapter.bindToRecyclerView(mRv);
        mRv.setAdapter(mRewardAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f3f5f8)));

    }

    @Override
    public void setListener() {
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps mCurrentPage as the last successful page left it, so after page
                // 1 returned rows it asks for "2".
                mRefresType = false;
                mSearch = device_id.getText().toString();
                presenter.serviceRecords(mSearch, month, mCurrentPage + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and turns load-more back on, which showRecord may
                // have switched off after a short page.
                mCurrentPage = 1;
                mRefresType = true;
                mSrl.setNoMoreData(false);
                mSearch = device_id.getText().toString();
                presenter.serviceRecords(mSearch, month, mCurrentPage + "");
            }
        });

        device_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search only resets the page and triggers autoRefresh; the request itself goes
                // out from onRefresh, which reads the text again. Returning false lets the
                // editor's default action handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mCurrentPage = 1;
                    mSearch = device_id.getText().toString();
                    mSrl.autoRefresh();
                    AppUtils.hideSoftInput(device_id);
                }
                return false;
            }
        });
        // Starts the first load once the listeners are in place, through the same onRefresh path.
        mSrl.autoRefresh();
    }

    @OnClick({R.id.back_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * On a refresh, rows are dropped before anything is added unless the code is judged an expired
     * token. A refresh that brings no data therefore empties the list, while after an
     * expired-token reply the old rows stay.
     */
    @Override
    public void showRecord(ServiceRecordBean result) {
        int msize = 0;
        if (mRefresType) {
            int code = result.getCode();
            if (!NetMannger.getInstance().isTokenExpired(code)) {
                mList.clear();
            }
        }
        if (result.getData() != null) {
            List<ServiceRecordBean.DataBean.ObjListBean> objListBeans = result.getData().getObjList();
            // Only a non-empty page changes the list and moves mCurrentPage; otherwise msize stays
            // 0 for the isNoPage check below.
            if (!objListBeans.isEmpty()) {
                if (mRefresType) {
                    mList.clear();
                }
                mList.addAll(objListBeans);
                msize = objListBeans.size();
                mRewardAdapter.notifyDataSetChanged();
                // For example, page 1 with rows moves the counter to 2, ready for the next
                // load-more; an empty page leaves it where it was.
                mCurrentPage++;
            }
        }
        //上拉加载没有更多数据
        if (NetMannger.getInstance().isNoPage(msize)) {
            // When isNoPage judges msize, the number of rows this reply added, to be a last page,
            // load-more is switched off until the next refresh.
            Logger.e("最后一页==pageSize==" + msize);
            mSrl.setNoMoreData(true);
        }

        // Stops the running indicator through RefreshUtil, passing which mode started the request.
        RefreshUtil.finish(mSrl, mRefresType);
        // The empty placeholder is shown only when no rows remain after merging; mEmptyText,
        // mEmptyImg and mEmptyLayout are not declared here and come from the base activity.
        if (mList.isEmpty()) {
            mEmptyText.setText("暂时无记录");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
            mRewardAdapter.notifyDataSetChanged();
        }


    }

    /**
     * The code and message are not shown; the user gets the generic fail_request toast. The
     * failure placeholder replaces the list only when no rows are loaded, so earlier pages stay
     * visible.
     */
    @Override
    public void showFail(int code, String msg) {
        RefreshUtil.finish(mSrl, mRefresType);
        ToastUtils.showToast(R.string.fail_request);
        if (mList.isEmpty()) {
            mEmptyText.setText(R.string.fail_request);
            mEmptyImg.setBackgroundResource(R.mipmap.fail_requst_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_install_detail_layout;
    }

    /**
     * Returns true; the placeholders set in showRecord and showFail use the inherited empty-layout
     * views.
     */
    @Override
    protected boolean isEmptyLayout() {
        return true;
    }
}
