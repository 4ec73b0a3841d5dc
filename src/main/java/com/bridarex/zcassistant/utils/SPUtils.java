/*
 * Key-value store for user session details, server addresses and prompt flags, kept in the private
 * SharedPreferences file "zczs_SharedPref". getInstance lazily creates one shared instance with
 * double-checked locking; the constructor reads SampleApplicationContext.context, so that context
 * must be set first. Setters write through one Editor held for the instance's life and commit
 * synchronously at once, so the value is saved when the call returns. Getters take a caller
 * default, and the URL getters fall back to addresses from Constants chosen by
 * Constants.SERVERTYPE.
 */
package com.bridarex.zcassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridarex.zcassistant.base.SampleApplicationContext;
import com.bridarex.zcassistant.config.Constants;

public class SPUtils {

    private SharedPreferences sp = null;
    /**
     * One editor is reused for every write, so each commit also saves any puts still pending on
     * it.
     */
    private SharedPreferences.Editor edit = null;

    /**
     * Set by getInstance. Because the constructor is public, other instances can exist, but all of
     * them use the same preferences file.
     */
    public static SPUtils singleton;

    public static SPUtils getInstance() {
        if (singleton == null) {
            synchronized (SPUtils.class) {
                if (singleton == null) {
                    singleton = new SPUtils();
                }
            }
        }
        return singleton;
    }

    public SPUtils() {
        sp = SampleApplicationContext.context.getSharedPreferences("zczs_SharedPref",
                Context.MODE_PRIVATE);
        edit = sp.edit();
    }

    public void setValue(String key, long value) {
        edit.putLong(key, value);
        edit.commit();
    }

    public void setStringValue(String key, String value) {
        edit.putString(key, value);
        edit.commit();
    }

    public void setIntValue(String key, int value) {
        edit.putInt(key, value);
        edit.commit();
    }

    public void setFloatValue(String key, float value) {
        edit.putFloat(key, value);
        edit.commit();
    }
    public void removeKey(String key){
        edit.remove(key);
        edit.commit();
    }

    public void setValue(String key, String value) {
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * A null Boolean is unboxed for putBoolean and throws NullPointerException.
     */
    public void setValue(String key, Boolean value) {
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * SharedPreferences throws ClassCastException if the key was last stored with another type,
     * for example as a String through setValue(String, String).
     */
    public long getValue(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }


    public int getIntValue(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
    public String getStringValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * A null default is unboxed and throws NullPointerException.
     */
    public Boolean getValue(String key, Boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    //获取用户id
    public int getUUID() {
        // Gives 0 when no user id has been stored.
        return SPUtils.getInstance().getIntValue(USER_ID, 0);
    }

    //图片等存储地址
    public static final String BUCKET = "BUCKET";

    public String getBaseImgUrl() {
        // Always appends a slash, so an unset value gives "/" and a stored host h gives h followed
        // by "/".
        return SPUtils.getInstance().getStringValue(BASE_IMG_URL, "") + "/";
    }

    //用户姓名
    public static final String USER_NAME = "USER_NAME";
    //用户id
    public static final String USER_ID = "USER_ID";
    //用户手机号
    public static final String USER_PHONE = "USER_PHONE";
    //用户地区
    public static final String USER_AREA = "USER_AREA";
    //实名认证状态
    public static final String USER_AUTH_STATUS = "USER_AUTH_STATUS";
    //用户的原本密码
    public static final String USER_PASSWORD = "USER_PASSWORD";

    /**
     * Data is saved under these string values, not the constant names, so changing a string loses
     * whatever was stored under the old one.
     */
    public static final String IS_AgainSign = "isAgainSign";
    public static final String IS_TipAgreement = "isTipAgreement";

    //用户昵称
    public static final String USER_NICK_NAME = "USER_NICK_NAME";
    public String getNickName() {
        return SPUtils.getInstance().getStringValue(USER_NICK_NAME, "");
    }
    public void setNickName(String nickName) {
        edit.putString(USER_NICK_NAME, nickName);
        edit.commit();
    }



    //用户当前所在省份
    public static final String CURRENT_PROVINCE = "CURRENT_PROVINCE";
    //用户当前所在城市
    public static final String CURRENT_CITY = "CURRENT_CITY";
    //用户当前所在地区
    public static final String CURRENT_AREA = "CURRENT_AREA";
    //用户当前位置
    public static final String CURRENT_ADDRESS = "CURRENT_ADDRESS";

    //设备维护收取检测费页面(待办)纬度经度
    public static final String DEVICE_DETECTION_LATS = "DEVICE_DETECTION_LATS";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";

    //注册发送验证码次数
    public static final String REG_SEND_CODE_NUM = "REG_SEND_CODE_NUM";
    //上报的地址是否和当前地址一致
    public static final String SAME_ADDRESS = "SAME_ADDRESS";//上报的地址是否和当前地址一致
    //登录的token
    public static final String LOGIN_TOKEN = "LOGIN_TOKEN";
    //推送的token
    public static final String PUSH_TOKEN = "PUSH_TOKEN";
    public static final String ISTOKENEXPIRED = "ISTOKENEXPIRED";
    public static final String ISVISITOR = "ISVISITOR";
    //请求基础接口地址
    public static final String BASE_SERVICE_URL = "BASE_SERVICE_URL";
    //请求H5接口地址
    public static final String BASE_H5_URL = "BASE_H5_URL";
    public static final String PUSH_ANDRESS_URL = "PUSH_ANDRESS_URL";

    public static final String LOGIN_REMEMBER = "LOGIN_REMEMBER";
    public static final String LOGIN_AUTO = "LOGIN_AUTO";

    public static final String BASE_IMG_URL = "BASE_IMG_URL"; //获取pig。url 图片地址
    public static final String NOTIFICETION_MESSAGE_ID = "NOTIFICETION_MESSAGE_ID";
    public static final String PUSH_NEW_ORDER = "PUSH_NEW_ORDER";   //新的工单推送
    public static final String PUSH_RETRIAL_ORDER = "PUSH_RETRIAL_ORDER";   //新的复审订单推送
    public static final String PUSH_REPAIR_ORDER = "PUSH_REPAIR_ORDER";   //新的维修订单推送
    public static final String PUSH_TAKEPART_ORDER = "PUSH_TAKEPART_ORDER";   //参与审核的订单推送

    public static final String BASE_UPDATE_SERVICE_URL = "BASE_UPDATE_SERVICE_URL";

    /**
     * 保存基础的Url
     */
    public void setBaseUrl(String baseUrl) {
        edit.putString(BASE_SERVICE_URL, baseUrl);
        edit.commit();
    }

    /**
     * 获取基础的Url
     */
    public String getBaseUrl() {
        String serviceUrl = "";
        // SERVERTYPE 0 to 3 picks the dev, test, production or demo address; any other value
        // leaves an empty default.
        switch (Constants.SERVERTYPE) {
            case 0:
                serviceUrl = Constants.SERVER_DEV_URL;
                break;
            case 1:
                serviceUrl = Constants.SERVER_TEST_URL;
                break;
            case 2:
                serviceUrl = Constants.SERVER_PRODUCE_URL;
                break;
            case 3:
                serviceUrl = Constants.SERVER_DEMO_URL;
                break;
        }
        // A URL saved by setBaseUrl overrides the SERVERTYPE default. For example, with SERVERTYPE
        // 1 and nothing stored, this returns SERVER_TEST_URL.
        return sp.getString(BASE_SERVICE_URL, serviceUrl);
    }


    public void setUpdateBaseUrl(String updateBaseUrl){
        edit.putString(BASE_UPDATE_SERVICE_URL,updateBaseUrl);
        edit.commit();
    }

    public String getUpdateBaseUrl(){
        String serviceUrl = Constants.SERVER_PRODUCE_URL;
        // Only SERVERTYPE 1 uses the separate update address; every other type defaults to the
        // production address.
        if(Constants.SERVERTYPE == 1){
            serviceUrl = Constants.SERVER_UPDATE_URL;
        }
        return sp.getString(BASE_UPDATE_SERVICE_URL,serviceUrl);
    }

    /**
     * 保存h5的Url
     */
    public void setBaseH5Url(String baseUrl) {
        edit.putString(BASE_H5_URL, baseUrl);
        edit.commit();
    }
    /**
     * 获取h5的Url
     */
    public String getBaseH5Url() {
        return sp.getString(BASE_H5_URL, "");
    }


    public void setNotificetionMessageId(int messageId) {
        edit.putInt(NOTIFICETION_MESSAGE_ID, messageId);
        edit.commit();
    }

    public int getNotificetionMessageId() {
        // Returns 0 when no message id has been stored.
        return sp.getInt(NOTIFICETION_MESSAGE_ID, 0);
    }


    //设备、协议签订提示相关
    public static final String RECORD_AGREEMENT_TIPS = "RECORD_AGREEMENT_TIPS";
    public static final String RECORD_AUTH_TIPS = "RECORD_AUTH_TIPS";




}
