/*
 * Shows the real-name verification or training status passed in the launching Intent and lets the
 * user act on it. initData reads the "status" and "reason" extras into fields. It then sets the
 * title, two text lines, the action button label and a status image for statuses 1 to 5.
 * onViewClick reuses the stored status to choose what the action button does, so the button always
 * matches the screen drawn for that status.
 */
package com.bridarex.zcassistant.ui.activitys.userauth;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.UMengUtils;

public class MyUserVerityInfoAct extends BaseNoActivity {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_status)
    ImageView img_status;
    /**
     * Status code from the Intent, 0 when the extra is absent. Only 1 to 5 change the screen, and
     * it also selects the button action.
     */
    private int status;
    /**
     * Shown in red for statuses 2 and 5; Bundle.getString falls back to the fixed failure text
     * when the extra is missing.
     */
    private String reason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_verity_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // Without extras, status stays 0, reason stays null and the layout is shown unchanged.
        if (getIntent()!=null&&getIntent().getExtras()!=null) {
            status = getIntent().getExtras().getInt("status", 0);
            reason = getIntent().getExtras().getString("reason","没通过");

            // Any other status, such as the default 0, matches no case and keeps the layout's own
            // texts and image.
            switch (status) {
                case 1:
                    //待审核
                    tv_title.setText("认证审核中！");
                    tv_content.setText("1、您已提交认证");
                    tv_reason.setText("2、成功提交实名认证申请后，我司将在1-5个工作日(不含节假日)内进行审核");
                    tv_sure.setText("查看认证信息");
                    img_status.setBackgroundResource(R.mipmap.my_verity_checking);
                    break;
                case 2:
                    //审核不通过，显示失败原因
                    tv_title.setText("认证不通过！");
                    // The reason is spliced into HTML, so Html.fromHtml renders the label in grey
                    // and the reason after it in red; a reason of "photo blurry" appears as red
                    // text after the grey label.
                    String contentStr = "<font color='#414141'>审核失败原因：</font><font color='#FE0400'>"+reason+"</font>";
                    tv_content.setText(Html.fromHtml(contentStr));
                    // tv_reason gets this text but is hidden on the next line, so only the red
                    // reason line in tv_content is visible.
                    tv_reason.setText("您上传的身份证件不符合要求，请重新上传。");
                    tv_reason.setVisibility(View.GONE);
                    tv_sure.setText("重新提交认证");
                    img_status.setBackgroundResource(R.mipmap.my_verity_2);
                    break;
                case 3:
                    //审核通过
                    tv_title.setText("认证通过！");
                    tv_content.setVisibility(View.GONE);
                    tv_reason.setText("审核通过,您已经成为储备技师，请保持手机通畅，等待客服人员联系您。进行专业培训后可正常接单");
                    tv_sure.setText("查看认证信息");
                    img_status.setBackgroundResource(R.mipmap.my_verity_3);
                    break;
                case 4:
                    //培训通过
                    tv_title.setText("培训通过！");
                    tv_content.setVisibility(View.GONE);
                    tv_reason.setText("培训通过,您已经是官方认证的优秀合格的安装师傅了，你可以在我们平台接单赚钱了！");
                    tv_sure.setText("去接单");
                    img_status.setBackgroundResource(R.mipmap.my_verity_4);
                    break;
                case 5:
                    //培训不通过
                    tv_title.setText("培训不通过！");
                    String contentStr5 = "<font color='#414141'>培训不通过原因：</font><font color='#FE0400'>"+reason+"</font>";
                    // The roles are swapped here: tv_content holds the fixed notice and tv_reason
                    // the red reason.
                    tv_content.setText("在本次的培训中未能通过，我司将安排下一次培训，祝你早日通过培训！");
                    tv_reason.setText(Html.fromHtml(contentStr5));
                    // With the button hidden, onViewClick never receives a tv_sure click for
                    // status 5.
                    tv_sure.setVisibility(View.GONE);
                    img_status.setBackgroundResource(R.mipmap.my_verity_5);
                    break;
            }
        }
    }


    /**
     * Back always closes the screen; the button's action depends on the status read in initData.
     */
    @OnClick({R.id.back_btn,R.id.tv_sure})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_sure:
                // Posts MessageEvent 10014 on the event bus, then closes this screen.
                if (4==status){//培训通过，去接单
                    EventBusUtil.sendEvent(new MessageEvent<>(10014));
                    finish();
                    return;
                }
                // Opens the detail screen on top without finishing this one.
                if (1==status||3==status){//已提交/审核通过   > 查看认证信息
                    AppUtils.jump2Next(mActivity,MyUserVerityDetailAct.class);
                    return;
                }
                // Logs an analytics event, then reopens the submission form with "from" set to
                // "ReAgain".
                if (2==status){//审核不通过     > 重新提交认证
                    UMengUtils.mobClick(mActivity,"register_info_resubmit");
                    Bundle bundle = new Bundle();
                    bundle.putString("from","ReAgain");
                    AppUtils.jump2Next(mActivity, UserVerityAct.class,bundle,false);
                    return;
                }
                // Other statuses, such as 0, make the button do nothing.
                break;
        }
    }

}
