/*
 * Shows the logged-in user's verification details loaded from the server and opens a detail screen
 * for each section. initView starts getAuthDetail, which on success fills the text and image views
 * and stores the data in mTechAuthDetail. Row clicks read that stored data into a Bundle, mark it
 * with "from" and open the matching screen. If tapped before the data arrives, most rows open
 * their screens with an empty bundle.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.TechAuthDetailBean;
import com.bridarex.zcassistant.models.TechnicianAuthDetailBO;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.lyc.library.widget.NiceImageView;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallBack2;

import imageloader.libin.com.images.loader.ImageLoader;

public class MyUserVerityDetailAct extends BaseNoActivity {

    //  姓名，性别，证件号，出生日期，住址，服务区域，可支配时间，从事产品，从事业务，公司，工作年限
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.tv_birthDate)
    TextView tv_birthDate;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_workday)
    TextView tv_governWorkTime;
    @BindView(R.id.tv_product)
    TextView tv_adeptProduct;
    @BindView(R.id.tv_profession)
    TextView tv_concatBusiness;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_job_year)
    TextView tv_workage;
    //  证件正面，反面
    @BindView(R.id.idCardFrontImg)
    NiceImageView idCardFrontImg;
    @BindView(R.id.idCardBackImg)
    NiceImageView idCardBackImg;

    /**
     * Null until the detail request succeeds; every row click reads it, so taps before then send
     * no "from" and no values.
     */
    private TechnicianAuthDetailBO mTechAuthDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_verity_info_detail;
    }

    @Override
    public void initView() {
        getAuthDetail();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * All six ids come to this one method, which picks the action from the view id.
     */
    @OnClick({R.id.back_btn, R.id.rl_service, R.id.rl_dispose,
            R.id.rl_profession, R.id.rl_job, R.id.rl_product})
    public void OnclickView(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_dispose:   // 工作时间
                //需要传递已选日期至展示页面
                bundle = new Bundle();
                // Only loaded details put "from" in the bundle, which DisposeTimeAct treats as
                // view-only; otherwise it opens editable with all seven days selected.
                if (null != mTechAuthDetail) {
                    bundle.putString("from", "MyUserVerityDetailAct");//标记从哪个页面进入
                    // Sends the same weekday string shown in tv_governWorkTime; DisposeTimeAct
                    // splits it on commas.
                    bundle.putString("dispose", mTechAuthDetail.getGovernWorkTime());
                }
                //跳转到工作时间页面
                AppUtils.jump2Next(mActivity, DisposeTimeAct.class, bundle, false);
                break;
            case R.id.rl_service:
                bundle = new Bundle();
                if (null != mTechAuthDetail) {
                    bundle.putString("from", "MyUserVerityDetailAct");//标记从哪个页面进入
                    // Names and ids of the responsible province, city and area are passed as
                    // strings under these keys.
                    bundle.putString("provinceName", mTechAuthDetail.getProvinceResponsibleName());
                    bundle.putString("cityName", mTechAuthDetail.getCityResponsibleName());
                    bundle.putString("AreaId", mTechAuthDetail.getAreaResponsible());
                    bundle.putString("cityId", mTechAuthDetail.getCityResponsibleId());
                    bundle.putString("provinceId", mTechAuthDetail.getProvinceResponsibleId());
                }
                //跳转到页面
                AppUtils.jump2Next(mActivity, SelectAreaAct.class, bundle, false);
                break;
            case R.id.rl_job:
                bundle = new Bundle();
                // Only a loaded, non-empty company opens the job page; otherwise the tap does
                // nothing.
                if (null != mTechAuthDetail && !TextUtils.isEmpty(mTechAuthDetail.getWorkedCompany())) {
                    bundle.putString("from", "MyUserVerityDetailAct");//标记从哪个页面进入
                    bundle.putString("workedCompany", mTechAuthDetail.getWorkedCompany());
                    bundle.putString("entryTime", mTechAuthDetail.getEntryTime());
                    bundle.putString("dimissionTime", mTechAuthDetail.getDimissionTime());
                    //跳转
                    AppUtils.jump2Next(mActivity, UserJobInfoAct.class, bundle, false);
                }
                break;
            case R.id.rl_profession:
                bundle = new Bundle();
                if (null != mTechAuthDetail) {
                    bundle.putString("from", "MyUserVerityDetailAct");//标记从哪个页面进入
                    // The product and profession pages get the same keys, "ProfessionId" and
                    // "other", and differ only in which values they carry.
                    bundle.putString("ProfessionId", mTechAuthDetail.getConcatBusiness());
                    bundle.putString("other", mTechAuthDetail.getConcatBusinessOther());
                }
                //跳转
                AppUtils.jump2Next(mActivity, UserProfessionAct.class, bundle, false);
                break;
            case R.id.rl_product:
                bundle = new Bundle();
                if (null != mTechAuthDetail) {
                    bundle.putString("from", "MyUserVerityDetailAct");//标记从哪个页面进入
                    bundle.putString("ProfessionId", mTechAuthDetail.getAdeptProduct());
                    bundle.putString("other", mTechAuthDetail.getAdeptProductOther());
                }
                //跳转
                AppUtils.jump2Next(mActivity, UserProductAct.class, bundle, false);
                break;
        }
    }

    /**
     * 请求基本信息
     */
    private void getAuthDetail() {
        // Shows the dialog here; both callbacks dismiss it.
        showDialog();
        // The user id is read with 0 as fallback and sent as a string.
        int userId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        HttpInfo info = NetMannger.getInstance().getAuthDetail(userId + "");

        OkHttpUtil.getDefault(mActivity).doPostAsync(info, new BaseCallBack2<TechAuthDetailBean>() {
            @Override
            public void onSuccess(HttpInfo info, TechAuthDetailBean bean) {
                dismissDialog();
                // Only code 10000000 with non-null data counts as success; any other reply shows
                // the server's msg.
                if (bean.getCode() == 10000000 && bean.getData() != null) {
                    // Both ID card images load at 320x320 with the same placeholder until they
                    // arrive.
                    ImageLoader.with(mGloabContext)
                            .url(bean.getData().getIdCardFrontImg())
                            .placeHolder(R.mipmap.loading_idcard)
                            .override(320, 320)
                            .into(idCardFrontImg);
                    ImageLoader.with(mGloabContext)
                            .url(bean.getData().getIdCardBackImg())
                            .placeHolder(R.mipmap.loading_idcard)
                            .override(320, 320)
                            .into(idCardBackImg);

                    // Stored for the row clicks in OnclickView.
                    mTechAuthDetail = bean.getData();
                    tv_address.setText(bean.getData().getAddress());
                    tv_nick.setText(bean.getData().getName());
                    tv_sex.setText(bean.getData().getSex());
                    tv_id_card.setText(bean.getData().getIdCardNumber());
                    tv_governWorkTime.setText(bean.getData().getGovernWorkTime());
                    tv_adeptProduct.setText(bean.getData().getAdeptProductText());
                    tv_concatBusiness.setText(bean.getData().getConcatBusinessText());
                    // An empty or null company is shown as "无".
                    if (!TextUtils.isEmpty(bean.getData().getWorkedCompany()))
                        tv_company.setText(bean.getData().getWorkedCompany());
                    else
                        tv_company.setText("无");
                    tv_workage.setText(bean.getData().getWorkYear());
                    tv_birthDate.setText(bean.getData().getBirthDate());

                    // Shows a count, not the names: "A,B,C" gives "已选地区3". When the value is empty
                    // tv_area keeps its earlier text.
                    if (!TextUtils.isEmpty(bean.getData().getAreaResponsibleName())) {
                        String[] split = bean.getData().getAreaResponsibleName().split(",");
                        tv_area.setText("已选地区" + split.length);
                    }

                } else {
                    ToastUtils.showToast(bean.getMsg());
                }

            }

            @Override
            public void onFailure(HttpInfo info) {
                // Closes the dialog on failure too, so the spinner does not stay up.
                dismissDialog();
                ToastUtils.showToast("获取详情失败");
            }
        });
    }


}
