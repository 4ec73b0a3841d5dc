/*
 * Backs the personal-center screen and forwards results to a MyCenterView. It fetches this month's
 * income, signs the user out, and queries three status endpoints for the stored user. Every
 * request goes out asynchronously through NetMannger and OkHttpUtil. In the three status queries,
 * the status argument decides whether a progress dialog and error toasts appear, and it is then
 * handed back to the view unchanged. A response code of 10000000 is treated as success throughout,
 * and the user id is read from SPUtils under "USER_ID", defaulting to 0.
 */
package com.bridarex.zcassistant.presents.mycenter;

import android.content.Context;

import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.AuthStatusBean;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.IncomeCountBean;
import com.bridarex.zcassistant.models.SignPreCheckBean;
import com.bridarex.zcassistant.models.TechnicianAgreementBean;
import com.bridarex.zcassistant.mvpviews.mycenter.MyCenterView;
import com.bridarex.zcassistant.presents.baseIpresents.BasePresenter;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyCenterPresentImp extends BasePresenter<MyCenterView> {

    private Context mContex;

    public MyCenterPresentImp(Context context) {
        super(context, true);
        this.mContex = context;
    }

    /**
     * Runs with no progress dialog. Adding zero months leaves the calendar on the current month,
     * so the request is always for the current year-month.
     */
    public void getIncome() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String monthDate = format.format(calendar.getTime());
        HttpInfo info = NetMannger.getInstance().incomeCount(monthDate);

        OkHttpUtil.getDefault(mContex).doGetAsync(info, new BaseCallBack2<IncomeCountBean>() {
            @Override
            public void onSuccess(HttpInfo info, IncomeCountBean incomeCountBean) {
                // Success needs a body, non-null data and code 10000000. A body with data but
                // another code reports info's message; a missing body or missing data reports a
                // fixed text. Both use code 100.
                if (incomeCountBean != null && incomeCountBean.getData() != null) {
                    if(incomeCountBean.getCode() == 10000000) {
                        // Only the income count, a double, reaches the view, not the whole bean.
                        double incomeCount = incomeCountBean.getData().getIncomeCount();
                        mView.getMyIncome(incomeCount);
                    }else{
                        mView.showFail(100,info.getMessage());
                    }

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
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(100, "查询收入失败");
                }
            }
        });

    }

    /**
     * 退出登录
     */
    public void loginout() {
        showDialog();
        setMessage("退出登录中...");

        HttpInfo info = NetMannger.getInstance().loginout();
        OkHttpUtil.getDefault(mContex).doPostAsync(info, new BaseCallBack2<BaseResp>() {
            @Override
            public void onSuccess(HttpInfo info, BaseResp baseResp) {
                dismissDialog();
                if (baseResp != null) {
                    int code = baseResp.getCode();
                    // Sign-out failures use code 101 rather than the income failures' 100, so the
                    // two can be told apart by code alone.
                    if(code == 10000000) {
                        mView.loginout(baseResp);
                    }else{
                        mView.showFail(101,info.getMessage());
                    }
                } else {
                    if (info != null) {
                        Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                        Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                        mView.showFail(101, "退出登录失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissDialog();
                if (info != null) {
                    Logger.e("失败网络返回码 ==CODE==" + info.getNetCode());
                    Logger.e("失败服务器返回码 ==SERVERCODE==" + info.getRetCode());
                    mView.showFail(101, "退出登录失败");
                }
            }
        });
    }

    /**
     * 获取认证状态信息
     */
    public void getAuthStatus(int status) {
        // Only status 1 shows the dialog and, on failure, a toast; other values run silently. The
        // same value is passed back in showAuthStatus, so the view knows which caller asked.
        if(status == 1) {
            showDialog();
        }
        // A missing stored id yields 0, which is still sent, as the string "0".
        int userId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        HttpInfo httpInfo = NetMannger.getInstance().getAuthTrainStatus(userId + "");
        OkHttpUtil.getDefault(mContex)
                .doPostAsync(httpInfo, new BaseCallBack2<AuthStatusBean>() {
                    @Override
                    public void onSuccess(HttpInfo info, AuthStatusBean bean) {

                        if(status == 1) {
                            dismissDialog();
                        }
                        // A success code with null data produces no view call and no toast.
                        if(bean.getCode() == 10000000) {
                            if(bean.getData() != null) {
                                mView.showAuthStatus(bean,status);
                            }

                        }else{
                            // For a non-success code the server's msg is toasted, but only when
                            // status is 1; otherwise nothing happens.
                            if(status == 1) {
                                ToastUtils.showToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        if(status == 1) {
                            dismissDialog();
                            ToastUtils.showToast("请求失败");
                        }
                    }
                });
    }

    /**
     * 获取电子合同签约信息
     */
    public void getTechnicianAgreementStatus(int status) {
        // Follows the same status rules as getAuthStatus: 1 means a dialog and a toast on failure,
        // and any other value runs silently.
        if(status == 1) {
            showDialog();
        }
        int userId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        HttpInfo httpInfo = NetMannger.getInstance().getTechnicianAgreementStatus(userId + "");
        OkHttpUtil.getDefault(mContex)
                .doPostAsync(httpInfo, new BaseCallBack2<TechnicianAgreementBean>() {
                    @Override
                    public void onSuccess(HttpInfo info, TechnicianAgreementBean bean) {

                        if(status == 1) {
                            dismissDialog();
                        }
                        // Unlike getAuthStatus, a non-success code here is dropped with no toast
                        // even when status is 1; the dialog closes and the view is not called.
                        if(bean.getCode() == 10000000) {
                            if(bean.getData() != null) {
                                mView.showTechnicianAgreementStatus(bean,status);
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        if(status == 1) {
                            dismissDialog();
                            ToastUtils.showToast("请求失败");
                        }
                    }
                });
    }

    /**
     * 获取合同协议书签约前校验
     */
    public void getAgreementSignPreCheck(int status) {
        // Same flow as the other status queries, for the pre-signing check. status again controls
        // the dialog and toast and is echoed to showAgreementSignPreCheck.
        if(status == 1) {
            showDialog();
        }
        int userId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        HttpInfo httpInfo = NetMannger.getInstance().getAgreementSignPreCheck(userId + "");
        OkHttpUtil.getDefault(mContex)
                .doPostAsync(httpInfo, new BaseCallBack2<SignPreCheckBean>() {
                    @Override
                    public void onSuccess(HttpInfo info, SignPreCheckBean bean) {
                        if(status == 1) {
                            dismissDialog();
                        }
                        // As with the agreement status, only code 10000000 with data reaches the
                        // view; other codes pass silently.
                        if(bean.getCode() == 10000000) {
                            if(bean.getData() != null) {
                                mView.showAgreementSignPreCheck(bean,status);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        if(status == 1) {
                            dismissDialog();
                            ToastUtils.showToast("请求失败");
                        }
                    }
                });
    }

}
