/*
 * Builds and shows PopupWindow instances over an activity in several size and animation presets,
 * and assembles two ready-made choice sheets: one for picking a navigation app and one for picking
 * camera or album. The get methods only create and configure a window, and one of the show methods
 * must then be called with it to put it on screen. showWindow and showWindowBottom dim the
 * activity by setting its window alpha to 0.5. The sheets built here register a dismiss listener
 * that calls windowToRecover, which sets the alpha back to 1.0 when they close.
 */
package com.bridarex.zcassistant.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.callbacks.OnBdNavigateClickListener;
import com.bridarex.zcassistant.callbacks.OnGdNavigateClickListener;
import com.bridarex.zcassistant.callbacks.OnPhotoSelectInface;

public class MyPopWin {

    /**
     * The activity dimmed by showWindow and showWindowBottom, and the context the navigation click
     * handlers use for the install check and the toast.
     */
    private Activity mActivity;
    public MyPopWin mMyPopWin;

    public MyPopWin(Activity activity) {
        this.mActivity = activity;
    }

    public  PopupWindow getWindow(View contentView) {
        // Wraps the content in both directions, and sets outside touchable to false; used for
        // centered dialogs.
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.popwin_anim_style);
        return window;
    }

    public PopupWindow getBottomWindow(View contentView) {
        // Full width and content height with the bottom animation style, suited to sheets placed
        // at the bottom edge.
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.bottom_window);
        return window;
    }
    public PopupWindow getAllScreenBottomWindow(View contentView) {
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.bottom_window);
        return window;
    }
    public PopupWindow getAllScreenWindow(View contentView) {
        // Covers the whole screen and, unlike the other presets, sets no animation style.
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(false);;
        return window;
    }

    public PopupWindow getWindowFillWidth(View contentView) {
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.popwin_anim_style);
        return window;
    }

    public PopupWindow getWinWithWidthHeight(View contentView,int width, int height) {
        // The only preset that takes caller-given sizes and sets outside touchable to true.
        final PopupWindow window = new PopupWindow(contentView, width, height);
        window.setOutsideTouchable(true);
        return window;
    }

    public  void showWindow(PopupWindow window, View contentView){
        // Focusability is set before showing because PopupWindow applies it when the window is
        // shown; a focusable popup receives key events such as Back.
        window.setFocusable(true);
        window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // Dims mActivity, the constructor's activity, not necessarily the one contentView belongs
        // to; windowToRecover must be called on dismiss to undo it.
        alpha(mActivity, 0.5f);
    }
    public  void showWindowBottom(Activity activity, PopupWindow window, View contentView){
        window.setFocusable(true);
        // Three cases pick the bottom offset: with a navigation bar present but hidden, the window
        // is lifted by the system navigation_bar_height dimension; with the bar visible, or with
        // no bar, the offset is 0. Example: bar present, hidden, dimension 126 px, so the window's
        // bottom sits 126 px above the screen edge.
        if(AppUtils.checkDeviceHasNavigationBar(activity)){
            if(!AppUtils.isNavigationBarShow(activity)){
                int resourceId=activity.getResources().getIdentifier("navigation_bar_height","dimen", "android");
                window.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, activity.getResources().getDimensionPixelSize(resourceId));
            }else {
                window.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }else {
            window.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        alpha(mActivity, 0.5f);
    }
    public  void showWinBottomWithoutAlpha(Activity activity, PopupWindow w, View root){
        w.setFocusable(true);
        if(AppUtils.checkDeviceHasNavigationBar(activity)){
            // Unlike showWindowBottom, this checks only whether the device has a navigation bar,
            // not whether it is showing, and adds its height whenever one exists; the activity is
            // not dimmed.
            int resourceId=activity.getResources().getIdentifier("navigation_bar_height","dimen", "android");
            w.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, activity.getResources().getDimensionPixelSize(resourceId));
        }else {
            w.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
    public  void showWindowOnWhere(PopupWindow window, View contentView,int x,int y){
        // Places the window below contentView, shifted by x and y pixels, and changes neither
        // focus nor alpha.
        window.showAsDropDown(contentView, x, y);
    }
    public  void showWindowWithOutAlpha(PopupWindow window, View contentView){
        window.setFocusable(true);
        window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
    /**
     * 提供在任何情况下都可以在Activity销毁前恢复pop弹窗的alpha不透明情况
     */
    public void windowToRecover(Activity activity){
        alpha(activity,1.0f);
    }

    private void alpha(Activity activity, float alpha) {
        // The alpha applies to the activity's whole window, so all of its content fades; the
        // attributes are read, changed and written back because setAttributes is what applies the
        // change.
        Window localWindow = activity.getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.alpha = alpha;
        localWindow.setAttributes(localLayoutParams);
    }

    /**
     * 获取选择导航弹窗地图
     */
    public PopupWindow getNavigationWindow(final Activity activity,final OnBdNavigateClickListener onBdNavigateClickListener, final OnGdNavigateClickListener onGdNavigateClickListener) {
        View view = View.inflate(activity, R.layout.window_navigation, null);
        TextView gaodeTv = (TextView) view.findViewById(R.id.tv_gaode);
        TextView baiduTv = (TextView) view.findViewById(R.id.tv_baidu);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final PopupWindow window =getAllScreenWindow(view);
        // Restores the alpha on every dismiss path, whether from the cancel button or from Back
        // while the window is focused.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowToRecover(activity);
            }
        });
        gaodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app with this package is installed, a toast asks the user to install it
                // and the listener is not called; in neither case is the window dismissed here.
                if(!AppUtils.isAvilible(mActivity,"com.autonavi.minimap")){
                    ToastUtils.showToast(mActivity,"请先安装高德地图");
                    return;
                }
                onGdNavigateClickListener.onGdNavigateClick();
            }
        });

        baiduTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.isAvilible(mActivity,"com.baidu.BaiduMap")){
                    ToastUtils.showToast(mActivity,"请先安装百度地图");
                    return;
                }
                onBdNavigateClickListener.onBdNavigateClick();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the listener registered above, which restores the activity
                // alpha.
                window.dismiss();
            }
        });
        return window;
    }
    public PopupWindow getPhotoWindow(final Activity activity, final OnPhotoSelectInface callback) {
        View view = View.inflate(activity, R.layout.window_takephoto, null);
        TextView take_tv = (TextView) view.findViewById(R.id.tv_take);
        TextView select_tv = (TextView) view.findViewById(R.id.tv_select);
        TextView cancel_tv = (TextView) view.findViewById(R.id.tv_cancel);
        // Uses the bottom preset, so it is meant to be placed with showWindowBottom or
        // showWinBottomWithoutAlpha.
        final PopupWindow win = getBottomWindow(view);
        win.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowToRecover(activity);
            }
        });
        take_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the window is still showing; the dismiss that follows
                // fires the listener that restores alpha.
                callback.selectTakePhoto();
                win.dismiss();
            }
        });
        select_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.selectAlbum();
                win.dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                win.dismiss();
            }
        });
        return win;
    }

    /**
     * Same wiring as getPhotoWindow with a different layout, which must also contain tv_take,
     * tv_select and tv_cancel, or findViewById returns null and setting a listener throws.
     */
    public PopupWindow getPhotoCarOcrWindow(final Activity activity, final OnPhotoSelectInface callback) {
        View view = View.inflate(activity, R.layout.window_car_ocr, null);
        TextView take_tv = (TextView) view.findViewById(R.id.tv_take);
        TextView select_tv = (TextView) view.findViewById(R.id.tv_select);
        TextView cancel_tv = (TextView) view.findViewById(R.id.tv_cancel);
        final PopupWindow win = getBottomWindow(view);
        win.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowToRecover(activity);
            }
        });
        take_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.selectTakePhoto();
                win.dismiss();
            }
        });
        select_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.selectAlbum();
                win.dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                win.dismiss();
            }
        });
        return win;
    }
}
