/*
 * Lists one month's service records page by page, with pull-to-refresh, load-more, and a device-id
 * search filter. setListener wires the refresh layout and the search key, then starts an automatic
 * refresh. Each refresh asks the presenter for the month's totals and page 1; each load-more asks
 * for the current page. showRecord, showTotalCount and showFail receive the results. mCurrentPage,
 * mRefresType and mList carry the paging state between a request and its callback.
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
import com.bridarex.zcassistant.mvpviews.mycenter.RepairDetailView;
import com.bridarex.zcassistant.presents.mycenter.RepairDetailPresentImp;
import com.bridarex.zcassistant.ui.adapter.RepairDetailAdapter;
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

/**
 * 维修明细
 */
public class RepairDetailAct extends BaseMvpActivity<RepairDetailView, RepairDetailPresentImp> implements RepairDetailView {

    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_receive)
    RecyclerView mRv;
    @BindView(R.id.device_id)
    EditText device_id;
    @BindView(R.id.tv_justRepair)
    TextView tv_justRepair;
    @BindView(R.id.tv_changeDevice)
    TextView tv_changeDevice;

    /**
     * Backing list shared with the adapter. It is cleared and appended to in place, never
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<ServiceRecordBean.DataBean.ObjListBean> mList = new ArrayList<>();

    private RepairDetailAdapter mRewardAdapter;
    /**
     * Next page to request, starting at 1; it advances only when a page comes back with items.
     */
    private int mCurrentPage = 1;
    /**
     * true while a refresh is pending, false during a load-more. It decides whether showRecord
     * clears the list and which indicator RefreshUtil.finish closes.
     */
    private boolean mRefresType = true;
    private String mSearch;
    private String month;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    public RepairDetailPresentImp initPresenter() {
        return new RepairDetailPresentImp(this);
    }

    @Override
    protected void initData() {
        // The month extra is sent unchanged with every count and record request.
        month = getIntent().getExtras().getString("month");
        mRewardAdapter = new RepairDetailAdapter(mContext, mList);
        mRewardAdapter.bindToRecyclerView(mRv);
        mRv.setAdapter(mRewardAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f3f5f8)));
    }

    @Override
    protected void initView() {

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
    public void setListener() {
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests mCurrentPage with whatever is in the search box now. Example: after
                // page 1 returned items, mCurrentPage is 2 and the request carries "2".
                mRefresType = false;
                mSearch = device_id.getText().toString();
                presenter.serviceRecords(mSearch, month, mCurrentPage + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, which an earlier last
                // page may have switched off.
                mCurrentPage = 1;
                mRefresType = true;
                mSrl.setNoMoreData(false);
                mSearch = device_id.getText().toString();
                presenter.serviceCount(month);
                presenter.serviceRecords(mSearch, month, mCurrentPage + "");
            }
        });
        device_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // The search key only triggers autoRefresh, whose onRefresh re-reads the box and
                // resets the page. Returning false leaves the event to the default handling as
                // well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mCurrentPage = 1;
                    mSearch = device_id.getText().toString();
                    mSrl.autoRefresh();
                    AppUtils.hideSoftInput(device_id);
                }
                return false;
            }
        });
        // Loads the first page as soon as the listeners are in place.
        mSrl.autoRefresh();
    }

    @Override
    protected boolean isEmptyLayout() {
        // Returns true to BaseMvpActivity; mEmptyText, mEmptyImg and mEmptyLayout used below come
        // from that base class.
        return true;
    }

    @Override
    public void showRecord(ServiceRecordBean records) {
        int pageSize = 0;
        // On refresh the old rows are dropped, unless NetMannger treats the response code as an
        // expired token, in which case the list is kept.
        if (mRefresType) {
            int code = records.getCode();
            if(!NetMannger.getInstance().isTokenExpired(code)) {
                mList.clear();
            }
        }

        if (records.getData() != null) {
            List<ServiceRecordBean.DataBean.ObjListBean> objListBeans = records.getData().getObjList();
            // An empty page leaves pageSize at 0 and mCurrentPage unchanged, so the next load-more
            // asks for the same page again.
            if (!objListBeans.isEmpty()) {
                mList.addAll(objListBeans);
                pageSize = objListBeans.size();
                mRewardAdapter.notifyDataSetChanged();
                mCurrentPage++;
            }
        }

        // NetMannger.isNoPage decides from the row count whether this was the last page; a null
        // data object also counts as 0 rows.
        if (NetMannger.getInstance().isNoPage(pageSize)) {
            Logger.e("最后一页==pageSize==" + pageSize);
            mSrl.setNoMoreData(true);
        }

        RefreshUtil.finish(mSrl, mRefresType);
        // The empty view is set only when no rows remain after this response.
        if (mList.isEmpty()) {
            mEmptyText.setText("暂时无记录");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
            mRewardAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showTotalCount(int changeDeviceCount, int justRepairCount) {
        // Counts are turned into text by string concatenation. The arguments arrive change-device
        // first, repair-only second.
        tv_justRepair.setText(justRepairCount+"");
        tv_changeDevice.setText(changeDeviceCount+"");
    }

    @Override
    public void showFail(int code, String msg) {
        // Every failure shows a toast, but only code 100 closes the refresh or load-more
        // indicator. Code 100 also shows the failure empty state when nothing is listed.
        ToastUtils.showToast(R.string.fail_request);
        if (code == 100) {
            RefreshUtil.finish(mSrl, mRefresType);
            if (mList.isEmpty()) {
                mEmptyText.setText(R.string.fail_request);
                mEmptyImg.setBackgroundResource(R.mipmap.fail_requst_icon);
                mRewardAdapter.setEmptyView(mEmptyLayout);
                mRewardAdapter.notifyDataSetChanged();
            }
        }
    }
}
