/*
 * Camera screen that reads either a licence plate or a VIN through the EasyPRPreView preview; the
 * "OcrType" intent extra picks which. The shutter button asks the preview to recognize, and the
 * JSON answer comes back in onRecognized and is parsed into CarNoOrcBean. On success the first
 * recognized text is posted as event 10006 and the activity finishes. Failures are reported with
 * toasts and the camera stays open for another try. The activity's start, stop and destroy
 * callbacks are passed on to the preview, and a separate button toggles the flash.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.ocr.EasyPrBiz;
import com.bridarex.ocr.util.FlashLightUtils;
import com.bridarex.ocr.view.EasyPRPreSurfaceView;
import com.bridarex.ocr.view.EasyPRPreView;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.models.CarNoOrcBean;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.utils.DensityUtils;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.GsonUtil;
import com.bridarex.zcassistant.utils.ToastUtils;

import java.util.List;

public class CarNoOcrActvity extends BaseNoActivity {
    @BindView(R.id.preSurfaceView)
    EasyPRPreView easyPRPreView;

    @BindView(R.id.btnShutter)
    Button btnShutter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.flash_light)
    ImageView flash_light;

    /**
     * Flash state as last set from this screen; it starts off and flips on each tap of the flash
     * button.
     */
    private boolean isFlash = false;
    private int type = 0;

    @Override
    public void initView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is 4/14 of the screen height minus 40dp. With a 1920px screen and 40dp as
        // 120px, 1920*4/14 = 548, so the margin is 428. Multiplying before dividing matters: 4/14
        // alone is 0 in integer arithmetic.
        int coreHeight = DensityUtils.getScreenHeight(mGloabContext) * 4 / 14;
        int textHeight = DensityUtils.dip2px(mGloabContext, 40);
        int marginTop = coreHeight - textHeight;
        layoutParams.topMargin = marginTop;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        title.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        // 19: licence plate, 2007: VIN
        type = getIntent().getExtras().getInt("OcrType", 19);
        // The launching intent must carry extras. A type other than 19 or 2007 matches neither
        // branch, so the title text and the preview's OCR type and mask frame are not set here.
        if (type == 19) {
            title.setText("请对准车牌号码,并且在线框范围内");
            easyPRPreView.setOcrType(19);
            easyPRPreView.setMastLayerFrame(EasyPrBiz.getDefRectFrame(mGloabContext));
        } else if (type == 2007) {
            title.setText("请对前面挡风玻璃,汽车铭牌和行驶证上的车架号");
            easyPRPreView.setOcrType(2007);
            easyPRPreView.setMastLayerFrame(EasyPrBiz.getDefVinRectFrame(mGloabContext));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preview follows the activity lifecycle; the null check skips the call whenever the
        // bound field is null.
        if (null != easyPRPreView) {
            easyPRPreView.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != easyPRPreView) {
            easyPRPreView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy is forwarded after the base class has run its own onDestroy.
        if (null != easyPRPreView) {
            easyPRPreView.onDestroy();
        }
    }


    @OnClick({R.id.back_btn, R.id.flash_light_btn})
    public void OnClickView(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.flash_light_btn) {
            // The icon and FlashLightUtils both take the new value, so the first tap shows the
            // selected icon and passes true.
            isFlash = !isFlash;
            if (isFlash) {
                flash_light.setImageResource(R.mipmap.flash_camera_sel_btn);
            } else {
                flash_light.setImageResource(R.mipmap.flash_camera_btn);
            }
            FlashLightUtils.isLightEnable(isFlash);
        }
    }


    @Override
    public void setListener() {
        easyPRPreView.setRecognizedListener(new EasyPRPreSurfaceView.OnRecognizedListener() {
            @Override
            public void onRecognized(String result) {
                // A result that does not parse to a bean is ignored with no feedback.
                CarNoOrcBean carNoOrcBean = GsonUtil.GsonToBean(result, CarNoOrcBean.class);
                if (carNoOrcBean != null) {
                    int code = carNoOrcBean.getCode();
                    // A top-level code of -2 stops here with a toast of the server message, or
                    // "系统错误" when that message is null or empty.
                    if (code == -2) {
                        Object msg = carNoOrcBean.getMsg();
                        ToastUtils.showToast(msg == null || msg.equals("") ? "系统错误" : (String) msg);
                        return;
                    }
                    CarNoOrcBean.DataBean dataBean = carNoOrcBean.getData();
                    if (dataBean != null) {
                        CarNoOrcBean.DataBean.MessageBean messageBean = dataBean.getMessage();
                        // Data without a message object counts as a failed recognition.
                        int status = messageBean == null ? -1 : messageBean.getStatus();
                        // Success needs a status of 0 or more and a non-empty first item in the
                        // first card; that item's content is the only value sent back.
                        if (status >= 0) {
                            List<CarNoOrcBean.DataBean.CardsinfoBean> cardsinfoBeans = dataBean.getCardsinfo();
                            if (cardsinfoBeans != null && !cardsinfoBeans.isEmpty()) {
                                List<CarNoOrcBean.DataBean.CardsinfoBean.ItemsBean> itemsBeans = cardsinfoBeans.get(0).getItems();
                                if (itemsBeans != null && !itemsBeans.isEmpty()) {
                                    String content = itemsBeans.get(0).getContent();
                                    if (content != null && !content.equals("")) {
                                        // Event 10006 carries the text to listeners on the event
                                        // bus, and finish then closes the camera.
                                        EventBusUtil.sendEvent(new MessageEvent<>(10006, content));
                                        finish();
                                    }
                                    // Once an item list exists, empty content returns here with no
                                    // toast, so the user sees nothing and can shoot again.
                                    return;
                                }
                            }
                        }
                        // Reached when the status is negative, or when a non-negative status had
                        // no cards or items. That second case falls to default and shows "识别失败",
                        // the same toast as -1 and any unlisted code.
                        switch (status) {
                            case -1:
                                ToastUtils.showToast("识别失败");
                                break;
                            case -2:
                                ToastUtils.showToast("车牌号不存在");
                                break;
                            case -3:
                                ToastUtils.showToast("服务次数不足");
                                break;
                            default:
                                ToastUtils.showToast("识别失败");
                                break;
                        }
                    }
                }
            }
        });
        btnShutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts recognition; the outcome arrives later through the listener above.
                easyPRPreView.recognize();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carno_layout;
    }
}
