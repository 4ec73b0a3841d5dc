/*
 * Opens a full-screen picture viewer. Each entry point hands its URLs to show as a list. show
 * completes relative paths, stores the list in the arguments of a new ImageBrowseDialog and adds
 * it to the given FragmentManager. The fragment rebuilds the list in onCreateView and lays out a
 * black FrameLayout with a ViewPager filling it and a page counter over it. The pager's adapter
 * makes one PhotoView per page and loads the picture into it through ImageLoader.
 */
package com.bridarex.zcassistant.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridarex.zcassistant.widgets.PhotoView;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片浏览: shows pictures full screen over the current screen, one page each, with the page
 * number at the bottom; a tap closes it. A path without a scheme is a key on the image server
 * and gets the stored image base URL in front.
 */
public class ImageBrowseUtil {

    /**
     * Tag under which the dialog fragment is added to the FragmentManager.
     */
    private static final String TAG = "ImageBrowse";

    /**
     * The picture a thumbnail shows (url as stored in the list behind the thumbnail).
     */
    public static void imageBrowseUrl(View view, String url, FragmentManager fragmentManager) {
        // The single URL is wrapped in an immutable one-element list, which show only reads.
        show(Collections.singletonList(url), fragmentManager);
    }

    /**
     * One picture; type 1 are the order pictures.
     */
    public static void imageBrowseSingleUrl(String url, int type, FragmentManager fragmentManager) {
        // Same path as above: a one-element list, so the viewer opens with the counter at 1/1.
        show(Collections.singletonList(url), fragmentManager);
    }

    /**
     * Several pictures (e.g. the pages of a confirmation slip); type 1 are the order pictures.
     */
    public static void imageBrowseMoreUrlWithType(List<String> urls, int type, FragmentManager fragmentManager) {
        // The list order becomes the page order, with the first URL shown first.
        show(urls, fragmentManager);
    }

    /**
     * startsWith("http") lets both http and https addresses through unchanged; any other value is
     * appended to the base image URL, e.g. "a/b.jpg" becomes that base followed by "a/b.jpg".
     */
    private static void show(List<String> urls, FragmentManager fragmentManager) {
        ArrayList<String> fullUrls = new ArrayList<>();
        for (String url : urls) {
            fullUrls.add(url.startsWith("http") ? url : SPUtils.getInstance().getBaseImgUrl() + url);
        }
        ImageBrowseDialog dialog = new ImageBrowseDialog();
        Bundle args = new Bundle();
        // The list goes through the fragment's arguments, which the framework restores when it
        // recreates the fragment, so the pages survive that.
        args.putStringArrayList("urls", fullUrls);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * The full-screen pager.
     */
    public static class ImageBrowseDialog extends DialogFragment {

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // setStyle has to come before the fragment creates its dialog, so it is called here to
            // get the black full-screen theme with no title.
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The list comes from the arguments set in show; it is the same list that getCount and
            // each page read.
            final List<String> urls = getArguments().getStringArrayList("urls");
            FrameLayout root = new FrameLayout(getActivity());
            root.setBackgroundColor(Color.BLACK);

            ViewPager pager = new ViewPager(getActivity());
            root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            final TextView indicator = new TextView(getActivity());
            indicator.setTextColor(Color.WHITE);
            indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            indicatorParams.bottomMargin = DensityUtils.dip2px(getActivity(), 30);
            root.addView(indicator, indicatorParams);
            // The counter is set by hand to the first page, because onPageSelected does not fire
            // for the page the pager opens on.
            indicator.setText("1/" + urls.size());

            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return urls.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    // Each page object is the PhotoView itself, as instantiateItem returns the
                    // view it adds.
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // A fresh PhotoView is built each time the pager asks for a page, so a page
                    // that was destroyed and comes back loads its picture again.
                    PhotoView photoView = new PhotoView(container.getContext());
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on any page closes the whole viewer, not just that page.
                            dismiss();
                        }
                    });
                    container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageLoader.with(container.getContext()).url(urls.get(position)).into(photoView);
                    return photoView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // Removes the view that instantiateItem added for this position.
                    container.removeView((View) object);
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Positions start at 0, so one is added; e.g. the third of five pictures reads
                    // 3/5.
                    indicator.setText((position + 1) + "/" + urls.size());
                }
            });
            return root;
        }
    }
}
