/*
 * Backs a list-style view with a replaceable list of image keys. getView loads each key through
 * ImageLoader with SPUtils' base image URL in front. A tap hands the bare key and the given
 * fragment manager to ImageBrowseUtil.
 */
package com.bridarex.zcassistant.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.utils.ImageBrowseUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.widgets.PhotoView;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of one feedback's pictures (image server keys); a tap shows the picture full screen.
 */
public class ImagePicAdapter extends BaseAdapter {

    private Context mContext;
    private FragmentManager mFragmentManager;
    /**
     * Owned by the adapter; setData copies the given keys in, so later changes to the caller's
     * list do not show until setData runs again.
     */
    private List<String> mList_url = new ArrayList<>();

    public ImagePicAdapter(Context context, FragmentManager fragmentManager) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
    }

    public void setData(List<String> list) {
        mList_url.clear();
        mList_url.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList_url.size();
    }

    @Override
    public Object getItem(int position) {
        return mList_url.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as it is, so the image and the click listener are set again
        // for every position it shows.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_image_pic_layout, parent, false);
        }
        final PhotoView pv = (PhotoView) view.findViewById(R.id.pv_pic_item);
        final String url = mList_url.get(position);
        ImageLoader.with(mContext).url(SPUtils.getInstance().getBaseImgUrl() + url).into(pv);
        pv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageBrowseUtil.imageBrowseUrl(pv, url, mFragmentManager);
            }
        });
        return view;
    }
}
