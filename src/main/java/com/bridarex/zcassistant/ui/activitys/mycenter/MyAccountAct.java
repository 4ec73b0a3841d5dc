/*
 * Shows this or last month's income split into install, repair and removal amounts with order
 * counts, and opens the matching record screen. monthType holds the choice. selectMonth sets it
 * and asks the presenter again, showmonth fills in the figures, and openRecords turns the same
 * choice into the month string the record screens read. The month picker is an overlay layout that
 * is shown and hidden by changing its visibility.
 */
package com.bridarex.zcassistant.ui.activitys.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpActivity;
import com.bridarex.zcassistant.models.IncomeCountBean;
import com.bridarex.zcassistant.mvpviews.mycenter.MyAccountView;
import com.bridarex.zcassistant.presents.mycenter.MyAccountPresentImp;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.StringUtils;
import com.bridarex.zcassistant.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 我的账户: this or last month's income by kind; each kind opens its records for the same month.
 */
public class MyAccountAct extends BaseMvpActivity<MyAccountView, MyAccountPresentImp> implements MyAccountView {
    @BindView(R.id.popwin_layout)
    RelativeLayout mpopwin_layout;//月份选择
    @BindView(R.id.month_btn)
    TextView month_btn;
    @BindView(R.id.tv_incomeInstall)
    TextView tv_incomeInstall;
    @BindView(R.id.tv_installCount)
    TextView tv_installCount;
    @BindView(R.id.tv_incomeRemove)
    TextView tv_incomeRemove;
    @BindView(R.id.tv_removeCount)
    TextView tv_removeCount;
    @BindView(R.id.tv_incomeRepail)
    TextView tv_incomeRepail;
    @BindView(R.id.tv_repairCount)
    TextView tv_repairCount;
    @BindView(R.id.tv_income_count)
    TextView tv_income_count;

    /**
     * 0 this month, 1 last month: the type MyAccountPresentImp.getIncome takes.
     */
    private int monthType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public MyAccountPresentImp initPresenter() {
        return new MyAccountPresentImp(this);
    }

    @Override
    protected void initView() {
        // The picker starts hidden; month_layout shows it, and a tap on the overlay itself or on
        // either month hides it.
        mpopwin_layout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The first load asks for monthType 0, the current month.
        presenter.getIncome(monthType);
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.popwin_layout, R.id.install_btn, R.id.repair_btn, R.id.takepark_btn, R.id.back_btn,
            R.id.month_layout, R.id.tv_last_month, R.id.tv_this_month})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.month_layout:
                mpopwin_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.popwin_layout:
                mpopwin_layout.setVisibility(View.GONE);
                break;
            case R.id.tv_this_month:
                selectMonth(0);
                break;
            case R.id.tv_last_month:
                selectMonth(1);
                break;
            case R.id.install_btn:
                // All three record screens receive the same month bundle, built from monthType.
                openRecords(InstallDetailAct.class);
                break;
            case R.id.repair_btn:
                openRecords(RepairDetailAct.class);
                break;
            case R.id.takepark_btn:
                openRecords(TakePartDetailAct.class);
                break;
        }
    }

    /**
     * Storing the type makes later openRecords calls open the month whose figures are currently
     * shown.
     */
    private void selectMonth(int type) {
        mpopwin_layout.setVisibility(View.GONE);
        monthType = type;
        month_btn.setText(type == 0 ? "本月" : "上月");
        presenter.getIncome(type);
    }

    /**
     * The record screens read the month as "yyyy-MM", the same month the income was asked for.
     */
    private void openRecords(Class<?> cls) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Subtracting monthType months also steps back across a year end; for example, monthType 1
        // in January gives December of the previous year.
        calendar.add(Calendar.MONTH, -monthType);
        Bundle bundle = new Bundle();
        bundle.putString("month", new SimpleDateFormat("yyyy-MM").format(calendar.getTime()));
        AppUtils.jump2Next(mActivity, cls, bundle, false);
    }

    @Override
    public void showmonth(IncomeCountBean bean) {
        IncomeCountBean.DataBean data = bean.getData();
        tv_income_count.setText(StringUtils.getTwoDecimal(data.getIncomeCount()));
        tv_incomeInstall.setText(StringUtils.getTwoDecimal(data.getIncomeInstall()));
        // Counts are shown as they come with the 单 unit; only money values go through
        // getTwoDecimal.
        tv_installCount.setText(data.getNumberInstall() + "单");
        tv_incomeRepail.setText(StringUtils.getTwoDecimal(data.getIncomeRepail()));
        tv_repairCount.setText(data.getNumberRepail() + "单");
        tv_incomeRemove.setText(StringUtils.getTwoDecimal(data.getIncomeRemove()));
        tv_removeCount.setText(data.getNumberRemove() + "单");
    }

    @Override
    public void showFail(int code, String msg) {
        // Shows the server's message as it is, with no empty state, so the last figures stay on
        // screen.
        ToastUtils.showToast(msg);
    }
}
