/*
 * Collects the identity-card details for the verification flow held by UserVerityAct. Tapping a
 * card image records the side in type and opens a bottom popup, where the user picks camera or
 * album (photoType). checkPermissions then leads to selectPhoto, which launches the camera or the
 * picker. onActivityResult hands the resulting file to uploadIdCard, which stores the returned
 * image URL and fills name, ID number, sex and birth date from the response. Values are read from
 * and written back to the host's TechnicianAuthDetailBO: setInfo validates everything first, while
 * saveIdInfo copies only non-empty values.
 */
package com.bridarex.zcassistant.ui.fragments.userauth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bridarex.ocr.util.FileUtil;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseLazyFragment;
import com.bridarex.zcassistant.callbacks.OnPhotoSelectInface;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.models.IDCardInfoBean;
import com.bridarex.zcassistant.models.TechnicianAuthDetailBO;
import com.bridarex.zcassistant.ui.activitys.userauth.UserVerityAct;
import com.bridarex.zcassistant.utils.GsonUtil;
import com.bridarex.zcassistant.utils.MyPopWin;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.utils.ToastUtils;
import com.bridarex.zcassistant.widgets.dialog.SelectSexDialog;
import com.lyc.library.widget.NiceImageView;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.ProgressCallback;
import com.orhanobut.logger.Logger;

import imageloader.libin.com.images.loader.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class UserIdVerityFragment extends BaseLazyFragment implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.idCardFrontImg)
    NiceImageView idCardFrontImg;
    @BindView(R.id.idCardBackImg)
    NiceImageView idCardBackImg;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.edt_id_card)
    EditText edt_id_card;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthDate)
    TextView tv_birthDate;
    /**
     * Server URLs of the uploaded front and back images. They are seeded from the auth detail,
     * replaced on each upload response that carries data, and setInfo requires both to be
     * non-empty.
     */
    private String fontImg;
    private String backImg;
    /**
     * Set only when the popup is opened, and read later by selectPhoto, so it must keep its value
     * across the permission request.
     */
    private int type = 1;//上传的是正面还是背面
    private PopupWindow mPhotoWin;
    private MyPopWin mMyWin;
    /**
     * uploadIdCard also reads this to decide whether to delete the local file and whether the
     * preview loads from the returned URL or from the local file.
     */
    private int photoType;//拍照还是选择相册  1  拍照   2 相册
    /**
     * Returns a new instance with no arguments each time.
     */
    public static UserIdVerityFragment getInstance() {
        return new UserIdVerityFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_id_verity_layout;
    }

    @Override
    protected void initView() {
        // setListener builds mPhotoWin from this helper, so it has to exist before that call.
        mMyWin = new MyPopWin(mActivity);
        initEditInfo();
    }

    /**
     * Prefills the form from the host's auth detail and does nothing when that is null. The stored
     * birth date goes to both birthday and the display text unchanged, without the reformatting
     * the picker and upload paths apply.
     */
    private void initEditInfo(){
        if (getAuthDetail() != null) {
            fontImg = getAuthDetail().getIdCardFrontImg();
            backImg = getAuthDetail().getIdCardBackImg();
            birthday = getAuthDetail().getBirthDate();
            tv_birthDate.setText(birthday);
            if (!TextUtils.isEmpty(fontImg)) {
                ImageLoader.with(mContext).url(fontImg).override(320, 320).
                        placeHolder(R.mipmap.loading_idcard).
                        into(idCardFrontImg);

            }

            if (!TextUtils.isEmpty(backImg)) {
                ImageLoader.with(mContext).url(backImg).override(320, 320).
                        placeHolder(R.mipmap.loading_idcard).
                        into(idCardBackImg);
            }

            if (!TextUtils.isEmpty(getAuthDetail().getIdCardNumber())){
                edt_id_card.setText(getAuthDetail().getIdCardNumber());
            }

            if (!TextUtils.isEmpty(getAuthDetail().getSex())){
                tv_sex.setText(getAuthDetail().getSex());
            }

            if (!TextUtils.isEmpty(getAuthDetail().getName())){
                edt_name.setText(getAuthDetail().getName());
            }


            // Shows the info section only when a front image already exists, as the upload path
            // does after a front upload.
            if (!TextUtils.isEmpty(fontImg)) {
                ll_info.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        initCustomTimePicker();
    }

    @Override
    public void setListener() {
        // Both choices record the source and then go through checkPermissions, which reaches
        // selectPhoto either at once or from onPermissionsGranted.
        mPhotoWin = mMyWin.getPhotoWindow(mActivity, new OnPhotoSelectInface() {
            @Override
            public void selectTakePhoto() {
                photoType = 1;
                checkPermissions();//检查权限
            }

            @Override
            public void selectAlbum() {
                photoType = 2;
                checkPermissions();//检查权限
            }
        });

        // However the popup is closed, windowToRecover is called with the activity.
        mPhotoWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mMyWin.windowToRecover(mActivity);
            }
        });
    }

    /**
     * Built in initData. The birthday row's click calls show on it, so it must be built before
     * that click is handled.
     */
    public TimePickerView pvTime;
    private void initCustomTimePicker() {
        // Calendar months are zero-based, so 0 is January. The wheel opens at 1990-01-01, is
        // limited to 1909-01-01 through today, and the setType flags show only the year, month and
        // day wheels.
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(1990, 0, 1);
        Calendar minDate = Calendar.getInstance();
        minDate.set(1909, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Two formats come from one selection. For example, picking 5 January 1990
                // displays "1990年01月05日" and stores birthday as "1990-01-05" for submission.
                String timeStr = getTime(date);
                birthday = getUpTime(date);
                tv_birthDate.setText(timeStr);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#1f6ef8"))
                .setDate(defaultDate)
                .setRangDate(minDate, maxDate)
                .build();
    }

    private String getTime(Date date) {//显示用的日期格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    private String getUpTime(Date date) {//提交用的日期格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Butter Knife routes clicks on the four bound views here.
     */
    @OnClick({R.id.idCardFrontImg, R.id.idCardBackImg,R.id.rl_select_sex,R.id.rl_select_birthday})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_sex:
                // The dialog is created once and reused. Its callback writes the chosen text into
                // tv_sex, which setInfo and saveIdInfo read back.
                if (dialog == null){
                    dialog = new SelectSexDialog(mContext);
                    dialog.setShowTime(new SelectSexDialog.ShowTime() {
                        @Override
                        public void showDate(String sex) {
                            tv_sex.setText(sex);
                        }
                    });
                }

                dialog.show();
                break;
            case R.id.rl_select_birthday:
                pvTime.setTitleText("出生日期");
                pvTime.show();
                break;
            case R.id.idCardFrontImg://身份证正面
                // The popup is not reopened while it is showing, so type cannot change while a
                // side is being chosen.
                if (!mPhotoWin.isShowing()) {
                    type = 1;
                    mMyWin.showWindowBottom(mActivity, mPhotoWin,ll_info);
                }
                break;
            case R.id.idCardBackImg://身份证背面
                if (!mPhotoWin.isShowing()) {
                    type = 2;
                    mMyWin.showWindowBottom(mActivity, mPhotoWin,ll_info);
                }
                break;
            default:
                break;

        }
    }




    /**
     * Camera captures for both sides share one request code, and the side comes back in the
     * "contentType" extra. Album picks use a separate code per side instead.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For album picks the returned content URI is resolved to a file path before upload.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            String filePath = getRealPathFromURI(data.getData());
            Logger.e("身份证设别 ==filePath="+filePath);
            uploadIdCard(filePath, "front");

        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            String filePath = getRealPathFromURI(data.getData());
            Logger.e("身份证设别 ==filePath="+filePath);
            uploadIdCard(filePath, "back");
        }

        // A camera capture is read from FileUtil.getSaveFile, the same path selectPhoto passed as
        // outputFilePath. The echoed contentType picks the side, and a missing or unknown value
        // uploads nothing.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
                Logger.e("身份证设别 ==filePath="+filePath);
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        uploadIdCard(filePath, "front");
                    } else if ("IDCardBack".equals(contentType)) {
                        uploadIdCard(filePath, "back");
                    }
                }
            }
        }

    }

    /**
     * Resolves a content URI to a file path through the media store's _data column. If the query
     * returns no cursor, no row or no _data column, it falls back to the URI's own path.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String res = null;
        Cursor cursor = mContext.getContentResolver().query(contentUri, null, null, null, null);
        if (null == cursor) {
            res = contentUri.getPath();
        } else {
            //从媒体库的 _data 列读取图片的文件路径
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            res = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : contentUri.getPath();
            cursor.close();
        }
        return res;
    }

    /**
     * Created lazily on the first sex-row click.
     */
    public SelectSexDialog dialog;

    /**
     * Birth date in yyyy-MM-dd form for submission. It is set by the prefill, the date picker or a
     * front-side upload response.
     */
    private String birthday;
    /**
     * Checks run in a fixed order: front image, back image, name (non-empty, at most 30 chars, not
     * trimmed), sex, ID (exactly 18 chars) and birthday. The first failure shows a toast and
     * returns false before anything is written; a 17-char ID, for example, returns false. On
     * success every value is written, plus userId from prefs (default 0) and phone (default "").
     * It returns true even when the auth detail is null and nothing is written.
     */
    public boolean setInfo() {
        if (TextUtils.isEmpty(fontImg)) {
            ToastUtils.showToast("身份证正面照不能为空");
            return false;
        }

        if (TextUtils.isEmpty(backImg)) {
            ToastUtils.showToast("身份证反面照不能为空");
            return false;
        }

        String name = edt_name.getText().toString();
        if (TextUtils.isEmpty(name)){
            ToastUtils.showToast("姓名不能为空");
            return false;
        }else {
            if (name.length() > 30){
                ToastUtils.showToast("请输入真实姓名");
                return false;
            }
        }

        String sex = tv_sex.getText().toString();
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.showToast("请选择性别");
            return false;
        }

        String id_card = edt_id_card.getText().toString();
        if (TextUtils.isEmpty(id_card)) {
            ToastUtils.showToast("身份证不能为空");
            return false;
        }else {
            if (id_card.length() != 18 ){
                ToastUtils.showToast("请输入18位身份证号");
                return false;
            }
        }

        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showToast("请选择出生年月");
            return false;
        }


        if (getAuthDetail() != null) {
            getAuthDetail().setName(name);
            getAuthDetail().setIdCardNumber(id_card);
            getAuthDetail().setSex(sex);
            getAuthDetail().setBirthDate(birthday);
            getAuthDetail().setIdCardBackImg(backImg);
            getAuthDetail().setIdCardFrontImg(fontImg);
            int userId= SPUtils.getInstance().getIntValue("USER_ID",0);
            getAuthDetail().setUserId(userId);
            String phone= SPUtils.getInstance().getStringValue("USER_PHONE","");
            getAuthDetail().setPhone(phone);
        }

        return true;
    }

    /**
     * Unlike setInfo, nothing is validated here. Only non-empty values overwrite the auth detail,
     * so earlier stored values survive blank fields, while userId and phone are always
     * overwritten.
     */
    public void saveIdInfo(){
        String name = edt_name.getText().toString();
        String sex = tv_sex.getText().toString();
        String id_card = edt_id_card.getText().toString();

        if (getAuthDetail() != null) {
            if (!TextUtils.isEmpty(name)){
                getAuthDetail().setName(name);
            }

            if (!TextUtils.isEmpty(id_card)){
                getAuthDetail().setIdCardNumber(id_card);
            }

            if (!TextUtils.isEmpty(sex)){
                getAuthDetail().setSex(sex);
            }

            if (!TextUtils.isEmpty(birthday)){
                getAuthDetail().setBirthDate(birthday);
            }

            if (!TextUtils.isEmpty(backImg)){
                getAuthDetail().setIdCardBackImg(backImg);
            }
            if (!TextUtils.isEmpty(fontImg)){
                getAuthDetail().setIdCardFrontImg(fontImg);
            }

            int userId= SPUtils.getInstance().getIntValue("USER_ID",0);
            getAuthDetail().setUserId(userId);
            String phone= SPUtils.getInstance().getStringValue("USER_PHONE","");
            getAuthDetail().setPhone(phone);

        }
    }

    /**
     * Casts the host activity on every call, which throws ClassCastException if the fragment is
     * hosted by any activity other than UserVerityAct.
     */
    private TechnicianAuthDetailBO getAuthDetail() {
        return  ((UserVerityAct) mActivity).getAuthDetail();
    }

    /**
     * Shows the progress dialog and uploads the file asynchronously. postSide ("front" or "back")
     * travels with the request and also decides which fields the response fills.
     */
    private void uploadIdCard(String filePath, String postSide) {
        showDialog();
        HttpInfo httpInfo = NetMannger.getInstance().upLoadIDCardFile(filePath, postSide);
        OkHttpUtil.getDefault(mActivity).doUploadFileAsync(httpInfo, new ProgressCallback() {
            @Override
            public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
                super.onProgressMain(percent, bytesWritten, contentLength, done);
            }

            @Override
            public void onResponseMain(String result, HttpInfo info) {
                super.onResponseMain(result, info);
                dismissDialog();
                // Camera captures are deleted after every response, whatever the result. That is
                // why the camera preview loads from the returned URL, while album picks, whose
                // file remains, preview from the local file.
                if (photoType == 1){
                    FileUtil.delete(new File(filePath));
                }
                // A null info leaves everything unchanged apart from the dialog and the file
                // deletion.
                if (info != null) {
                    IDCardInfoBean bean = GsonUtil.GsonToBean(info.getRetDetail(), IDCardInfoBean.class);
                    // When the parsed code differs from 10000000, the server's msg is shown. When
                    // the bean is null or the code equals it, a generic toast appears only if
                    // retCode is not 1. Returned data is applied below either way.
                    if (bean != null && bean.getCode() != 10000000){
                        ToastUtils.showToast(bean.getMsg());
                    }else {
                        if (info.getRetCode() != 1){
                            ToastUtils.showToast("请上传合格的身份证照片");
                        }
                    }
                    if (bean != null && bean.getData() != null){
                        if (postSide.equals("front")){
                            ll_info.setVisibility(View.VISIBLE);
                            fontImg = bean.getData().getImgUrl();
                            if (!TextUtils.isEmpty(fontImg)){
                                if (photoType == 1){
                                    ImageLoader.with(mContext).url(fontImg).override(320, 320).placeHolder(R.mipmap.loading_idcard).into(idCardFrontImg);
                                }else {
                                    ImageLoader.with(mContext).file(new File(filePath)).override(320, 320).placeHolder(R.mipmap.loading_idcard).into(idCardFrontImg);
                                }
                            }
                            edt_id_card.setText(bean.getData().getIdCard());
                            edt_name.setText(bean.getData().getName());

                            // Expects yyyyMMdd with at least 8 characters. For example, "19900105"
                            // displays as "1990年01月05日" and sets birthday to "1990-01-05". A
                            // shorter or empty value leaves the previous birthday untouched.
                            String brithDate = bean.getData().getBrithDate();
                            if (!TextUtils.isEmpty(brithDate) && brithDate.length() > 7){
                                String year = brithDate.substring(0,4);
                                String month = brithDate.substring(4,6);
                                String day = brithDate.substring(6,8);
                                tv_birthDate.setText(year + "年" + month +"月" + day+ "日");
                                birthday = year + "-" + month + "-" + day;
                            }
                            tv_sex.setText(bean.getData().getSex());
                        }else {
                            // The back side only updates backImg and its preview. No text fields
                            // change.
                            backImg = bean.getData().getImgUrl();
                            if (!TextUtils.isEmpty(backImg)){
                                if (photoType == 1){
                                    ImageLoader.with(mContext).url(backImg).override(320, 320).placeHolder(R.mipmap.loading_idcard).into(idCardBackImg);
                                }else {
                                    ImageLoader.with(mContext).file(new File(filePath)).override(320, 320).placeHolder(R.mipmap.loading_idcard).into(idCardBackImg);
                                }
                            }

                        }
                    }
                }
            }


        });
    }


    /**
     * Used as the request code for the permission request; both result callbacks act only on this
     * value.
     */
    private int READ_EXTERNAL_STORAGE = 10001;

    private void checkPermissions() {
        // The request happens when the chosen source's permission is missing: the camera for a
        // photo, storage for the album. Otherwise it goes straight to selectPhoto.
        if (!EasyPermissions.hasPermissions(mContext, photoType == 1 ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // All three permissions are requested together, whichever source was chosen.
            ActivityCompat.requestPermissions(mActivity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, READ_EXTERNAL_STORAGE);
        } else {
            selectPhoto();
        }

    }

    /**
     * Hands the result to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied
     * on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Resumes the flow with the photoType and type saved before the request.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == READ_EXTERNAL_STORAGE) {
            selectPhoto();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == READ_EXTERNAL_STORAGE) {
            ToastUtils.showToast("权限授权缺少");
        }
    }


    private void selectPhoto() {
        if (photoType == 1) {
            if (type == 1) {//正面拍照
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(mContext).getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);


            } else {//反面拍照

                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(mContext).getAbsolutePath());
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        } else {
            if (type == 1) {
                Intent intentFront = new Intent(Intent.ACTION_PICK);
                intentFront.setType("image/*");
                startActivityForResult(intentFront, REQUEST_CODE_PICK_IMAGE_FRONT);
            } else {
                Intent intentBack = new Intent(Intent.ACTION_PICK);
                intentBack.setType("image/*");
                startActivityForResult(intentBack, REQUEST_CODE_PICK_IMAGE_BACK);
            }

        }
    }
}
