/*
 * Collects a feedback report for one order. The user picks one problem from a fixed grid of five
 * options, may type a remark, may edit a prefilled phone number, and may attach photos. Photos
 * come from the camera or the album through TakePictureManager and go to the presenter for upload;
 * each upload result comes back through showPicture into mList_url, which the picture grid adapter
 * displays. The chosen problem's id and label live in problem and problemTipe, which the grid
 * click handler sets. On submit, the fields and the comma-joined picture list go to
 * presenter.addOrderFeedBack, and success closes the screen.
 */
package com.bridarex.zcassistant.ui.activitys.orderlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseMvpFragmentActivity;
import com.bridarex.zcassistant.callbacks.OnPhotoSelectInface;
import com.bridarex.zcassistant.callbacks.OnTakePhotoCallBack;
import com.bridarex.zcassistant.models.BaseBean.BaseResp;
import com.bridarex.zcassistant.models.FeedBackStatusBean;
import com.bridarex.zcassistant.mvpviews.myorder.OrderFeedBackView;
import com.bridarex.zcassistant.presents.myorder.OrderFeedBackPrentImp;
import com.bridarex.zcassistant.ui.adapter.FeedBackAdapter;
import com.bridarex.zcassistant.ui.adapter.FeedBackImgAdapter;
import com.bridarex.zcassistant.utils.AppUtils;
import com.bridarex.zcassistant.utils.MainLooper;
import com.bridarex.zcassistant.utils.MyPopWin;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.TakePictureManager;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.widgets.MyGridView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单反馈
 */

public class OrderFeedBackAct extends BaseMvpFragmentActivity<OrderFeedBackView, OrderFeedBackPrentImp> implements OrderFeedBackView {
    @BindView(R.id.edt_remark)
    EditText edt_remark;
    @BindView(R.id.edt_user_phone)
    EditText edt_user_phone;

    /**
     * Problem options shown in problem_list; the item click handler keeps the check flag set on at
     * most one of them.
     */
    private List<FeedBackStatusBean>mList = new ArrayList<>();
    private FeedBackAdapter mAdapter = null;
    private FeedBackImgAdapter mPictureAdapter;
    @BindView(R.id.problem_list)
    MyGridView problem_list;
    @BindView(R.id.picture_list)
    MyGridView picture_list;
    @BindView(R.id.root)
    RelativeLayout mRoot;

    private MyPopWin mMyWin;
    private PopupWindow mPhotoWin;
    private TakePictureManager mTakePictureManager;
    /**
     * Uploaded picture results in upload order. The same list is given to mPictureAdapter, so
     * appending here and notifying refreshes the grid, and submit joins it with commas.
     */
    private List<String>mList_url = new ArrayList<>();
    /**
     * Order number read from the launch extras in initData; it is sent with the feedback and
     * passed on to the history screen.
     */
    private String orderNo = "";
    /**
     * Label of the selected problem. It stays empty until an option is tapped, which is how submit
     * detects that nothing was chosen.
     */
    private String problemTipe = "";
    /**
     * Id of the selected problem as a string; "0" marks the 其他 option, for which submit requires a
     * remark.
     */
    private String problem = "";
    private String problemImg = "";
    @Override
    public OrderFeedBackPrentImp initPresenter() {
        return new OrderFeedBackPrentImp(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_feedback_layout;
    }

    @Override
    public void initView() {
        // Prefills the contact phone with the value stored under USER_PHONE, or with an empty
        // string when none is stored.
        String user_phone = SPUtils.getInstance().getStringValue("USER_PHONE","");
        edt_user_phone.setText(user_phone);
        mMyWin = new MyPopWin(mActivity);
        // Bound to this activity so it can start camera and album requests; their results reach it
        // through the onActivityResult and onRequestPermissionsResult overrides below.
        mTakePictureManager = new TakePictureManager(this);
    }

    @Override
    public void setListener() {
        // Builds the photo-source popup once. It is shown only later, when the picture adapter
        // asks for a photo, and each choice starts its request and then sets the listener that
        // receives the chosen file.
        mPhotoWin = mMyWin.getPhotoWindow(mActivity, new OnPhotoSelectInface() {
            @Override
            public void selectTakePhoto() {  //点击拍照按钮
                mTakePictureManager.startTakeWayByCarema();
                mTakePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isCrop, final File outFile, Uri mCutUri) {
                        // Only a non-empty path is uploaded, and the upload call is posted through
                        // MainLooper instead of being made inside the callback.
                        if (!TextUtils.isEmpty(outFile.getPath())) {
                            Logger.e("MyPic图片路径====" + outFile.getPath());
                            MainLooper.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.uplaodOSSFile(outFile.getPath());
                                }
                            });

                        }
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {

                    }
                });
            }

            @Override
            public void selectAlbum() { //点击选取相册照按钮

                // Same flow as the camera branch, but the file is picked from the album.
                mTakePictureManager.startTakeWayByAlbum();
                mTakePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isCrop, final File outFile, Uri mCutUri) {
                        if (!TextUtils.isEmpty(outFile.getPath())) {
                            Logger.e("MyPic图片路径====" + outFile.getPath());
                            MainLooper.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.uplaodOSSFile(outFile.getPath());
                                }
                            });

                        }
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {

                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // The order number must be passed as the INTENT_0RDER_NO extra; the history screen reads
        // the same key.
        this.orderNo = getIntent().getExtras().getString("INTENT_0RDER_NO");

        // Five fixed options, all unchecked at start. Ids 1 to 4 are specific problems and 0 is
        // 其他, which submit treats as needing a remark.
        FeedBackStatusBean bean = new FeedBackStatusBean();
        bean.setCheck(false);
        bean.setId(1);
        bean.setStatus("车未到");
        mList.add(bean);

        bean = new FeedBackStatusBean();
        bean.setCheck(false);
        bean.setId(2);
        bean.setStatus("车门打不开");
        mList.add(bean);

        bean = new FeedBackStatusBean();
        bean.setCheck(false);
        bean.setId(3);
        bean.setStatus("天气恶劣");
        mList.add(bean);

        bean = new FeedBackStatusBean();
        bean.setCheck(false);
        bean.setId(4);
        bean.setStatus("没钥匙");
        mList.add(bean);

        bean = new FeedBackStatusBean();
        bean.setCheck(false);
        bean.setId(0);
        bean.setStatus("其他");
        mList.add(bean);

        mAdapter = new FeedBackAdapter(mContext);
        mAdapter.setData(mList);
        problem_list.setAdapter(mAdapter);
        problem_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks the tapped option and unchecks the rest, so exactly one stays selected.
                // For example, tapping position 2 sets problem to "3" and problemTipe to 天气恶劣, and
                // the adapter is refreshed to redraw the check marks.
                if (!mList.isEmpty()){
                    int size = mList.size();
                    for (int i = 0; i < size; i++){
                        FeedBackStatusBean bean = mList.get(i);
                        if (position == i){
                            bean.setCheck(true);
                            problem = bean.getId() + "";
                            problemTipe = bean.getStatus();
                        }else {
                            bean.setCheck(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // The adapter holds mList_url itself, so showPicture only needs to append and notify. Its
        // take-photo callback opens the photo popup at the bottom of mRoot.
        mPictureAdapter = new FeedBackImgAdapter(mActivity ,mList_url, getSupportFragmentManager());
        picture_list.setAdapter(mPictureAdapter);
        mPictureAdapter.setmOnTakePhotoCallBack(new OnTakePhotoCallBack() {
            @Override
            public void takePhoto() {
                mMyWin.showWindowBottom(mActivity ,mPhotoWin, mRoot);
            }
        });

    }

    @OnClick({R.id.back_btn,R.id.history_btn,R.id.submit_btn})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.history_btn: //历史反馈
                // Opens the history screen for the same order, putting the order number under the
                // key that screen's initData reads.
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_0RDER_NO",orderNo);
                AppUtils.jump2Next(mActivity ,OrderFeedBackHistoryAct.class ,bundle ,false);
                break;
            case R.id.submit_btn:
                // Submission needs a chosen problem and, for the option with id 0, a non-empty
                // remark. If either is missing, a toast is shown and the method returns without
                // calling the presenter.
                if (TextUtils.isEmpty(problemTipe)){
                    ToastUtils.showToast("选择反馈的问题");
                    return;
                }
                String remark = edt_remark.getText().toString();
                if (problem.equals("0") && TextUtils.isEmpty(remark)){
                    ToastUtils.showToast("请输入问题描述");
                    return;
                }

                // Joins picture results with commas and no trailing comma: ["a","b"] gives "a,b",
                // and an empty list gives an empty string.
                StringBuilder mBuilder = new StringBuilder();
                int size = mList_url.size();
                for (int i = 0 ;i < size; i++){
                    if (i == 0){
                        mBuilder.append(mList_url.get(i));
                    }else {
                        mBuilder.append(",");
                        mBuilder.append(mList_url.get(i));
                    }
                }
                problemImg = mBuilder.toString();
                String phone = edt_user_phone.getText().toString();
                presenter.addOrderFeedBack(orderNo ,problemTipe ,remark ,problemImg ,phone);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes camera and album results to the picture manager, which then calls the successful
        // or failed listener set in setListener.
        mTakePictureManager.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the picture manager as well as to the superclass.
        mTakePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void addOrderFeedBack(BaseResp baseResp) {
        ToastUtils.showToast("添加成功");
        finish();
    }

    @Override
    public void showPicture(int requestCode, final String result) {

        Logger.e("上传图片 ===" + result);
        MainLooper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mList_url.add(result);
                mPictureAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void showFail(int requestCode, String errMsg) {
        if (requestCode == 102){
            ToastUtils.showToast("图片上传失败");
        }else {
            ToastUtils.showToast("添加失败");
        }
    }
}
