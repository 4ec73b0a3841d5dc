/*
 * Shows and edits the job part of a technician verification form inside a hosting UserVerityAct.
 * When the view is created, it copies the shared TechnicianAuthDetailBO held by that activity into
 * seven labels. Each row click opens a picker activity and passes it the current values in a
 * Bundle. Pickers report back through EventBus: addInfo gets a SelectIWorkAge event, picks the
 * field by its type code, updates the label and writes the same values into the shared object. The
 * fragment keeps no copy of the data, so every read and write goes through getAuthDetail to
 * whatever object the activity holds at that moment.
 */
package com.bridarex.zcassistant.ui.fragments.userauth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseLazyFragment;
import com.bridarex.zcassistant.models.BaseBean.EventEntity;
import com.bridarex.zcassistant.models.TechnicianAuthDetailBO;
import com.bridarex.zcassistant.ui.activitys.userauth.DisposeTimeAct;
import com.bridarex.zcassistant.ui.activitys.userauth.SelectAddressAct;
import com.bridarex.zcassistant.ui.activitys.userauth.SelectAreaAct;
import com.bridarex.zcassistant.ui.activitys.userauth.SelectProvinceAct;
import com.bridarex.zcassistant.ui.activitys.userauth.UserJobInfoAct;
import com.bridarex.zcassistant.ui.activitys.userauth.UserProductAct;
import com.bridarex.zcassistant.ui.activitys.userauth.UserProfessionAct;
import com.bridarex.zcassistant.ui.activitys.userauth.UserVerityAct;
import com.bridarex.zcassistant.ui.activitys.userauth.UserWorkAgeAct;
import com.bridarex.zcassistant.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserJobVerityFragment extends BaseLazyFragment {

    /**
     * The labels are set by UserJobVerityFragment_ViewBinding when the view is bound and are set
     * back to null on unbind, so they can only be used between those two points.
     */
    @BindView(R.id.tv_job_year)
    TextView  tv_job_year;
    @BindView(R.id.tv_product)
    TextView  tv_product;
    @BindView(R.id.tv_profession)
    TextView  tv_profession;
    @BindView(R.id.tv_service)
    TextView  tv_service;
    @BindView(R.id.tv_job)
    TextView  tv_job;
    @BindView(R.id.tv_address)
    TextView  tv_address;
    @BindView(R.id.tv_workday)
    TextView  tv_workday;

    /**
     * Returns a new instance with no arguments; all form data comes from the host activity, not
     * from fragment arguments.
     */
    public static UserJobVerityFragment getInstance() {
        return new UserJobVerityFragment();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_verity_layout;
    }

    @Override
    protected void initView() {
        // Fills the labels from the shared detail each time the view is created; later changes
        // arrive through addInfo.
        initEditInfo();
    }

    /**
     * A label is replaced only when its field is non-empty, otherwise it keeps its layout text;
     * with no detail object nothing is changed.
     */
    private void initEditInfo(){
        if(getAuthDetail() != null){
            if(!TextUtils.isEmpty(getAuthDetail().getGovernWorkTime())){
                tv_workday.setText(getAuthDetail().getGovernWorkTime());
            }else{
                // With no stored work time, a default every-day 8:00-18:00 schedule is written
                // into the shared object as well as shown, so the object holds a schedule even if
                // the time picker is never opened; the stored form is comma-separated days plus
                // the time, while the label is a shorter summary.
                getAuthDetail().setGovernWorkTime( "星期一,星期二,星期三,星期四,星期五,星期六,星期日,8:00-18:00");
                tv_workday.setText( "周一至周天 8:00-18:00");
            }

            if(!TextUtils.isEmpty(getAuthDetail().getAddress())){
                tv_address.setText(getAuthDetail().getAddress());
            }

            if(!TextUtils.isEmpty(getAuthDetail().getWorkedCompany())){
                tv_job.setText(getAuthDetail().getWorkedCompany());
            }

            if(!TextUtils.isEmpty(getAuthDetail().getAreaResponsible())){
                String responsibleArea = getAuthDetail().getAreaResponsible();
                if(!TextUtils.isEmpty(responsibleArea)){
                    // Only a count of the comma-separated area ids is shown: for example
                    // "11,12,13" splits into three parts and the label ends in 3.
                    String[] areas = responsibleArea.split( ",");
                    tv_service.setText("已选地区"+areas.length);
                }
            }

            if(!TextUtils.isEmpty(getAuthDetail().getConcatBusinessText())){
                tv_profession.setText(getAuthDetail().getConcatBusinessText());
            }

            if(!TextUtils.isEmpty(getAuthDetail().getAdeptProductText())){
                tv_product.setText(getAuthDetail().getAdeptProductText());
            }
            if(!TextUtils.isEmpty(getAuthDetail().getWorkYear())){
                tv_job_year.setText(getAuthDetail().getWorkYear());
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Each row opens its picker with the values now in the shared object so the picker can
     * preselect them; with a null detail object most rows still open with an empty Bundle.
     */
    @OnClick({R.id.rl_product,R.id.rl_job,R.id.rl_profession,R.id.rl_job_year, R.id.rl_province, R.id.rl_dispose, R.id.rl_service})
    public void OnclickView(View view) {
        switch (view.getId()) {
            case R.id.rl_product:
                ///产品
                Bundle pArgs = new Bundle();
                if(getAuthDetail() != null){
                    // The product row reuses the ProfessionId and other keys that the profession
                    // row uses, but fills them with product values.
                    pArgs.putString("ProfessionId",getAuthDetail().getAdeptProduct());
                    pArgs.putString("other",getAuthDetail().getAdeptProductOther());
                }
                AppUtils.jump2Next(mActivity, UserProductAct.class, pArgs, false);
                break;
            case R.id.rl_job:
                /// 任职信息
                Bundle jArgs = new Bundle();
                if(getAuthDetail() != null){
                    jArgs.putString("workedCompany",getAuthDetail().getWorkedCompany());
                    jArgs.putString("entryTime",getAuthDetail().getEntryTime());
                    jArgs.putString("dimissionTime",getAuthDetail().getDimissionTime());
                }

                AppUtils.jump2Next(mActivity, UserJobInfoAct.class, jArgs, false);
                break;
            case R.id.rl_profession:
                //服务专业
                Bundle bArgs = new Bundle();
                if(getAuthDetail() != null){
                    bArgs.putString("ProfessionId",getAuthDetail().getConcatBusiness());
                    bArgs.putString("other",getAuthDetail().getConcatBusinessOther());
                }
                AppUtils.jump2Next(mActivity, UserProfessionAct.class, bArgs, false);
                break;
            case R.id.rl_job_year:
                // 工龄
                Bundle args = new Bundle();
                if(getAuthDetail() != null){
                    args.putString( "workAge", getAuthDetail().getWorkYear());
                }
                AppUtils.jump2Next(mActivity, UserWorkAgeAct.class, args, false);
                break;
            case R.id.rl_province:
                // 现居地
                AppUtils.jump2Next(mActivity, SelectAddressAct.class);
                break;
            case R.id.rl_dispose:
                //处理时间
                Bundle dargs = new Bundle();
                if(getAuthDetail() != null){
                    dargs.putString("dispose",getAuthDetail().getGovernWorkTime());
                }
                AppUtils.jump2Next(mActivity, DisposeTimeAct.class,dargs,false);
                break;
            case R.id.rl_service:
                // 负责区域
                Bundle areaArgs = new Bundle();
                // With areas already chosen, the area picker opens directly with the stored
                // province, city and area ids and names; with none it starts at province
                // selection, and with a null detail object neither opens.
                if(getAuthDetail() != null){
                    if(!TextUtils.isEmpty(getAuthDetail().getAreaResponsible())){
                        areaArgs.putString("provinceName",getAuthDetail().getProvinceResponsibleName());
                        areaArgs.putString("cityName",getAuthDetail().getCityResponsibleName());
                        areaArgs.putString("AreaId",getAuthDetail().getAreaResponsible());
                        areaArgs.putString("cityId",getAuthDetail().getCityResponsibleId());
                        areaArgs.putString("provinceId",getAuthDetail().getProvinceResponsibleId());
                        AppUtils.jump2Next(mActivity, SelectAreaAct.class,areaArgs,false);
                    }else{
                        AppUtils.jump2Next(mActivity, SelectProvinceAct.class,areaArgs,false);
                    }
                }

                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so labels can be set directly. The type code selects the field: 1
     * work years, 2 products, 3 professions, 4 responsible areas, 5 employment, 6 address, 7 work
     * time; any other code is ignored. Labels change even when the detail object is null, but
     * shared data only when it exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addInfo(EventEntity.SelectIWorkAge event) {
        switch (event.getType()) {
            case 6:
                tv_address.setText(event.getAddress());
                if(getAuthDetail() != null){
                    getAuthDetail().setAddress(event.getAddress());
                    getAuthDetail().setProvince(event.getProvince());
                    getAuthDetail().setCity(event.getCity());
                    getAuthDetail().setArea(event.getArea());
                    // Coordinates are copied from the event's location so that the stored address
                    // carries latitude and longitude.
                    getAuthDetail().setAddressLat(event.getLocation().latitude);
                    getAuthDetail().setAddressLng(event.getLocation().longitude);
                }
                break;
            case 7:
                // Display and storage use different separators: workDay "D" and workTime "T" show
                // as "D T" but are stored as "D,T", which matches the comma format of the default
                // set in initEditInfo.
                tv_workday.setText(event.getWorkDay()+" "+event.getWorkTime());
                if(getAuthDetail() != null){
                    getAuthDetail().setGovernWorkTime(event.getWorkDay()+","+event.getWorkTime());
                }
                break;
            case 5:
                String companyend = event.getCompanyend();
                String companyName = event.getCompanyName();
                String companyStart = event.getCompanyStart();
                tv_job.setText(companyName);
                if(getAuthDetail() != null){
                    getAuthDetail().setWorkedCompany(companyName);
                    getAuthDetail().setDimissionTime(companyend);
                    getAuthDetail().setEntryTime(companyStart);
                }
                break;
            case 4:
                String ids = event.getIds();
                // An empty id list leaves the label as it was, while the shared object still
                // receives the empty value below.
                if(!TextUtils.isEmpty(ids)){
                    String[] areas = ids.split( ",");
                    if(areas.length > 0){
                        tv_service.setText("已选地区"+areas.length);
                    }

                }
                if(getAuthDetail() != null){
                    getAuthDetail().setAreaResponsible(ids);
                    getAuthDetail().setCityResponsibleId(event.getCity());
                    getAuthDetail().setProvinceResponsibleId(event.getProvince());
                    getAuthDetail().setCityResponsibleName(event.getCityName());
                    getAuthDetail().setProvinceResponsibleName(event.getProvinceName());
                }
                break;
            case 3:
                // The label falls back to the free-text other value when no listed item is chosen;
                // text and other are stored separately, so both can be passed back to the picker.
                if(!TextUtils.isEmpty( event.getContent())){
                    tv_profession.setText(event.getContent());
                }else{
                    tv_profession.setText( event.getOther());
                }
                String professionId = event.getIds();
                if(getAuthDetail() != null){
                    getAuthDetail().setConcatBusiness(professionId);
                    getAuthDetail().setConcatBusinessText(event.getContent() );
                    getAuthDetail().setConcatBusinessOther(event.getOther() );
                }
                break;
            case 2:
                // Same fallback as the profession case, here for products.
                if(!TextUtils.isEmpty( event.getContent())){
                    tv_product.setText(event.getContent());
                }else{
                    tv_product.setText( event.getOther());
                }
                String productId = event.getIds();
                if(getAuthDetail() != null){
                    getAuthDetail().setAdeptProduct(productId);
                    getAuthDetail().setAdeptProductText(event.getContent());
                    getAuthDetail().setAdeptProductOther(event.getOther() );
                }
                break;
            case 1:
                tv_job_year.setText(event.getContent());
                String content = event.getContent();
                if(getAuthDetail() != null){
                    getAuthDetail().setWorkYear(content);
                }
                break;
        }
    }

    /**
     * Casts the host to UserVerityAct on every call, so attaching this fragment to any other
     * activity throws ClassCastException.
     */
    private TechnicianAuthDetailBO getAuthDetail(){
        return ((UserVerityAct)mActivity).getAuthDetail();
    }
}
