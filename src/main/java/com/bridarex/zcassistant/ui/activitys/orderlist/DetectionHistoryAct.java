/*
 * Lists device check records, with three totals above the list and a bottom bar, both hidden until
 * a load returns rows. Pulling to refresh, which also runs once when the screen opens, calls
 * presenter.deviceCheckRecord. The reply then replaces mHistoryList in deviceCheckRecord. The
 * history button asks for confirmation, then has the presenter remove all records, and
 * removeHistory or showFail reports the outcome. There is no paging: each refresh makes the same
 * call with no page argument.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpActivity;
import com.bridarex.zcassistant.models.DeviceCheckRecordBean;
import com.bridarex.zcassistant.mvpviews.orderlist.DetectionHistoryView;
import com.bridarex.zcassistant.presents.orderlist.DetectionHistoryPresentImp;
import com.bridarex.zcassistant.ui.adapter.DetectionHistoryAdapter;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.lyc.library.widget.MaterialDialog;
import com.lyc.library.widget.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DetectionHistoryAct extends BaseMvpActivity<DetectionHistoryView, DetectionHistoryPresentImp> implements DetectionHistoryView {

    @BindView(R.id.total_layout)
    LinearLayout total_layout;
    @BindView(R.id.tv_deviceException)
    TextView tv_deviceException;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_deviceCount)
    TextView tv_deviceCount;
    @BindView(R.id.rv_receive)
    RecyclerView mRv;
    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout refresh_view_receive;
    @BindView(R.id.buttom)
    RelativeLayout buttom;
    private DetectionHistoryAdapter mDetectionAdapter;
    /**
     * Rows shared with mDetectionAdapter; each successful load clears the list before adding.
     */
    private List<DeviceCheckRecordBean.DataBean.ListBean> mHistoryList = new ArrayList();

    @Override
    public DetectionHistoryPresentImp initPresenter() {
        return new DetectionHistoryPresentImp(this);
    }

    @Override
    protected void initView() {
        // Totals and the bottom bar start hidden; deviceCheckRecord shows them when rows arrive,
        // and removeHistory hides them after a clear.
        total_layout.setVisibility(View.GONE);
        buttom.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mDetectionAdapter = new DetectionHistoryAdapter(mHistoryList);
        mDetectionAdapter.bindToRecyclerView(mRv);
        mRv.setAdapter(mDetectionAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f3f5f8)));
        // The refresh listener is set here instead of in setListener, and the autoRefresh right
        // after it fires it for the first load.
        refresh_view_receive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.deviceCheckRecord();
            }
        });
        refresh_view_receive.autoRefresh();
    }

    @OnClick({R.id.back_btn, R.id.history_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.history_btn:
                // A new dialog is built on each tap, and both of its buttons dismiss it first.
                MaterialDialog mMaterialDialog = new MaterialDialog(mContext);

                mMaterialDialog.setTitle("提示")
                        .setMessage("确定清空全部检测记录吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                                // With nothing loaded, confirming only closes the dialog and sends
                                // no request.
                                if (!mHistoryList.isEmpty()) {
                                    presenter.removeHistory();
                                }
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        });
                mMaterialDialog.show();
                break;

        }
    }

    @Override
    public void deviceCheckRecord(DeviceCheckRecordBean deviceCheckRecordBean) {
        // Each reply replaces the whole list rather than appending to it.
        if (!mHistoryList.isEmpty()) {
            mHistoryList.clear();
        }
        // Null data leaves the list empty and the totals untouched.
        if (deviceCheckRecordBean.getData() != null) {
            List<DeviceCheckRecordBean.DataBean.ListBean> listBeans = deviceCheckRecordBean.getData().getList();
            if (!listBeans.isEmpty()) {
                mHistoryList.addAll(listBeans);
                mDetectionAdapter.notifyDataSetChanged();
                // Visibility is only switched on here; a later reply with no rows leaves the
                // totals and the bar as they were.
                total_layout.setVisibility(View.VISIBLE);
                buttom.setVisibility(View.VISIBLE);
            }
            // Appending "" passes the values as text; if a getter returns an int, setText would
            // otherwise read it as a resource id. The totals are written even when the list is
            // empty.
            tv_deviceException.setText(deviceCheckRecordBean.getData().getDeviceException() + "");
            tv_device.setText(deviceCheckRecordBean.getData().getDevice() + "");
            tv_deviceCount.setText(deviceCheckRecordBean.getData().getDeviceCount() + "");
        }
        RefreshUtil.finishRefresh(refresh_view_receive);
        // With no rows, the adapter gets the empty placeholder, which uses the inherited
        // empty-layout views.
        if (mHistoryList.isEmpty()) {
            mDetectionAdapter.notifyDataSetChanged();
            mEmptyText.setText("暂时无记录");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mDetectionAdapter.setEmptyView(mEmptyLayout);
        }
    }

    @Override
    public void removeHistory(int code) {
        // Only code 1 counts as a successful clear; any other code changes nothing on screen.
        if (code == 1) {
            mHistoryList.clear();
            mDetectionAdapter.notifyDataSetChanged();
            // This is always true right after clear. It sets the empty view and hides the totals.
            if (mHistoryList.isEmpty()) {
                total_layout.setVisibility(View.GONE);
                buttom.setVisibility(View.GONE);
                mEmptyText.setText("暂时无记录");
                mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
                mDetectionAdapter.setEmptyView(mEmptyLayout);
            }
        }
    }

    @Override
    public void showFail(int requesttype, String result) {
        // A value of 101 gets only the "清空失败" toast and leaves the list and the refresh state
        // alone. Any other value is treated as a failed load: the refresh stops, and the failure
        // placeholder appears if no rows are shown.
        if (requesttype == 101) {
            ToastUtils.showToast("清空失败");
        } else {
            RefreshUtil.finishRefresh(refresh_view_receive);
            if (mHistoryList.isEmpty()) {
                mDetectionAdapter.notifyDataSetChanged();
                mEmptyText.setText(R.string.fail_request);
                mEmptyImg.setBackgroundResource(R.mipmap.fail_requst_icon);
                mDetectionAdapter.setEmptyView(mEmptyLayout);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection_history;
    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    /**
     * Kept empty; the refresh listener is set in initData, and button clicks arrive through
     * onViewClick.
     */
    @Override
    public void setListener() {

    }
}
