/*
 * Lists one month's finished install records in a pull-to-refresh list that pages forward and can
 * be filtered by a typed serial. Refresh, load-more and the keyboard's search action each call the
 * presenter with the search text, month and page number. The reply comes back through showRecord
 * or showFail. mCurrentPage and mRefresType are shared between the request and the reply: the
 * request sets them, and the reply reads them to decide whether to replace or append rows and
 * which animation to end. initData has to run before setListener, because autoRefresh sends the
 * first request using month and the adapter.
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
import com.bridarex.zcassistant.mvpviews.mycenter.InstallDetailView;
import com.bridarex.zcassistant.presents.mycenter.InstallDetailPresentImp;
import com.bridarex.zcassistant.ui.adapter.InstallDetailAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.lyc.library.widget.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装明细: the month's finished install orders ("month" extra, yyyy-MM), paged, searchable by
 * device serial.
 */
public class InstallDetailAct extends BaseMvpActivity<InstallDetailView, InstallDetailPresentImp> implements InstallDetailView {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;
    @BindView(R.id.device_id)
    EditText device_id;
    @BindView(R.id.rv_receive)
    RecyclerView mRv;

    /**
     * Shares mList with the activity, so showRecord changes the rows by editing mList and then
     * notifying the adapter.
     */
    private InstallDetailAdapter mRewardAdapter;
    private List<ServiceRecordBean.DataBean.ObjListBean> mList = new ArrayList<>();
    /**
     * The next page to request, from 1; it advances when a page brings rows.
     */
    private int mCurrentPage = 1;
    /**
     * True for a refresh or search, which replaces the list; false for load-more, which appends.
     */
    private boolean mRefresType = true;
    private String month;
    private String mSearch;

    @Override
    public InstallDetailPresentImp initPresenter() {
        return new InstallDetailPresentImp(this);
    }

    @Override
    protected void initView() {
        mTitleTv.setText("安装明细");
    }

    @Override
    protected void initData() {
        // Needs the extras bundle; MyAccountAct's openRecords puts the month there as yyyy-MM.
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
                // Keeps mSearch as the last refresh or search set it, so appended pages follow the
                // same filter, and asks for mCurrentPage, which already points past the last page
                // that brought rows.
                mRefresType = false;
                presenter.serviceRecords(mSearch, month, mCurrentPage + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                mRefresType = true;
                // Lifts the no-more-data state so load-more works again after a list that had
                // reached its end.
                mSrl.setNoMoreData(false);
                // The field is read again here, so pulling down after editing the text applies the
                // new filter.
                mSearch = device_id.getText().toString();
                presenter.serviceRecords(mSearch, month, mCurrentPage + "");
            }
        });

        device_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search starts again from the first page with the typed serial.
                    mCurrentPage = 1;
                    mRefresType = true;
                    mSrl.setNoMoreData(false);
                    mSearch = device_id.getText().toString();
                    // Uses searchRecord instead of serviceRecords, with the same three arguments.
                    presenter.searchRecord(mSearch, month, mCurrentPage + "");
                    AppUtils.hideSoftInput(device_id);
                }
                // Returning false leaves the editor's own handling of the action in place as well.
                return false;
            }
        });
        // The first request goes through onRefresh, with whatever text the field holds, usually
        // empty.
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

    @Override
    public void showRecord(ServiceRecordBean result) {
        int msize = 0;
        // A reply carrying an expired-token code keeps the rows on screen; any other reply to a
        // refresh or search empties the list before the new page goes in.
        if (mRefresType && !NetMannger.getInstance().isTokenExpired(result.getCode())) {
            mList.clear();
        }
        if (result.getData() != null && result.getData().getObjList() != null) {
            List<ServiceRecordBean.DataBean.ObjListBean> objListBeans = result.getData().getObjList();
            // The page only advances when rows came back. For example, page 1 brings 10 rows,
            // mCurrentPage becomes 2, and the next load-more asks for page 2; an empty page leaves
            // it unchanged.
            if (!objListBeans.isEmpty()) {
                mList.addAll(objListBeans);
                msize = objListBeans.size();
                mCurrentPage++;
            }
        }
        mRewardAdapter.notifyDataSetChanged();
        //上拉加载没有更多数据
        if (NetMannger.getInstance().isNoPage(msize)) {
            mSrl.setNoMoreData(true);
        }
        // Ends the refresh or the load-more animation, chosen by mRefresType.
        RefreshUtil.finish(mSrl, mRefresType);
        if (mList.isEmpty()) {
            mEmptyText.setText("暂时无记录");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
            mRewardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFail(int code, String msg) {
        // The failure picture replaces the list only when nothing is listed; otherwise the old
        // rows stay and only the toast shows.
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

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }
}
