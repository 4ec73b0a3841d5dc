/*
 * Backs a photo grid for feedback. It shows the stored image paths and, after them, a camera tile
 * that triggers the take-photo callback. The grid holds at most 6 tiles, and the camera tile is
 * dropped once 6 paths are present. Tapping an image opens it in a browser view, and its delete
 * button removes that path from the list the adapter was given.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.callbacks.OnTakePhotoCallBack;
import com.bridarex.zcassistant.utils.ImageBrowseUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.widgets.PhotoView;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.List;

public class FeedBackImgAdapter extends BaseAdapter {


    private Activity mActivity;
    /**
     * Holds the same list object passed to the constructor and returned by getList, so deletions
     * here are visible to the caller.
     */
    private List<String> mList_url;
    private OnTakePhotoCallBack mOnTakePhotoCallBack;//拍照回调
    private FragmentManager mFragmentManager;

    public FeedBackImgAdapter(Activity activity, List<String> mList_url, FragmentManager fragmentManager) {
        this.mActivity = activity;
        this.mList_url = mList_url;
        this.mFragmentManager = fragmentManager;
    }

    public void setmOnTakePhotoCallBack(OnTakePhotoCallBack mOnTakePhotoCallBack) {
        this.mOnTakePhotoCallBack = mOnTakePhotoCallBack;
    }

    public List<String> getList() {
        return mList_url;
    }

    @Override
    public int getCount() {
        // A null list gives 1 tile, the camera only. Six paths give 6 tiles with no camera tile.
        // Otherwise there is one extra tile: for example, 3 paths give 4 tiles, and the camera is
        // at position 3.
        return (null == mList_url) ? 1 : (mList_url.size() == 6 ? 6 : mList_url.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        // The path getView shows at this position; the camera tile after the images has none.
        return null != mList_url && mList_url.size() == 6 ? mList_url.get
                (position) : (null != mList_url && position < mList_url
                .size() ? mList_url.get
                (position) : null);
    }

    @Override
    public long getItemId(int position) {
        // With a null list, the single camera tile gets id 0.
        return null == mList_url ? 0 : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mActivity, R.layout.item_feedback_img_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        // The camera tile is the position equal to the list size, and it never shows a delete
        // button.
        if (isShowUploadItem(position)) {
            ImageLoader.with(mActivity).res(R.mipmap.xiangji_icon).into(viewHolder.pv);
            viewHolder.ibDel.setVisibility(View.GONE);
        } else {
            String path = mList_url.get(position);

            // Stored paths are relative: they are prefixed with the configured base image URL
            // before loading.
            ImageLoader.with(mActivity).url(SPUtils.getInstance().getBaseImgUrl() + path).into(viewHolder.pv);
            viewHolder.ibDel.setVisibility(View.VISIBLE);
        }

        viewHolder.pv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tile whose position equals the list size asks the callback to take a
                // photo. Tapping any other tile opens its image only if the path is non-empty.
                if (position == mList_url.size()) {
                    if (mOnTakePhotoCallBack != null) {
                        mOnTakePhotoCallBack.takePhoto();
                    }
                    //调用拍照程序
                } else {
                    if (!TextUtils.isEmpty(mList_url.get(position))) {
                        ImageBrowseUtil.imageBrowseUrl(viewHolder.pv, mList_url.get(position), mFragmentManager);
                    }
                }
            }
        });

        viewHolder.ibDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the path at the position captured when this row was bound. Calling
                // notifyDataSetChanged re-binds every tile with fresh positions, so the listeners
                // use the right index. If there were 6 paths, the count returns to 6 and the
                // camera tile reappears.
                mList_url.remove(position);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    //控制加载点击图片
    private boolean isShowUploadItem(int position) {
        int size = mList_url == null ? 0 : mList_url.size();
        return position == size;
    }



    /**
     * Field bindings are filled in by the ButterKnife bind call in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.pv_company_item)
        PhotoView pv;
        @BindView(R.id.ib_delete_company_item)
        ImageButton ibDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
