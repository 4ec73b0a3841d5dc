/*
 * Install detail callbacks: the detail arrives untyped as Object, a picture as a type plus a
 * string, and the status as an int with a reason.
 */
package com.bridarex.zcassistant.mvpviews.orderlist;

import com.bridarex.zcassistant.mvpviews.baseviews.BaseView;

/**
 * Description :InstallOrderDetailView
 */

public interface InstallOrderDetailView extends BaseView {
    void getInstallDetail(Object detailBean);
    void showPicture(int type,String data);
    void showInstallStatus(int status,String reason);
}
