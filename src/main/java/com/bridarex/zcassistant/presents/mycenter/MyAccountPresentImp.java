/*
 * Fetches the income total for the current or the previous month and passes it to a MyAccountView.
 * getIncome turns that choice into a year-month string and requests it through NetMannger while a
 * progress dialog shows. The callbacks dismiss the dialog, then show either the bean or a fixed
 * failure.
 */
package com.bridarex.zcassistant.presents.mycenter;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IncomeCountBean;
import com.bridarex.zcassistant.mvpviews.mycenter.MyAccountView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyAccountPresentImp extends BasePresenter<MyAccountView> {
    private Context mContex;


    public MyAccountPresentImp(Context context) {
        super(context, true);
        this.mContex = context;
    }

    public void getIncome(int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // type 0 keeps the current month and every other value moves back one. Calendar.add rolls
        // the year, so in January the previous month is December of the year before.
        if (type == 0) {
            calendar.add(Calendar.MONTH, 0);
        } else {
            calendar.add(Calendar.MONTH, -1);
        }

        // The pattern joins a four-digit year and a two-digit month with a hyphen, so March
        // formats with the month part "03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String monthDate = format.format(calendar.getTime());
        HttpInfo info = NetMannger.getInstance().incomeCount(monthDate);
        showDialog();
        OkHttpUtil.getDefault(mContex).doGetAsync(info, new BaseCallBack2<IncomeCountBean>() {
            @Override
            public void onSuccess(HttpInfo info, IncomeCountBean incomeCountBean) {
                dismissDialog();
                // A body with null data counts as failure and is reported with code 100 and a
                // fixed message, whatever the server said.
                if (incomeCountBean != null && incomeCountBean.getData() != null) {
                    mView.showmonth(incomeCountBean);
                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(100, "查询收入失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "查询收入失败");
                }
            }
        });


    }
}
