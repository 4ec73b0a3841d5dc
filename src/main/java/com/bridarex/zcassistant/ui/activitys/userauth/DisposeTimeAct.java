/*
 * Lets the user pick available weekdays and a time span, or view an earlier pick without changing
 * it. initView reads the "dispose" and "from" extras, builds seven weekday rows whose select flag
 * comes from the comma-separated "dispose" items, and adds a footer row that shows the time text
 * and opens a time dialog. Row clicks toggle the flags in productList, and the dialog callback
 * writes the time text. On next_btn the selected names are joined with commas and posted on
 * EventBus with the time text, then the screen closes. A non-empty "from" hides the bottom bar and
 * ignores all these clicks.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.models.BaseBean.EventEntity;
import com.bridarex.zcassistant.models.ProductListBean;
import com.bridarex.zcassistant.ui.adapter.ProductAdapter;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.widgets.dialog.DisposeTimeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作时间
 */
public class DisposeTimeAct extends BaseNoActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Inflated in initView and added after the seven weekday rows; it holds the time text and the
     * row that opens the time dialog.
     */
    private View viewFooter;
    private TextView tv_dispose_time;
    private RelativeLayout rl_dispose;
    private ProductAdapter mAdapter;
    /**
     * This order sets both the row order and the order of days in the string posted on next.
     */
    private String[] weekDays = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /**
     * The adapter and onViewClick share this list: the select flag (1 selected, 0 not) that row
     * clicks toggle is what next_btn reads.
     */
    private List<ProductListBean.DataBean> productList = new ArrayList<>();
    private DisposeTimeDialog disposeTimeDialog;
    @BindView(R.id.bottom)
    LinearLayout bottom;

    private String dispose;
    /**
     * Any non-empty value makes the screen view-only: the bottom bar is hidden, the time text is
     * disabled, and row and time clicks return at once.
     */
    private String from;
    /**
     * Stays null when no non-empty "dispose" extra is given, and then every day starts selected.
     */
    private List<String> disposeItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dispose_time;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        viewFooter = View.inflate(mGloabContext, R.layout.view_dispose_footer, null);
        tv_dispose_time = (TextView) viewFooter.findViewById(R.id.tv_dispose_time);
        rl_dispose = (RelativeLayout) viewFooter.findViewById(R.id.rl_dispose);

        if (getIntent() != null && getIntent().getExtras() != null) {
            dispose = getIntent().getExtras().getString("dispose");
            from = getIntent().getExtras().getString("from");
            if (!TextUtils.isEmpty(from)) {
                bottom.setVisibility(View.GONE);
                tv_dispose_time.setEnabled(false);
            } else {
                bottom.setVisibility(View.VISIBLE);
                tv_dispose_time.setEnabled(true);
            }
            if (!TextUtils.isEmpty(dispose)) {
                String[] split = dispose.split(",");
                if (split.length > 0) {
                    disposeItems = Arrays.asList(split);
                    if (!disposeItems.isEmpty()) {
                        // The last comma-separated item is shown as the time text; e.g.
                        // "星期一,星期三,09:00-18:00" shows "09:00-18:00". That item is also compared
                        // with the weekday names below but matches none of them in this example.
                        tv_dispose_time.setText(disposeItems.get(disposeItems.size() - 1));
                    }
                }
            }
        }
        //  生成星期列表，已选日期标记为选中
        for (int i = 0; i < weekDays.length; i++) {
            ProductListBean.DataBean dataBean = new ProductListBean.DataBean();
            dataBean.setName(weekDays[i]);
            // With an earlier pick, a day is selected only if its name equals one of the items;
            // the example above selects 星期一 and 星期三 and clears the other five.
            if (disposeItems != null && !disposeItems.isEmpty()) {
                boolean selected = false;
                for (String s : disposeItems) {
                    if (TextUtils.equals(weekDays[i], s)) {
                        selected = true;
                        break;
                    }
                }
                if (selected)
                    dataBean.setSelect(1);
                else
                    dataBean.setSelect(0);
            } else {
                // Without an earlier pick all seven days start selected.
                dataBean.setSelect(1);
            }
            productList.add(dataBean);
        }
        mAdapter = new ProductAdapter(productList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.addFooterView(viewFooter);

        //  设置点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In view-only mode a tap changes nothing.
                if (!TextUtils.isEmpty(from)) {
                    return;
                }
                if (productList.get(position).getSelect() == 1)
                    productList.get(position).setSelect(0);
                else
                    productList.get(position).setSelect(1);
                // Refreshes every row so the toggled row redraws its new state.
                mAdapter.notifyDataSetChanged();
            }
        });

        rl_dispose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(from)) {
                    return;
                }
                // Created on the first tap and then reused, so the callback is attached once.
                if (null == disposeTimeDialog) {
                    disposeTimeDialog = new DisposeTimeDialog(mGloabContext);
                    disposeTimeDialog.setShowTime(new DisposeTimeDialog.ShowTime() {
                        @Override
                        public void showDate(int starMinute, int starHour, int afterMinute, int afterHour) {
                            // Hours and minutes below 10 get a leading zero: 9 h 5 min to 18 h 30
                            // min gives "09:05-18:30".
                            String startTime = "";
                            if (starHour < 10) {
                                startTime = startTime + "0" + starHour + ":" + (starMinute < 10 ? "0" + starMinute : starMinute);
                            } else {
                                startTime = startTime + starHour + ":" + (starMinute < 10 ? "0" + starMinute : starMinute);
                            }

                            String afterTime = "";
                            if (afterHour < 10) {
                                afterTime = afterTime + "0" + afterHour + ":" + (afterMinute < 10 ? "0" + afterMinute : afterMinute);
                            } else {
                                afterTime = afterTime + afterHour + ":" + (afterMinute < 10 ? "0" + afterMinute : afterMinute);
                            }

                            tv_dispose_time.setText(startTime + "-" + afterTime);
                        }
                    });
                }
                disposeTimeDialog.show();
            }
        });

    }


    @Override
    public void setListener() {

    }


    @OnClick({R.id.back_btn, R.id.pre_btn, R.id.next_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.pre_btn:
            case R.id.back_btn:
                finish();
                break;
            case R.id.next_btn:
                StringBuilder stringBuffer = new StringBuilder();
                int iCount = 0;
                for (int i = 0; i < productList.size(); i++) {
                    if (productList.get(i).getSelect() == 1) {
                        stringBuffer.append(productList.get(i).getName());
                        stringBuffer.append(",");
                        iCount++;
                    }
                }

                if (!TextUtils.isEmpty(stringBuffer.toString())) {
                    // Drops the trailing comma, so selecting 星期一 and 星期三 gives "星期一,星期三".
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.toString().length());
                }

                // With no day selected a toast shows, nothing is posted and the screen stays open.
                if (iCount <= 0) {
                    ToastUtils.showToast("请选择可支配时间");
                    return;
                }

                // The pick leaves this screen only through this event, tagged type 7. The time is
                // whatever the time text shows, which may be the loaded value or the layout's own
                // text.
                EventEntity.SelectIWorkAge selectIWorkAge = new EventEntity.SelectIWorkAge();
                selectIWorkAge.setWorkDay(stringBuffer.toString());
                selectIWorkAge.setWorkTime(tv_dispose_time.getText().toString());
                selectIWorkAge.setType(7);

                EventBus.getDefault().post(selectIWorkAge);

                finish();
                break;
        }
    }


}
