/*
 * Shows a list of photo slots for one device entry, where each slot is either an uploaded image or
 * a camera placeholder, and lets the user view, request or delete a photo. getView picks the
 * caption by position: slot 0 has a fixed caption, slot 1 a caption chosen by the bean's descType,
 * and the rest use the bean's own text. Tapping an empty clickable slot records parentPosition in
 * Constants.mSelectPosition and then posts event 10015 with the slot index. Deleting either blanks
 * a fixed slot or removes an extra group photo, topping the list up with an empty placeholder when
 * it was full.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.models.UploadDeviceImgBean;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.utils.ImageBrowseUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.widgets.PhotoView;
import com.orhanobut.logger.Logger;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.List;

public class UploadDeviceImgAdapter extends BaseAdapter {
    private Activity mActivity;
    private FragmentManager mFragmentManager;
    private List<UploadDeviceImgBean> mList_url;
    /**
     * Slots before this index are fixed and are only blanked on delete; the slot at this index and
     * the ones after it are removed instead.
     */
    private int otherPosition = 0;//其他合照的位置
    /**
     * Copied into each placeholder bean created on delete; getView itself reads each bean's own
     * flag, not this field.
     */
    private boolean isShowDesc = true;//是否显示图片描述
    /**
     * Compared with the list size on delete, where a size equal to max counts as a full list.
     */
    private int max;//最多要上传的图片的数量
    /**
     * Index of the outer row that owns this adapter; written into Constants.mSelectPosition and
     * into placeholder beans so a slot can be traced back to its row.
     */
    private int parentPosition; // 父控件位置

    /**
     * Replaces the contents in place instead of swapping the reference, so the list handed to the
     * constructor changes too; nothing is redrawn here, so the caller must call
     * notifyDataSetChanged.
     */
    public void setList_url(List<UploadDeviceImgBean> mList_url) {
        if (!this.mList_url.isEmpty()) {
            this.mList_url.clear();
        }
        this.mList_url.addAll(mList_url);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setDesc(boolean desc) {
        isShowDesc = desc;
    }

    public void setOtherPosition(int otherPosition) {
        this.otherPosition = otherPosition;
    }

    public void setParentPosition(int position) {
        parentPosition = position;
    }

    /**
     * Returns the backing list itself, so changes made by the caller show up in the adapter.
     */
    public List<UploadDeviceImgBean> getList() {
        return mList_url;
    }

    /**
     * The list is kept by reference and later changed by setList_url and the delete button; it
     * must not be null because getCount calls size on it.
     */
    public UploadDeviceImgAdapter(Activity mActivity, List<UploadDeviceImgBean> mList,
            FragmentManager mFragmentManager) {
        this.mActivity = mActivity;
        this.mList_url = mList;
        this.mFragmentManager = mFragmentManager;
    }

    @Override
    public int getCount() {
        return mList_url.size();
    }

    @Override
    public Object getItem(int position) {
        return mList_url.get(position);
    }

    /**
     * Ids are just positions, so they shift whenever an item is deleted.
     */
    @Override
    public long getItemId(int position) {
        return mList_url == null ? 0 : position;
    }

    /**
     * Reuses the ViewHolder stored in the tag when convertView is recycled, then rebinds caption,
     * image and delete button and installs new click listeners that capture this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_device_img_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.ibDel = convertView.findViewById(R.id.ib_delete_install_item);
            viewHolder.pv = convertView.findViewById(R.id.install_img);
            viewHolder.desc = convertView.findViewById(R.id.install_img_desc);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Visibility follows the bean's own isDesc flag, not the adapter's isShowDesc field.
        if (mList_url.get(position).isDesc()) {// 显示文字
            viewHolder.desc.setVisibility(View.VISIBLE);
        } else {
            viewHolder.desc.setVisibility(View.GONE);
        }
        if (position == 0) {// 固定位置 前两个
            String urlImg = mList_url.get(position).getUrlImg();
            Logger.e("UploadCarPic ==" + "urlImg 1 ==" + urlImg);
            viewHolder.desc.setText("上传安装位置照片");
            // A null or empty path shows the camera icon and hides delete, since there is nothing
            // to remove; otherwise the relative path is appended to the base image URL and loaded
            // at 320 by 480.
            if (urlImg == null || urlImg.equals("")) {
                ImageLoader.with(mActivity).res(R.mipmap.xiangji_icon).into(viewHolder.pv);
                viewHolder.ibDel.setVisibility(View.GONE);
            } else {
                ImageLoader.with(mActivity)
                        .override(320, 480)
                        .url(SPUtils.getInstance().getBaseImgUrl() + urlImg)
                        .into(viewHolder.pv);
                viewHolder.ibDel.setVisibility(View.VISIBLE);
            }
        } else if (position == 1) {
            String urlImg = mList_url.get(position).getUrlImg();
            Logger.e("UploadCarPic ==" + "urlImg 2 ==" + urlImg);
            // descType 1 selects the other-group-photo caption; any other value falls through to
            // the device-group-photo caption.
            if (mList_url.get(position).getDescType() == 1) {//合照
                viewHolder.desc.setText("上传其他合照");
            } else {//设备合照
                viewHolder.desc.setText("上传设备合照");
            }
            if (urlImg == null || urlImg.equals("")) {
                ImageLoader.with(mActivity).res(R.mipmap.xiangji_icon)
                        .into(viewHolder.pv);
                viewHolder.ibDel.setVisibility(View.GONE);
            } else {
                ImageLoader.with(mActivity)
                        .override(320, 480)
                        .url(SPUtils.getInstance().getBaseImgUrl() + urlImg)
                        .into(viewHolder.pv);
                viewHolder.ibDel.setVisibility(View.VISIBLE);
            }
        } else {
            String urlImg = mList_url.get(position).getUrlImg();
            Logger.e("UploadCarPic ==" + "urlImg " + position + " ==" + urlImg);
            // From index 2 on, the caption comes from the bean.
            viewHolder.desc.setText(mList_url.get(position).getDesc());
            if (urlImg == null || urlImg.equals("")) {
                ImageLoader.with(mActivity).res(R.mipmap.xiangji_icon)
                        .into(viewHolder.pv);
                viewHolder.ibDel.setVisibility(View.GONE);
            } else {
                ImageLoader.with(mActivity)
                        .override(320, 480)
                        .url(SPUtils.getInstance().getBaseImgUrl() + urlImg)
                        .into(viewHolder.pv);
                viewHolder.ibDel.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are replaced on every bind, so a recycled view always acts on the position it
        // was last bound to.
        viewHolder.pv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadDeviceImgBean mDeviceImgBean = mList_url.get(position);
                String url = mDeviceImgBean.getUrlImg();
                // An uploaded image opens in the single-image browser; an empty slot reacts only
                // when its bean is marked clickable.
                if (!TextUtils.isEmpty(url)) {
                    ImageBrowseUtil.imageBrowseSingleUrl(SPUtils.getInstance().getBaseImgUrl() + url, 1,
                            mFragmentManager);
                } else if (mDeviceImgBean.isClick()) {
                    // Set before the event is posted, so the handler of 10015 can read which outer
                    // row the requested slot index belongs to.
                    Constants.mSelectPosition = parentPosition;
                    EventBusUtil.sendEvent(new MessageEvent<>(10015,
                            Integer.valueOf(position)));
                }
            }
        });
        viewHolder.ibDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before any add or remove, so the full-list checks below use the size at the
                // moment of the tap.
                int pageSize = mList_url.size();
                Constants.mSelectPosition = parentPosition;
                // Fixed slot: the bean stays and only its path is cleared, so the slot turns back
                // into a placeholder.
                if (position < otherPosition) {// 设备安装位置合照图片
                    UploadDeviceImgBean bean = mList_url.get(position);
                    bean.setUrlImg("");
                } else if (position == otherPosition) {// 其他合照图片
                    // When the first extra slot is also the last item, it is blanked rather than
                    // removed, so one slot stays after the fixed ones.
                    if ((pageSize - 1) == position) { // 最后一个
                        UploadDeviceImgBean bean = mList_url.get(position);
                        bean.setUrlImg("");
                    } else {// 删除其他合照后合照进行重新排序
                        // Example with max 5 and otherPosition 2: five beans with an image at
                        // index 4; deleting index 2 appends a blank bean (size 6), then removes
                        // index 2, leaving the images shifted down and a blank slot at index 4.
                        // Appending at the end first keeps position pointing at the same bean.
                        if (pageSize == max && !TextUtils.isEmpty(mList_url.get(max - 1)
                                .getUrlImg())) {

                            UploadDeviceImgBean bean = new UploadDeviceImgBean();
                            bean.setPosition(parentPosition);
                            bean.setDesc("上传其他合照");
                            bean.setUrlImg("");
                            bean.setDesc(isShowDesc);
                            bean.setClick(true);
                            mList_url.add(bean);
                        }
                        mList_url.remove(position);
                    }
                } else {// 其他合照图片
                    // Same top-up and removal for slots after otherPosition; if the last slot was
                    // already blank, the list just shrinks by one.
                    if (pageSize == max && !TextUtils.isEmpty(mList_url.get(max - 1)
                            .getUrlImg())) {
                        UploadDeviceImgBean bean = new UploadDeviceImgBean();
                        bean.setPosition(parentPosition);
                        bean.setDesc("上传其他合照");
                        bean.setUrlImg("");
                        bean.setDesc(isShowDesc);
                        bean.setClick(true);
                        mList_url.add(bean);
                    }
                    mList_url.remove(position);
                }
                // Redraws every row, which also rebinds the listeners to the shifted positions.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Holds the three child views of one row so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        PhotoView pv;
        ImageButton ibDel;
        TextView desc;
    }
}
