/*
 * Binds one row per technician device on a removal order: device type, serial, provider and
 * position, a button that opens the removal confirmation images, a three-way result radio group
 * and a nested grid of uploaded images. The host passes a FragmentManager through
 * setFragmentManager. Both the image browser and each nested UploadDeviceImgAdapter receive it, so
 * it should be set before rows bind. Radio taps go through the base adapter's child click
 * callback, and the stored selected value decides which radio is checked on bind.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.TakepartOrderBean;
import com.bridarex.zcassistant.models.UploadDeviceImgBean;
import com.bridarex.zcassistant.utils.ImageBrowseUtil;
import com.bridarex.zcassistant.utils.StringUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TakePartOrderAdapter extends BaseQuickAdapter<TakepartOrderBean.DataBean.TechnicianDeviceListBean, BaseViewHolder> {


    /**
     * Null until setFragmentManager is called, and nested adapters built before that keep the
     * value they were given.
     */
    private FragmentManager fragmentManager;


    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public TakePartOrderAdapter(@Nullable List<TakepartOrderBean.DataBean.TechnicianDeviceListBean> data) {
        super(R.layout.item_takepair_order_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TakepartOrderBean.DataBean.TechnicianDeviceListBean item) {

        int deviceType = item.getDeviceType();
        // Type 1 is wireless, 0 is wired, and every other value counts as other devices.
        if (deviceType == 1) {
            helper.setText(R.id.tv_device_type, "无线设备:");
        } else if (deviceType == 0) {
            helper.setText(R.id.tv_device_type, "有线设备:");
        }
        else {
            helper.setText(R.id.tv_device_type, "其他设备:");
        }

        helper.setText(R.id.tv_device_sn,item.getDeviceSn());
        helper.setText(R.id.tv_deviceProvider,item.getDeviceProvider());
        // The literal text "null" and a null or empty value all end up as an empty position label.
        if (!TextUtils.isEmpty(item.getDevicePosition()) && item.getDevicePosition().equals("null")){
            helper.setText(R.id.tv_device_position,"");
        }else {
            helper.setText(R.id.tv_device_position,TextUtils.isEmpty(item.getDevicePosition())?"":item.getDevicePosition());
        }

        // The listener is replaced on every bind and captures this row's bean, so a tap reads that
        // bean's current installConfirm.
        helper.getView(R.id.check_order_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String installConfirm = item.getInstallConfirm();
                if (installConfirm == null || installConfirm.equals("")){
                    ToastUtils.showToast("没有拆机单");
                }else {
                    // StringUtils.getStringList splits installConfirm into the URL list for the
                    // image browser. A null or empty result gets the same toast as a missing
                    // value.
                    List<String> urls = StringUtils.getStringList(installConfirm);
                    if (urls == null || urls.isEmpty()){
                        ToastUtils.showToast("没有拆机单");
                        return;
                    }
                    ImageBrowseUtil.imageBrowseMoreUrlWithType(urls, 1,fragmentManager);
                }
            }
        });
        helper.addOnClickListener(R.id.radio_success);
        helper.addOnClickListener(R.id.radio_fail);
        helper.addOnClickListener(R.id.remove_type3);
        // A selected value of 1 checks success, 2 checks fail, and 0 or any other value checks the
        // third option.
        int selected = item.getSelected();
        if (selected == 1){
            helper.setChecked(R.id.radio_success,true);
        }else if (selected == 2){
            helper.setChecked(R.id.radio_fail,true);
        }else {
            helper.setChecked(R.id.remove_type3,true);
        }

        List<UploadDeviceImgBean> upload = item.getUpload();
        // A new nested adapter is built on each bind. Its parent position ties uploads back to
        // this row. Without uploads, gv_grid is emptied.
        if (upload != null && !upload.isEmpty()) {
            // mContext is cast to Activity, so this adapter must be attached with an Activity
            // context. The nested adapter gets the FragmentManager held at this moment.
            UploadDeviceImgAdapter adapter = new UploadDeviceImgAdapter((Activity) mContext, upload,fragmentManager);
            adapter.setOtherPosition(0);
            adapter.setDesc(false);
            adapter.setMax(6);
            adapter.setParentPosition(helper.getLayoutPosition());
            helper.setAdapter(R.id.gv_grid, adapter);
        } else {
            helper.setAdapter(R.id.gv_grid, null);
        }

    }




}
