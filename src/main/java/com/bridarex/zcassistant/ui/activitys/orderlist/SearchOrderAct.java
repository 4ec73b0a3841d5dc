/*
 * Lets the user search orders of one status by keyword and shows the matches in a paged,
 * pull-to-refresh list, or shows saved search-history tags while the box is empty. The intent's
 * type extra picks which of five adapters renders the shared mList, and it maps to the orderStatus
 * sent with every query. Each search goes through presenter.searchOrder; results arrive in
 * showSearchHistory and failures in showFail. Two fields, isCleanData and currentPage, decide
 * whether a response replaces or extends mList and which page comes next. A WeakHandler shows a
 * result-count banner and then fades it out, and on the unfinished tab cancelling a task leads
 * through a checklist dialog to cancelOrders.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpActivity;
import com.bridarex.zcassistant.callbacks.OnBdNavigateClickListener;
import com.bridarex.zcassistant.callbacks.OnGdNavigateClickListener;
import com.bridarex.zcassistant.db.DBManager;
import com.bridarex.zcassistant.db.FinishSearchBean;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IndexOrderListBean;
import com.bridarex.zcassistant.models.MultiOrderBean;
import com.bridarex.zcassistant.mvpviews.orderlist.SearchHistoryView;
import com.bridarex.zcassistant.presents.orderlist.SearchHistoryPresent;
import com.bridarex.zcassistant.ui.adapter.AbnomalyAdapter;
import com.bridarex.zcassistant.ui.adapter.CheckingAdapter;
import com.bridarex.zcassistant.ui.adapter.FinishAdapter;
import com.bridarex.zcassistant.ui.adapter.MultiOrderAdapter;
import com.bridarex.zcassistant.ui.adapter.ReturnBackAdapter;
import com.bridarex.zcassistant.ui.adapter.TagAdapter;
import com.bridarex.zcassistant.ui.adapter.UnfinishAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.DialogUtils;
import com.bridarex.zcassistant.utils.MainLooper;
import com.bridarex.zcassistant.utils.MapUtil;
import com.bridarex.zcassistant.utils.MyPopWin;
import com.bridarex.zcassistant.utils.RefreshUtil;
import com.bridarex.zcassistant.utils.ThreadPoolUtil;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.utils.UMengUtils;
import com.bridarex.zcassistant.utils.WeakHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lyc.library.widget.MaterialDialog;
import com.lyc.library.widget.flowtag.FlowTagLayout;
import com.lyc.library.widget.flowtag.OnTagClickListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 订单搜索页面：未完成、审核中、返厂、异常返厂、已完成
 */
public class SearchOrderAct extends BaseMvpActivity<SearchHistoryView, SearchHistoryPresent> implements SearchHistoryView {

    /**
     * Its current text is also the keyword for pull-to-refresh, load-more and the re-search in
     * onResume, so it must hold the active query.
     */
    @BindView(R.id.search_edt)
    EditText search_edt;

    /**
     * Bound to scanning_id but used as the clear button: it is shown while the box has text, and a
     * click empties the box and returns to history.
     */
    @BindView(R.id.scanning_id)
    RelativeLayout clear_btn;

    /**
     * history_layout and result_layout are used as alternatives: every place that shows one of
     * them hides the other.
     */
    @BindView(R.id.history_layout)
    LinearLayout history_layout;

    @BindView(R.id.result_layout)
    RelativeLayout result_layout;

    /**
     * Receives exactly one adapter in getBundle, chosen by type.
     */
    @BindView(R.id.result_list)
    RecyclerView result_list;

    /**
     * Refresh restarts at page 1; load-more asks for currentPage.
     */
    @BindView(R.id.refresh_view_receive)
    SmartRefreshLayout mSrl;

    /**
     * Tag positions index straight into mHistoryList, which is filled in the same order as the tag
     * adapter.
     */
    @BindView(R.id.history_list)
    FlowTagLayout history_list;

    /**
     * Banner with the total match count, driven by SHOW_PAGE_RESULT and HIDE_PAGE_RESULT.
     */
    @BindView(R.id.result_text)
    TextView result_text;

    /**
     * Anchor view for the navigation popup.
     */
    @BindView(R.id.root)
    RelativeLayout mRlContent;

    private TagAdapter<FinishSearchBean> mSearchOrderAdapter;             //搜索历史记录适配器

    /**
     * Only the adapter that matches type is created and the rest stay null, so each switch on type
     * touches only that one.
     */
    private UnfinishAdapter mUnfinishAdapter;
    private ReturnBackAdapter mReturnBackAdapter;
    private FinishAdapter mFinishAdapter;
    private CheckingAdapter mCheckingAdapter;
    private AbnomalyAdapter mAbnormalyAdapter;

    private int type = 0;                               //搜索结果类型：0：未完成、1：审核中、2、返厂、3、异常返厂 4完成
    /**
     * Set in getBundle as type 0→1, 1→2, 2→3, 3→6, 4→4; the same value, as a string, keys the
     * saved search history, so history is kept per status.
     */
    private int orderStatus = 0;                        //由type映射出的、传给后台的订单状态

    /**
     * Next page to request; after a non-empty page arrives it becomes the server's current page
     * plus one.
     */
    private int currentPage = 1;
    /**
     * Also decides whether the count banner is shown, which happens only for first-page responses.
     */
    private boolean isCleanData = false;                //是否清空已有数据（刷新或新搜索时为true）

    /**
     * The same list instance is handed to whichever adapter is built, so the code changes this
     * list in place and then notifies that adapter.
     */
    private List<IndexOrderListBean.DataBean.ObjListBean> mList = new ArrayList<>();
    private List<FinishSearchBean> mHistoryList = new ArrayList<>();

    /**
     * Passed to RefreshUtil.finish so that the matching gesture is ended: true after a
     * pull-refresh, false after a load-more.
     */
    private boolean mRefreshLayoutType = true;       //判断是否是上拉加载更多和下拉刷新
    private Animation animationOut;

    /**
     * Built once in initView; its two callbacks navigate to mTargetLat/mTargetLng, which a row's
     * location button sets just before the window is shown.
     */
    private PopupWindow mNavigationWin;
    private MyPopWin mMyWin;
    private double mTargetLat;
    private double mTargetLng;

    private static final int SHOW_PAGE_RESULT = 100001;
    private static final int HIDE_PAGE_RESULT = 100002;
    /**
     * SHOW sets the text and schedules HIDE; HIDE plays the fade-out and hides the view when the
     * fade ends.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PAGE_RESULT:
                    // arg1 carries the total match count; zero or below gets the "try another
                    // keyword" text.
                    int totalResult = msg.arg1;

                    if (totalResult > 0) {
                        result_text.setText("为你找到" + totalResult + "结果");
                    } else {
                        result_text.setText("为你找到0结果，换个关键字试一下");
                    }

                    result_text.setVisibility(View.VISIBLE);

                    // onDestroy sets mHandler to null, so this check stops a message from being
                    // scheduled after the activity is gone.
                    if (mHandler != null) {
                        // Dropping a pending HIDE restarts the 1200 ms countdown, so a new count
                        // stays visible its full time.
                        mHandler.removeMessages(HIDE_PAGE_RESULT);
                        Message message = Message.obtain();
                        message.what = HIDE_PAGE_RESULT;
                        mHandler.sendMessageDelayed(message, 1200);
                    }

                    break;
                case HIDE_PAGE_RESULT:
                    // Clearing first lets a repeated HIDE restart the fade from the beginning.
                    result_text.clearAnimation();
                    result_text.startAnimation(animationOut);

                    // Setting the view to GONE at the end keeps the banner hidden once the fade
                    // has played.
                    animationOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            result_text.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Delay in ms before the count banner appears. It starts at 1400, which only an intent-started
     * first search uses; typed searches and history taps set it to 0, and pull-refresh sets it to
     * 1500.
     */
    private int DELAY_SEND_MESSAGE = 1400;

    @Override
    public SearchHistoryPresent initPresenter() {
        return new SearchHistoryPresent(this);
    }

    @Override
    public void initView() {
        // Loaded once here and reused by every HIDE message.
        animationOut = AnimationUtils.loadAnimation(mContext, R.anim.search_result_show_out);

        mMyWin = new MyPopWin(mActivity);
        // Each navigation callback uses the coordinates stored by the last location click, then
        // dismisses the popup.
        mNavigationWin = mMyWin.getNavigationWindow(mActivity,
                new OnBdNavigateClickListener() {
                    @Override
                    public void onBdNavigateClick() {
                        MapUtil.bdNavigate(mActivity, mTargetLat, mTargetLng);
                        mNavigationWin.dismiss();
                    }
                },
                new OnGdNavigateClickListener() {
                    @Override
                    public void onGdNavigateClick() {
                        MapUtil.gdNavigate(mActivity, mTargetLat, mTargetLng);
                        mNavigationWin.dismiss();
                    }
                });
    }

    @Override
    public void initData() {
        // Reading the intent sets up the adapter, the history tags and any first search.
        getBundle();
    }

    @Override
    protected void onDestroy() {
        // Pending banner messages are removed and the handler is set to null, which the null
        // checks elsewhere rely on.
        super.onDestroy();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    /**
     * Builds the result adapter for type and starts either a search or the history query. Without
     * extras, no result adapter is built and nothing is queried; only the history tag adapter is
     * installed below.
     */
    private void getBundle() {
        Bundle mBundle = getIntent().getExtras();

        if (null != mBundle) {
            // A missing type falls back to 0, the unfinished list.
            type = mBundle.getInt("type", 0);
            //设置搜索提示
            search_edt.setHint("请输入车牌号/车架号");

            String search = mBundle.getString("search");

            // Every case binds the adapter, sets a linear layout manager and sets the adapter;
            // only types 0 and 2 add row button handlers.
            switch (type) {
                case 0:
                    orderStatus = 1;

                    //未完成
                    mUnfinishAdapter = new UnfinishAdapter(mList);

                    mUnfinishAdapter.bindToRecyclerView(result_list);
                    result_list.setLayoutManager(new LinearLayoutManager(mContext));
                    result_list.setAdapter(mUnfinishAdapter);

                    mUnfinishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        //更多点击事件
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Buttons inside a row are told apart by view id; position indexes
                            // mList directly.
                            int id = view.getId();
                            switch (id) {
                                case R.id.edit_order_btn:
                                    //编辑、继续
                                    String orderNo = mList.get(position).getOrderNo();
                                    int serviceType = mList.get(position).getServiceType();

                                    Bundle bundle = new Bundle();
                                    bundle.putString("INTENT_0RDER_NO", orderNo);

                                    // serviceType 1, 2 or 3 opens the install, repair or take-part
                                    // detail page; the unfinished tab passes order type "1" or
                                    // "5", and the returned tab below passes "2" or "6". Any other
                                    // serviceType opens nothing, but the click is still counted.
                                    if (serviceType == 1) {
                                        //安装编辑
                                        bundle.putString("INTENT_0RDER_TYPE", "1");
                                        AppUtils.jump2Next(mActivity, InstallOrderDetailAct.class, bundle, false);
                                    } else if (serviceType == 2) {
                                        //维修
                                        bundle.putString("INTENT_0RDER_TYPE", "5");
                                        AppUtils.jump2Next(mActivity, RepairOrderDetailAct.class, bundle, false);
                                    } else if (serviceType == 3) {
                                        // 取件
                                        bundle.putString("INTENT_0RDER_TYPE", "5");
                                        AppUtils.jump2Next(mActivity, TakePartOrderDetailAct.class, bundle, false);
                                    }
                                    //umeng Order_Incomplete_Continue:未完成列表继续”点击
                                    UMengUtils.mobClick(mContext, "Order_Incomplete_Continue");
                                    break;
                                case R.id.location_btn:
                                    // The coordinates are stored before the popup opens because
                                    // its callbacks read them later.
                                    mTargetLat = mList.get(position).getOrderLatitude();
                                    mTargetLng = mList.get(position).getOrderLongitude();

                                    mMyWin.showWinBottomWithoutAlpha(mActivity, mNavigationWin, mRlContent);
                                    break;
                                case R.id.cancel_task_btn:
                                    //取消任务
                                    final String carId = String.valueOf(mList.get(position).getCarId());

                                    final MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
                                    mMaterialDialog.setTitle("提示")
                                            .setMessage("是否确认放弃本任务？")
                                            .setPositiveButton("确认放弃", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mMaterialDialog.dismiss();

                                                    // This step only asks for the car's orders; the list
                                                    // comes back in showMultiOrderDialog, where the user
                                                    // picks which ones to cancel.
                                                    presenter.queryMuliOrder(carId);
                                                }
                                            }).setNegativeButton("再想想", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mMaterialDialog.dismiss();
                                        }
                                    });
                                    mMaterialDialog.show();

                                    // Counted when the dialog opens, whether or not the user
                                    // confirms.
                                    UMengUtils.mobClick(mContext, "Order_Incomplete_Cancel");
                                    break;
                                case R.id.feedback_btn:
                                    //反馈
                                    String mOrderNo = mList.get(position).getOrderNo();
                                    Bundle bundleFeedBack = new Bundle();
                                    bundleFeedBack.putString("INTENT_0RDER_NO", mOrderNo);

                                    AppUtils.jump2Next(mActivity, OrderFeedBackAct.class, bundleFeedBack, false);
                                    //umeng点击统计
                                    UMengUtils.mobClick(mContext, "Order_Incomplete_Feedback");

                                    break;
                            }
                        }
                    });
                    break;
                case 1:
                    orderStatus = 2;
                    //审核中
                    mCheckingAdapter = new CheckingAdapter(mList);

                    mCheckingAdapter.bindToRecyclerView(result_list);
                    result_list.setLayoutManager(new LinearLayoutManager(mContext));
                    result_list.setAdapter(mCheckingAdapter);
                    break;
                case 2:
                    orderStatus = 3;
                    //返厂
                    mReturnBackAdapter = new ReturnBackAdapter(mList);

                    mReturnBackAdapter.bindToRecyclerView(result_list);
                    result_list.setLayoutManager(new LinearLayoutManager(mContext));
                    result_list.setAdapter(mReturnBackAdapter);

                    mReturnBackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        //重新编辑返厂工单
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                            int id = view.getId();

                            // Only the re-edit button is handled; other row buttons do nothing
                            // here.
                            if (id == R.id.re_edit_btn) {
                                String orderNo = mList.get(position).getOrderNo();
                                int serviceType = mList.get(position).getServiceType();

                                Bundle bundle = new Bundle();
                                bundle.putString("INTENT_0RDER_NO", orderNo);
                                if (serviceType == 1) {
                                    //安装编辑
                                    bundle.putString("INTENT_0RDER_TYPE", "2");
                                    AppUtils.jump2Next(mActivity, InstallOrderDetailAct.class, bundle, false);
                                } else if (serviceType == 2) {
                                    //维修
                                    bundle.putString("INTENT_0RDER_TYPE", "6");
                                    AppUtils.jump2Next(mActivity, RepairOrderDetailAct.class, bundle, false);
                                } else if (serviceType == 3) {
                                    // 取件
                                    bundle.putString("INTENT_0RDER_TYPE", "6");
                                    AppUtils.jump2Next(mActivity, TakePartOrderDetailAct.class, bundle, false);
                                }
                                UMengUtils.mobClick(mContext, "Order_AuditNoPass_Again");
                            }
                        }
                    });
                    break;
                case 3:
                    orderStatus = 6;

                    mAbnormalyAdapter = new AbnomalyAdapter(mList);

                    mAbnormalyAdapter.bindToRecyclerView(result_list);
                    result_list.setLayoutManager(new LinearLayoutManager(mContext));
                    result_list.setAdapter(mAbnormalyAdapter);
                    break;
                case 4:
                    orderStatus = 4;

                    //修改提示文字
                    search_edt.setHint("请输入设备号");

                    mFinishAdapter = new FinishAdapter(mList);

                    mFinishAdapter.bindToRecyclerView(result_list);
                    result_list.setLayoutManager(new LinearLayoutManager(mContext));
                    result_list.setAdapter(mFinishAdapter);
                    break;
                default:
                    break;
            }

            // A search passed in by the intent runs at once with the same steps as search(),
            // except that DELAY_SEND_MESSAGE keeps its current value and load-more is not
            // re-enabled.
            if (!TextUtils.isEmpty(search)) {
                currentPage = 1;
                isCleanData = true;

                search_edt.setText(search);
                int len = search.length();
                if (len > 0) {
                    // Puts the cursor after the passed-in text.
                    search_edt.setSelection(len);
                }

                FinishSearchBean finishSearchBean = new FinishSearchBean();
                finishSearchBean.setDeviceSn(search);
                finishSearchBean.setOrderType(orderStatus + "");
                finishSearchBean.setLasttime(System.currentTimeMillis());

                // Saved before the query, so the keyword shows in history even if the search
                // fails.
                DBManager.me().saveSearchHistory(finishSearchBean);

                AppUtils.hideSoftInput(search_edt);

                // Shown explicitly as well; the text watcher would also show it, because setText
                // above fires afterTextChanged.
                clear_btn.setVisibility(View.VISIBLE);

                presenter.searchOrder(search, orderStatus, currentPage, true);
            } else {
                //显示搜索历史
                queryHistory();
            }
        }

        // Installed whether or not extras were present, so history tags can always be shown.
        mSearchOrderAdapter = new TagAdapter<>(this);
        history_list.setTagCheckedMode(0);
        history_list.setAdapter(mSearchOrderAdapter);

        history_list.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // A tap reruns that keyword as a first-page search with no banner delay; unlike
                // search(), it saves no new history record and leaves the load-more setting as it
                // is.
                FinishSearchBean history = mHistoryList.get(position);
                if (null != history) {
                    String deviceNo = history.getDeviceSn();
                    isCleanData = true;
                    // setText fires the text watcher, which shows the clear button for the
                    // non-empty text.
                    search_edt.setText(deviceNo);
                    int len = deviceNo.length();
                    if (len > 0) {
                        search_edt.setSelection(len);
                    }
                    AppUtils.hideSoftInput(search_edt);

                    currentPage = 1;
                    DELAY_SEND_MESSAGE = 0;
                    presenter.searchOrder(deviceNo, orderStatus, currentPage, true);
                }

            }
        });
    }

    @OnClick({R.id.cancel_btn, R.id.scanning_id})
    public void onclickView(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.scanning_id:
                //删除搜索
                search_edt.setText("");
                clear_btn.setVisibility(View.GONE);
                result_layout.setVisibility(View.GONE);
                history_layout.setVisibility(View.VISIBLE);

                queryHistory();
                break;
        }
    }

    @Override
    public void setListener() {
        // Only the keyboard's search action starts a search; an empty keyword shows a toast
        // instead. Returning false leaves the editor's own handling in place.
        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = search_edt.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showToast("请输入搜索关键字");
                        return false;
                    }

                    AppUtils.hideSoftInput(search_edt);

                    search(keyword);
                }
                return false;
            }
        });

        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for typing and for every setText in this class, so clearing the text from
                // anywhere switches back to the history panel.
                String search = search_edt.getText().toString();

                if (TextUtils.isEmpty(search)) {
                    result_layout.setVisibility(View.GONE);
                    history_layout.setVisibility(View.VISIBLE);
                    clear_btn.setVisibility(View.GONE);

                    queryHistory();

                } else {
                    clear_btn.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pull-to-refresh reruns the current text from page 1, replaces the list and waits 1500 ms
        // before the banner appears. It passes false as the last searchOrder argument, where
        // user-started searches pass true.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                isCleanData = true;
                currentPage = 1;
                //上下拉状态
                mRefreshLayoutType = true;

                String search = search_edt.getText().toString();
                DELAY_SEND_MESSAGE = 1500;
                presenter.searchOrder(search, orderStatus, currentPage, false);
            }
        });

        // currentPage already points past the last page received, so this asks for the next page
        // and appends it, because isCleanData is false.
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                mRefreshLayoutType = false;
                //处理数据的标记
                isCleanData = false;
                String search = search_edt.getText().toString();
                presenter.searchOrder(search, orderStatus, currentPage, false);
            }
        });
    }

    /**
     * 开始搜索
     *
     * @param keyword 关键字
     */
    private void search(String keyword) {
        // Starts a fresh keyword search: it saves a history record tagged with orderStatus, resets
        // to page 1, turns load-more back on and asks for the banner with no delay.
        FinishSearchBean finishSearchBean = new FinishSearchBean();
        finishSearchBean.setDeviceSn(keyword);
        finishSearchBean.setOrderType(orderStatus + "");
        finishSearchBean.setLasttime(System.currentTimeMillis());

        DBManager.me().saveSearchHistory(finishSearchBean);

        isCleanData = true;
        currentPage = 1;
        // A previous query may have reached its last page, so load-more is turned back on for the
        // new keyword.
        mSrl.setEnableLoadMore(true);

        DELAY_SEND_MESSAGE = 0;
        presenter.searchOrder(keyword, orderStatus, currentPage, true);
    }

    /**
     * 查询搜索历史记录
     */
    private void queryHistory() {

        //查询数据库
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("查询数据库==搜索记录==");

                //查询前先清理旧的搜索记录
                DBManager.me().deleteSearchHistory(orderStatus + "");

                List<FinishSearchBean> list = DBManager.me().getSearchHistory(orderStatus + "");

                // A null result leaves the current tags and panel as they are.
                if (null == list) {
                    return;
                }

                // mHistoryList is replaced on the main thread, where the tag click handler reads
                // it: two queries running at once would otherwise both add their rows.
                MainLooper.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        mHistoryList.clear();
                        mHistoryList.addAll(list);
                        // With no history left, the whole history panel is hidden instead of
                        // showing an empty tag area.
                        if (!mHistoryList.isEmpty()) {
                            history_layout.setVisibility(View.VISIBLE);
                            mSearchOrderAdapter.clearAndAddAll(mHistoryList);
                        } else {
                            history_layout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示搜索结果
     */
    @Override
    public void showSearchHistory(IndexOrderListBean bean) {

        // On a fresh search the old rows are cleared, unless the response code is a token-expired
        // code, in which case the previous rows stay on screen.
        if (isCleanData) {
            int code = bean.getCode();
            boolean tokenExpired = NetMannger.getInstance().isTokenExpired(code);
            if (!tokenExpired) {
                mList.clear();
            }
        }

        result_layout.setVisibility(View.VISIBLE);
        history_layout.setVisibility(View.GONE);

        // Stays 0 for an empty page or missing data, which isNoPage below uses to stop load-more.
        int pageSize = 0;

        if (null != bean.getData()) {
            if (null == bean.getData().getObjList() || bean.getData().getObjList().isEmpty()) {

                // An empty first page sends a zero-count banner with no delay, unlike the other
                // paths, which use DELAY_SEND_MESSAGE.
                if (isCleanData && null != mHandler) {
                    mHandler.removeMessages(SHOW_PAGE_RESULT);

                    Message massage = Message.obtain();
                    massage.what = SHOW_PAGE_RESULT;
                    massage.arg1 = 0;

                    mHandler.sendMessage(massage);
                }

                Logger.e("没有搜索结果");
                //渲染空布局
                showEmpty("没有搜索结果", 0);
                pageSize = 0;
            } else {
                //请求成功且带有数据
                mList.addAll(bean.getData().getObjList());
                pageSize = bean.getData().getObjList().size();

                // Example: the server reports page 2 of 3, so currentPage becomes 3 and load-more
                // stays on. With page 3 of 3, no more data is flagged and currentPage becomes 4.
                currentPage = bean.getData().getCurrentPage();
                int totalPage = bean.getData().getTotalPage();

                if (currentPage == totalPage) {
                    mSrl.setNoMoreData(true);
                }

                currentPage++;

                Logger.e("有数据-----");

                //只有请求第一页才更新搜索结果提示信息
                if (isCleanData && null != mHandler) {

                    mHandler.removeMessages(SHOW_PAGE_RESULT);

                    Message massage = Message.obtain();
                    massage.what = SHOW_PAGE_RESULT;
                    massage.arg1 = bean.getData().getTotalResult();

                    mHandler.sendMessageDelayed(massage, DELAY_SEND_MESSAGE);
                }

                // Only the adapter that matches type exists, so only that one is notified.
                switch (type) {
                    case 0:
                        mUnfinishAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        mCheckingAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        mReturnBackAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        mAbnormalyAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        mFinishAdapter.notifyDataSetChanged();
                        break;

                }
            }
        } else {
            // Missing data counts as zero results, shown after the usual delay, and is followed by
            // the failure-style empty view.
            if (isCleanData && null != mHandler) {
                mHandler.removeMessages(SHOW_PAGE_RESULT);

                Message massage = Message.obtain();
                massage.what = SHOW_PAGE_RESULT;
                massage.arg1 = 0;
                mHandler.sendMessageDelayed(massage, DELAY_SEND_MESSAGE);
            }
            Logger.e("数据异常");
            showEmpty("数据异常", 1);
        }

        // isNoPage decides from the size of the page just received whether it was the last one.
        if (NetMannger.getInstance().isNoPage(pageSize)) {
            Logger.e("最后一页==" + "pageSize==" + pageSize);
            mSrl.setNoMoreData(true);
        }

        // Ends the spinner for whichever gesture started this request, as recorded in
        // mRefreshLayoutType.
        RefreshUtil.finish(mSrl, mRefreshLayoutType);
    }

    @Override
    public void cancelOrders(String orderNos) {
        String[] split = orderNos.split(",");
        Iterator<IndexOrderListBean.DataBean.ObjListBean> iterator = mList.iterator();

        while (iterator.hasNext()) {
            IndexOrderListBean.DataBean.ObjListBean next = iterator.next();
            for (String s : split) {
                if (next.getOrderNo().equals(s)) {
                    iterator.remove();
                }
            }
        }

        mUnfinishAdapter.notifyDataSetChanged();
    }

    /**
     * 展示多订单取消对话框
     */
    @Override
    public void showMultiOrderDialog(List<MultiOrderBean.DataBean> list) {
        // Shows the car's orders as a checklist in a bottom dialog. Every entry starts checked,
        // and commit sends the checked order numbers to presenter.cancelTakse.
        View view = View.inflate(mActivity, R.layout.dialog_multi_order, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        final MultiOrderAdapter adapter = new MultiOrderAdapter();

        for (MultiOrderBean.DataBean dataBean : list) {
            dataBean.setChecked(true);
        }

        adapter.setNewData(list);
        recyclerView.setAdapter(adapter);

        new DialogUtils().showBottomDialog(mActivity, view, "取消任务", new DialogUtils.onDialogObjectListener() {
            @Override
            public void commit(Object dialogObj) {                      //返回dialog本身
                // Collects the checked order numbers, each followed by a comma. If none are
                // checked, a toast is shown and the dialog stays open.
                StringBuilder builder = new StringBuilder();
                for (MultiOrderBean.DataBean dataBean : adapter.getData()) {
                    if (dataBean.isChecked()) {
                        builder.append(dataBean.getOrderNo());
                        builder.append(",");
                    }
                }
                if (builder.length() == 0) {
                    ToastUtils.showToast("请最少选择一条工单!");
                    return;
                }
                ((Dialog) dialogObj).dismiss();
                // Drops the trailing comma, so "A1,B2," becomes "A1,B2".
                builder.deleteCharAt(builder.length() - 1);
                String orderNos = builder.toString();
                presenter.cancelTakse(orderNos);
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * 搜索失败
     */
    @Override
    public void showFail(int errorCode, String msg) {

        // The refresh gesture is ended first so the spinner stops even though no data arrived; the
        // empty view appears only when no rows are loaded yet.
        RefreshUtil.finish(mSrl, mRefreshLayoutType);
        ToastUtils.showToast("搜索异常");
        showEmpty(msg, 1);
    }

    /**
     * 显示空结果页面
     *
     * @param msg       提示信息
     * @param emptyType 0：无搜索结果 1：异常
     */
    private void showEmpty(String msg, int emptyType) {
        //空布局
        if (mList.isEmpty()) {

            result_layout.setVisibility(View.VISIBLE);
            history_layout.setVisibility(View.GONE);

            if (emptyType == 1) {
                // mEmptyText, mEmptyImg and mEmptyLayout are inherited from the base activity,
                // which builds them when isEmptyLayout returns true.
                mEmptyText.setText(msg);
                mEmptyImg.setBackgroundResource(R.mipmap.fail_requst_icon);
            } else {
                mEmptyText.setText("没有搜索结果");
                mEmptyImg.setBackgroundResource(R.mipmap.empty_data_icon);
            }

            // The empty view is set on whichever adapter matches type, then that adapter is
            // notified so the view appears.
            switch (type) {
                case 0:
                    mUnfinishAdapter.setEmptyView(mEmptyLayout);
                    mUnfinishAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    mCheckingAdapter.setEmptyView(mEmptyLayout);
                    mCheckingAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mReturnBackAdapter.setEmptyView(mEmptyLayout);
                    mReturnBackAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mAbnormalyAdapter.setEmptyView(mEmptyLayout);
                    mAbnormalyAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    mFinishAdapter.setEmptyView(mEmptyLayout);
                    mFinishAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // Whenever the page comes back with text in the box, such as on returning from a detail or
        // feedback page, the search reruns from page 1 and saves another history record.
        super.onResume();

        String search = search_edt.getText().toString();

        if (!TextUtils.isEmpty(search)) {
            search(search);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout with the search box, history panel, result list and banner that the views above
        // bind to.
        return R.layout.activity_search_order_layout;
    }

    //针对搜索页面无搜索结果，展示空布局
    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

}
