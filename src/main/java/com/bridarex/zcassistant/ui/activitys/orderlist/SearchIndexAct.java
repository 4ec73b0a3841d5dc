/*
 * Activity that searches orders by a typed string and pages the results into a pull-to-refresh
 * list. From each row the user can call the contact, open map navigation to the order's location,
 * or take the order. Pull-to-refresh and load-more both call the presenter's searchOrder with
 * mSearchStr, publishType and mCurrentPage. Replies come back through the IndexView callbacks
 * below, mainly searchOrder, takeOrder, showMultiOrderDialog, takeMultiOrders and showFail.
 * mRefreshLayoutType records whether the pending request should replace the list or append to it.
 * orderNo and orderType keep the last tapped row, so the takeOrder callback can open the matching
 * detail screen.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpActivity;
import com.bridarex.zcassistant.callbacks.OnBdNavigateClickListener;
import com.bridarex.zcassistant.callbacks.OnGdNavigateClickListener;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.models.TechnicianAgreementBean;
import com.bridarex.zcassistant.models.VirtualOrderListBean;
import com.bridarex.zcassistant.mvpviews.orderlist.IndexView;
import com.bridarex.zcassistant.presents.orderlist.IndexPresentImp;
import com.bridarex.zcassistant.ui.adapter.AssignAdapter;
import com.bridarex.zcassistant.ui.adapter.MultiOrderAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.DialogUtils;
import com.bridarex.zcassistant.utils.MapUtil;
import com.bridarex.zcassistant.utils.MyPopWin;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchIndexAct extends BaseMvpActivity<IndexView, IndexPresentImp> implements IndexView {

    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.rv_receive)
    RecyclerView mRv;
    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;
    @BindView(R.id.device_id)
    EditText device_id;
    private AssignAdapter mRewardAdapter;
    private PopupWindow mNavigationWin;
    private double mTargetLat;
    private double mTargetLng;
    private MyPopWin mMyWin;
    /**
     * Backing list handed to the adapter; every change made here is followed by
     * notifyDataSetChanged so the rows follow it.
     */
    private List<IndexOrderListBean.DataBean.ObjListBean> mList = new ArrayList<>();
    /**
     * Page to request next: reset to 1 on refresh, then set to the server's current page plus one
     * after each non-empty response.
     */
    private int mCurrentPage = 1;
    /**
     * 抢单类型，默认为2
     */
    private int publishType = 2;
    //true为下拉刷新，false为上拉加载
    private boolean mRefreshLayoutType = true;
    /**
     * Kept only while publishType is 0; it is lowered locally when orders are taken, without
     * refetching.
     */
    private int totalResult;//指派工单总数量
    private String mSearchStr = "";
    /**
     * Service type of the last tapped row (1, 2 or 3 select a detail screen), read later by
     * takeOrder.
     */
    private int orderType = 0;
    private String orderNo = "";

    public static SearchIndexAct newInstance() {
        return new SearchIndexAct();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_index;
    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    @Override
    protected void initView() {
        mMyWin = new MyPopWin(mActivity);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "type" gives 0, which replaces the field default of 2. getString returns
            // null for a missing "search" key, so mSearchStr can be null until text is typed.
            publishType = bundle.getInt("type", 0);
            mSearchStr = bundle.getString("search");
        }
        mRewardAdapter = new AssignAdapter(mList);
        mRewardAdapter.setType(publishType);
        mRewardAdapter.bindToRecyclerView(mRv);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mRewardAdapter);
        mRewardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.call_phone_btn:
                        // Calling needs auth status; without it the presenter is asked for the
                        // status and the tap ends before the analytics event.
                        if (!AppUtils.isAuthStatus()) {
                            presenter.getAuthStatus(true);
                            return;
                        }
                        if (mList.get(position) != null) {
                            String contactTel = mList.get(position).getContactTel();
                            if (!TextUtils.isEmpty(contactTel)) {
                                AppUtils.call(mActivity, contactTel);
                            } else {
                                ToastUtils.showToast("暂无联系方式");
                            }
                        }
                        // Analytics events exist only for publishType 1 and 0; type 2 logs
                        // nothing.
                        if (publishType == 1) {
                            UMengUtils.mobClick(mActivity, "Home_Robbing_Phone");
                        } else if (publishType == 0) {
                            UMengUtils.mobClick(mActivity, "home_assign_phone");
                        }
                        break;
                    case R.id.location_btn:
                        // Target coordinates are stored in fields because the navigation popup's
                        // listeners, built in setListener, read them when a map button is pressed.
                        mTargetLat = mList.get(position).getOrderLatitude();
                        mTargetLng = mList.get(position).getOrderLongitude();
                        mMyWin.showWinBottomWithoutAlpha(mActivity, mNavigationWin, mRoot);
                        break;
                    case R.id.takeing_order_btn:
                        //抢单或指派抢单
                        if (mList.get(position) != null) {
                            orderNo = mList.get(position).getOrderNo();
                            orderType = mList.get(position).getServiceType();
                            // Type 1 takes the order directly; success arrives in takeOrder, which
                            // removes the row and opens the details.
                            if (publishType == 1) {
                                presenter.takeOrders(orderNo, orderType);
                            } else {
                                // Status 0 asks the presenter for other orders on the same car,
                                // which come back in showMultiOrderDialog. Any other status opens
                                // the detail screen at once. A service type outside 1 to 3 opens
                                // nothing.
                                if (mList.get(position).getOrderStatus() == 0) {
                                    String carId = String.valueOf(mList.get(position).getCarId());
                                    presenter.queryMuliOrder(carId, orderType);

                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("INTENT_0RDER_NO", orderNo);
                                    if (orderType == 1) {
                                        //安装
                                        bundle.putString("INTENT_0RDER_TYPE", "1");
                                        AppUtils.jump2Next(mActivity, InstallOrderDetailAct.class, bundle, false);
                                    } else if (orderType == 2) {
                                        //维修
                                        bundle.putString("INTENT_0RDER_TYPE", "5");
                                        AppUtils.jump2Next(mActivity, RepairOrderDetailAct.class, bundle, false);
                                    } else if (orderType == 3) {
                                        //取件
                                        bundle.putString("INTENT_0RDER_TYPE", "5");
                                        AppUtils.jump2Next(mActivity, TakePartOrderDetailAct.class, bundle, false);
                                    }
                                }
                            }
                        }
                        if (publishType == 1) {
                            UMengUtils.mobClick(mActivity, "Home_Robbing_Robbing");
                        } else if (publishType == 0) {
                            UMengUtils.mobClick(mActivity, "home_assign_robbing");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the no-more flag, so load-more works again
                // after a list was exhausted.
                mCurrentPage = 1;
                mRefreshLayoutType = true;
                mSrl.setNoMoreData(false);
                presenter.searchOrder(mSearchStr, publishType, mCurrentPage);
            }
        });
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps mCurrentPage as updateServerData left it, which is one past the
                // last page received.
                mRefreshLayoutType = false;
                presenter.searchOrder(mSearchStr, publishType, mCurrentPage);
            }
        });
        if (!mSrl.isRefreshing()) {
            // autoRefresh fires onRefresh above, which issues the first search.
            mSrl.autoRefresh();
        }

        // Without auth status the screen is forced into type 1 and the search field cannot be
        // edited; the adapter is retyped to match.
        if (!AppUtils.isAuthStatus()) {
            publishType = 1;
            device_id.setEnabled(false);
            device_id.setFocusable(false);
            mRewardAdapter.setType(publishType);
        } else {
            device_id.setEnabled(true);
            device_id.setFocusable(true);
        }
    }

    @Override
    public void setListener() {
        device_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mSearchStr in step with the field, so a later refresh or load-more
                // searches the current text.
                mSearchStr = device_id.getText().toString();
            }
        });
        device_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search key restarts the list through autoRefresh, whose onRefresh sets page
                // 1 again. Returning false leaves the event unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mCurrentPage = 1;
                    mSearchStr = device_id.getText().toString();
                    mSrl.autoRefresh();
                    AppUtils.hideSoftInput(device_id);
                    if (publishType == 1) {
                        UMengUtils.mobClick(mActivity, "home_robbing_hand");
                    } else if (publishType == 0) {
                        UMengUtils.mobClick(mActivity, "home_assign_hand");
                    }
                }
                return false;
            }
        });
        // The popup is built once; each button navigates to the stored target coordinates,
        // dismisses the popup, then logs a type-specific event.
        mNavigationWin = mMyWin.getNavigationWindow(mActivity, new OnBdNavigateClickListener() {
            @Override
            public void onBdNavigateClick() {
                //调用百度地图导航
                MapUtil.bdNavigate(mActivity, mTargetLat, mTargetLng);
                mNavigationWin.dismiss();
                if (publishType == 1) {
                    UMengUtils.mobClick(mActivity, "Home_Robbing_Map_baidu");
                } else if (publishType == 0) {
                    UMengUtils.mobClick(mActivity, "home_assign_map_baidu");
                }
            }
        }, new OnGdNavigateClickListener() {
            @Override
            public void onGdNavigateClick() {
                //调用高德地图导航
                MapUtil.gdNavigate(mActivity, mTargetLat, mTargetLng);
                mNavigationWin.dismiss();
                if (publishType == 1) {
                    UMengUtils.mobClick(mActivity, "Home_Robbing_Map_gaode");
                } else if (publishType == 0) {
                    UMengUtils.mobClick(mActivity, "home_assign_map_gaode");
                }
            }
        });
    }

    @OnClick(value = {
            R.id.cancel_btn
    })
    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                // The cancel button simply closes the screen.
                finish();
                break;

        }
    }

    @Override
    public IndexPresentImp initPresenter() {
        return new IndexPresentImp(mContext);
    }

    @Override
    public void getVirtualOrderList(VirtualOrderListBean bean) {

    }

    @Override
    public void getAssignOrderList(IndexOrderListBean bean) {

    }

    /**
     * On a refresh reply the old rows are cleared before new ones are appended, unless the code
     * marks an expired token, in which case the list is kept. A load-more reply always appends. If
     * the list is still empty afterwards, the adapter shows the "no results" empty layout.
     */
    @Override
    public void searchOrder(IndexOrderListBean bean) {
        int code = bean.getCode();

        if (!NetMannger.getInstance().isTokenExpired(code)) {
            if (mRefreshLayoutType)
                mList.clear();
        }
        updateServerData(bean);
        if (publishType == 0) {
            if (bean.getData() != null) {
                totalResult = bean.getData().getTotalResult();
            }
        }
        if (mList.isEmpty()) {
            mEmptyText.setText("没有搜索结果");
            mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            mRewardAdapter.setEmptyView(mEmptyLayout);
            mRewardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getFastOrder(IndexOrderListBean bean) {

    }

    /**
     * Removes the taken order from the list, and in type 0 lowers the total by one. It opens the
     * detail screen chosen by the orderType field stored at tap time, not from the arguments.
     */
    @Override
    public void takeOrder(String orderNo, String message) {
        if (publishType == 1) {
            deleteOrderInList(orderNo);
        } else if (publishType == 0) {
            deleteOrderInList(orderNo);
            totalResult--;
        }
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_0RDER_NO", orderNo);
        if (orderType == 1) {
            //安装
            bundle.putString("INTENT_0RDER_TYPE", "1");
            AppUtils.jump2Next(mActivity, InstallOrderDetailAct.class, bundle, false);
        } else if (orderType == 2) {
            //维修
            bundle.putString("INTENT_0RDER_TYPE", "5");
            AppUtils.jump2Next(mActivity, RepairOrderDetailAct.class, bundle, false);
        } else if (orderType == 3) {
            //取件
            bundle.putString("INTENT_0RDER_TYPE", "5");
            AppUtils.jump2Next(mActivity, TakePartOrderDetailAct.class, bundle, false);
        }
    }

    @Override
    public void showMultiOrderDialog(List<MultiOrderBean.DataBean> list) {
        View view = View.inflate(mActivity, R.layout.dialog_multi_order, null);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));

        final MultiOrderAdapter adapter = new MultiOrderAdapter();
        for (MultiOrderBean.DataBean order : list) {
            order.setChecked(true);
        }
        adapter.setNewData(list);
        rvList.setAdapter(adapter);
        new DialogUtils().showBottomDialog(mActivity, view, "", new DialogUtils.onDialogObjectListener() {
            @Override
            public void commit(Object dialogObj) {
                StringBuilder sb = new StringBuilder();
                List<MultiOrderBean.DataBean> data = adapter.getData();
                for (MultiOrderBean.DataBean bean : data) {
                    if (bean.isChecked()) {
                        sb.append(bean.getOrderNo());
                        sb.append(",");
                    }
                }
                if (sb.length() == 0) {
                    ToastUtils.showToast("请最少选择一条工单!");
                    return;
                }
                ((Dialog) dialogObj).dismiss();
                sb.deleteCharAt(sb.length() - 1);
                //选择完成后，批量抢单
                presenter.takeMultiOrders(sb.toString());
            }

            @Override
            public void cancel() {

            }
        });

    }

    @Override
    public void takeMultiOrders(String orderNos) {
        // Drops every row whose number is in the comma list, using iterator.remove so the list can
        // shrink during iteration. The type 0 total falls by the count of numbers sent, even if
        // some were not in the list.
        String[] split = orderNos.split(",");
        Iterator<IndexOrderListBean.DataBean.ObjListBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
            IndexOrderListBean.DataBean.ObjListBean next = iterator.next();
            for (String aSplit : split) {
                if (next.getOrderNo().equals(aSplit)) {
                    iterator.remove();
                }
            }
        }
        if (publishType == 0) {
            totalResult = totalResult - split.length;
        }
        mRewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMyOrderNumber(int num) {

    }

    @Override
    public void getAbnormal(int number) {

    }

    @Override
    public void showAuthStatus(int authStatus, boolean isSuccess) {

    }

    @Override
    public void showTechnicianAgreementStatus(TechnicianAgreementBean bean, int code) {

    }

    @Override
    public void showFail(int code, String errorMsg) {
        // Ends the refresh or load-more animation first. Codes 103 and 206 only show a toast;
        // other codes put the message in the empty view, and only when the list is empty.
        RefreshUtil.finish(mSrl, mRefreshLayoutType);
        if (code == 103) {
            ToastUtils.showToast(errorMsg);
        } else if (code == 206) {
            ToastUtils.showToast(errorMsg);
        } else {
            if (mList.isEmpty()) {
                mEmptyText.setText(errorMsg);
                mEmptyImg.setBackgroundResource(R.mipmap.fail_requst_icon);
                mRewardAdapter.setEmptyView(mEmptyLayout);
                mRewardAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新后台返回的工单数据展示
     */
    private void updateServerData(IndexOrderListBean bean) {
        // Example: a reply of 10 rows with currentPage 2 and totalPage 2 appends them, sets
        // no-more and leaves mCurrentPage at 3. A null or empty page appends nothing, keeps
        // mCurrentPage and passes pageSize 0 to isNoPage. The refresh indicator is finished in
        // every case.
        int pageSize = 0;
        if (bean.getData() != null) {
            if (bean.getData().getObjList() != null && !bean.getData().getObjList().isEmpty()) {
                mList.addAll(bean.getData().getObjList());
                pageSize = bean.getData().getObjList().size();
                mCurrentPage = bean.getData().getCurrentPage();
                int totalPage = bean.getData().getTotalPage();
                if (mCurrentPage == totalPage) {
                    mSrl.setNoMoreData(true);
                }
                ++mCurrentPage;
                mRewardAdapter.notifyDataSetChanged();
            }
        }
        boolean noPage = NetMannger.getInstance().isNoPage(pageSize);
        if (noPage) {
            Logger.e("最后一页==pageSize==" + pageSize);
            mSrl.setNoMoreData(true);
        }
        RefreshUtil.finish(mSrl, mRefreshLayoutType);
    }

    /**
     * 抢单成功以后,删除列表中这条工单
     */
    private void deleteOrderInList(String orderNo) {
        // Removes only the first row with the number. The break is needed because the loop bound
        // is the size cached before removal.
        boolean removed = false;
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            IndexOrderListBean.DataBean.ObjListBean objListBean = mList.get(i);
            if (objListBean.getOrderNo().equals(orderNo)) {
                mList.remove(objListBean);
                removed = true;
                break;
            }
        }
        if (removed) {
            mRewardAdapter.notifyDataSetChanged();
        }
    }
}
