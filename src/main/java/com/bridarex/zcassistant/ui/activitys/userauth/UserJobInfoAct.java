/*
 * Screen where the user enters or views one past job: a company name plus entry and leaving dates
 * chosen from a picker that shows days only. initData reads optional extras, and a non-empty
 * 'from' makes the screen read-only by hiding the bottom bar, disabling the name field and
 * ignoring taps on the dates. On confirm, onViewClick checks all three fields and requires the
 * leaving date to come after the entry date. It then posts an EventEntity.SelectIWorkAge with type
 * 5 on the default EventBus and closes. The shared type field tells the single picker's callback
 * which date text to fill.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.models.BaseBean.EventEntity;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class UserJobInfoAct extends BaseNoActivity {
    @BindView(R.id.edt_company)
    EditText edt_company;
    @BindView(R.id.tv_company_start)
    TextView tv_company_start;
    @BindView(R.id.tv_company_end)
    TextView tv_company_end;
    @BindView(R.id.bottom)
    LinearLayout bottom;

    /**
     * One picker serves both dates; it is built once in initView and only retitled before each
     * show.
     */
    public TimePickerView pvTime;
    /**
     * A non-empty value puts the screen in read-only mode.
     */
    private String from;
    private String workedCompany;
    private String entryTime;
    private String dimissionTime;
    /**
     * 1 means the picker is filling the entry date, and any other value means the leaving date; it
     * is set just before each show.
     */
    private int type = 1;
    private Date mStartDate;
    private Date mEndDate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_job_info;
    }

    @Override
    public void initView() {
        initCustomTimePicker();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        // Without extras the fields keep their layout state and the bottom bar keeps its layout
        // visibility.
        if (getIntent() != null && getIntent().getExtras()!= null) {
            from=getIntent().getExtras().getString("from");
            workedCompany=getIntent().getExtras().getString("workedCompany");
            entryTime=getIntent().getExtras().getString("entryTime");
            dimissionTime=getIntent().getExtras().getString("dimissionTime");

            if (!TextUtils.isEmpty(from)){
                bottom.setVisibility(View.GONE);
                edt_company.setEnabled(false);
            }else{
                bottom.setVisibility(View.VISIBLE);
                edt_company.setEnabled(true);
            }

            // Each prefill is skipped when its extra is missing or empty.
            if (!TextUtils.isEmpty(entryTime)){
                tv_company_start.setText(entryTime);
            }
            if (!TextUtils.isEmpty(workedCompany)){
                edt_company.setText(workedCompany);
            }

            if (!TextUtils.isEmpty(dimissionTime)){
                tv_company_end.setText(dimissionTime);
            }

        }
    }



    @OnClick({R.id.back_btn,R.id.tv_cancel,R.id.tv_company_start,R.id.tv_company_end,R.id.tv_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:finish();break;
            case R.id.tv_cancel:finish();break;

            case R.id.tv_sure:

                // Validation stops at the first failing check, shows a toast and leaves the screen
                // open.
                String companyName = edt_company.getText().toString();
                if (TextUtils.isEmpty(companyName)){
                    ToastUtils.showToast("请输入公司名称");
                    return;
                }

                String companyStart = tv_company_start.getText().toString();
                if (TextUtils.isEmpty(companyStart)){
                    ToastUtils.showToast("请选择入职时间");
                    return;
                }


                String companyend = tv_company_end.getText().toString();
                if (TextUtils.isEmpty(companyend)){
                    ToastUtils.showToast("请选择离职时间");
                    return;
                }

                // Equal dates are rejected too, so the leaving date must be strictly later than
                // the entry date. Both are yyyy-MM-dd texts, so they compare as dates, prefilled
                // ones included.
                if (companyStart.compareTo(companyend)>=0){
                    ToastUtils.showToast("离职时间要大于入职时间");
                    return;
                }

                // Type 5 lets receivers of this shared event class tell a job entry apart from
                // other senders; the product screen posts the same class with type 2.
                EventEntity.SelectIWorkAge info=new EventEntity.SelectIWorkAge();
                info.setCompanyName(companyName);
                info.setCompanyStart(companyStart);
                info.setCompanyend(companyend);
                info.setType(5);
                EventBus.getDefault().post(info);
                finish();

                break;
            case R.id.tv_company_start:
                // In read-only mode taps on the dates do nothing, so prefilled dates cannot be
                // changed.
                if (!TextUtils.isEmpty(from)){
                    return;
                }
                // type must be set before show so the selection callback writes to the entry date.
                type=1;
                pvTime.setTitleText("入职时间");
                pvTime.show();
                // The soft keyboard opened from the company field is closed when the picker
                // appears.
                AppUtils.hideSoftInput(edt_company);
                break;
            case R.id.tv_company_end:
                if (!TextUtils.isEmpty(from)){
                    return;
                }
                // type 2 sends the next selection to the leaving date.
                type= 2;
                pvTime.setTitleText("离职时间");
                pvTime.show();
                AppUtils.hideSoftInput(edt_company);
                break;
        }

    }


    /**
     * Builds the shared picker. It is limited to 1 January 1909 through today and opens on today's
     * date.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January.
        startDate.set(1909, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Only year, month and day are reset, so the time of day stays at now; the picker shows no
        // time columns.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        //时间选择器

        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date becomes yyyy-MM-dd text, e.g. 5 March 2020 gives 2020-03-05, and
                // goes into the view picked by type.
                String time=getTime(date);
                if (type==1) {
                    mStartDate=date;
                    tv_company_start.setText(time);

                }else{
                    mEndDate=date;
                    tv_company_end.setText(time);
                }

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#1f6ef8"))
                .setDate(selectedDate)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    /**
     * Month and day are zero-padded, so 2020-03-05 sorts before 2020-11-01 as plain text, which
     * the string comparison in onViewClick depends on.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }



}
