/*
 * Builds request descriptors (okhttplib HttpInfo) for order lists, order actions, device checks,
 * account, registration and location calls, and returns them without sending them, so callers run
 * the returned HttpInfo themselves. Each request method except getBaseUrl first calls setBaseUrl,
 * which rereads the stored base address and derives the API, login, password and logout URLs into
 * shared instance fields. Request data goes in one of two ways: a Gson-serialized request object
 * passed to addParamJson, or a string map passed to addParams. Each request is tagged with request
 * type 1 or 2, or left at the builder default. The stored token is registered once as a header
 * through HttpInterceptor when the object is built, and some calls also repeat it as a form field.
 * The last helpers classify paging results and server result codes.
 */
package com.bridarex.zcassistant.http;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.bridarex.zcassistant.base.HttpInterceptor;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.http.request.IndexOrderListReq;
import com.bridarex.zcassistant.http.request.MyOrderListReq;
import com.bridarex.zcassistant.http.request.OrderCallListReq;
import com.bridarex.zcassistant.http.request.SearchOrderListAReq;
import com.bridarex.zcassistant.http.request.SearchOrderListBReq;
import com.bridarex.zcassistant.http.request.SearchOrderListCReq;
import com.bridarex.zcassistant.models.InstallOrderReq;
import com.bridarex.zcassistant.models.RemoveReq;
import com.bridarex.zcassistant.models.RepairOrderReq;
import com.bridarex.zcassistant.models.TechnicianAuthDetailBO;
import com.bridarex.zcassistant.utils.GsonUtil;
import com.bridarex.zcassistant.utils.PhotoUtil;
import com.bridarex.zcassistant.utils.SPUtils;
import com.okhttplib.HttpInfo;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Normally reached through getInstance, so the URL fields and the token header it registers belong
 * to one process-wide object. The constructor is public, though, so other code can still create
 * separate instances, and each of them registers the header again.
 */
public class NetMannger {
    /**
     * Page length sent as showCount or pageSize by every paged request here, and also used by
     * isNoPage. It is public and mutable, so changing it changes all of them at once and keeps
     * them consistent.
     */
    public static int pageSize = 10;
    /**
     * Null until the first setBaseUrl call, after which it holds the stored base that the other
     * URL fields are appended to. All four URL fields are rewritten on every request build, so a
     * base changed in storage takes effect on the next request built.
     */
    private String APIURL ;
    private String SERVER_URL ;
    private String LOGIN_URL ;
    private String EDITPASSWORD_URL ;
    private String LOGOUT_URL ;

    private static NetMannger singleton;
    /**
     * Lazily created with double-checked locking. The outer null test skips the lock once the
     * instance exists. The inner test stops two threads that both saw null from each building an
     * instance.
     */
    public static NetMannger getInstance() {
        if (singleton == null) {
            synchronized (NetMannger.class) {
                if (singleton == null) {
                    singleton = new NetMannger();
                }
            }
        }
        return singleton;
    }

    public NetMannger() {
        // Registers the token header at construction time. The singleton is built only once, so a
        // token saved after that is only sent as a header if setCommonParams is called again.
        setCommonParams();
    }

    public  void setCommonParams() {
        // Reads the saved token, which defaults to an empty string when nothing is stored, and
        // adds it to HttpInterceptor under the header name token.
        String token = SPUtils.getInstance().getValue("LOGIN_TOKEN", "");
        HttpInterceptor.getInstance().addHeaderParam("token",token );
    }

    public void setBaseUrl() {
        // Runs at the start of the request methods so the URLs follow whatever base is stored now.
        // The suffixes are joined with no separator, so the stored base must end with a slash.
        // SERVER_URL becomes the base plus api/, while the login, password and logout URLs sit
        // under user/ next to it, not under api/.
        APIURL = SPUtils.getInstance().getBaseUrl();
        Logger.e("服务地址 ==APIURL==" + APIURL);
        SERVER_URL = APIURL + "api/";
        LOGIN_URL = APIURL + "user/login.do";
        EDITPASSWORD_URL = APIURL + "user/editpwd.do";
        LOGOUT_URL = APIURL + "user/logout.do";
    }

    public boolean isNoPage(int size) {
        // True when a page came back shorter than pageSize, which means there are no more pages.
        // With pageSize 10, a size of 7 gives true and a size of 10 gives false. A last page of
        // exactly 10 items therefore leads to one more request, and its empty result (size 0) then
        // returns true.
        if (size < pageSize) {
            return true;
        } else {
            return false;
        }
    }

    /*********************************** 首页 *****************************************************/
    //预约订单列表
    public HttpInfo getOrderCallList(int currentPage) {
        setBaseUrl();
        // The technician id here comes from getUUID, while the my-orders methods read the USER_ID
        // key instead. The two ids are only the same if storage keeps them in step.
        int technicianId = SPUtils.getInstance().getUUID();
        OrderCallListReq orderCallListReq = new OrderCallListReq();
        orderCallListReq.setTechnicianId(technicianId);
        // Apart from the area filter, publishType is the only difference from getOrderList: 0
        // selects appointment orders here and 1 selects broadcast orders there. Both send
        // orderStatus 0 (awaiting pickup) and source 1.
        orderCallListReq.setPublishType(0);
        orderCallListReq.setSource(1);
        orderCallListReq.setOrderStatus(0);//类型：Integer 必有字段 备注：查询类型 0 待接单 1待安装 2待复检 3待返单 4已返单
        orderCallListReq.setCurrentPage(currentPage);
        orderCallListReq.setShowCount(pageSize);
        String json = GsonUtil.GsonString(orderCallListReq);
        Logger.json(json);
        Logger.e("服务地址 ==SERVER_URL==" + SERVER_URL);
        // Every list and search method in this class posts to this same orderList endpoint with
        // request type 1. Only the filters in the JSON body tell the queries apart.
        return HttpInfo.Builder().setUrl(SERVER_URL + "technician/orderList.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    //订单中心(广播订单) (source 0 微信小程序 1车点点APP 2 网站)
    public HttpInfo getOrderList(int currentPage) {
        setBaseUrl();
        // The saved area string is sent as areaId unchanged, and it is empty when unset. Per the
        // field note it can hold several comma-separated ids, so it is passed through without
        // being split.
        String myLocationArea = SPUtils.getInstance().getStringValue("USER_AREA", "");
        int technicianId = SPUtils.getInstance().getUUID();
        IndexOrderListReq indexOrderListReq =new IndexOrderListReq();
        indexOrderListReq.setTechnicianId(technicianId);//类型：long 不必填 备注：myOrder null null Y 服务商ID
        indexOrderListReq.setAreaId(myLocationArea);//类型：long 不必填 备注：区域id 可多个，逗号隔开
        indexOrderListReq.setPublishType(1);//类型：Integer 必有字段 备注：0预约订单 1广播订单
        indexOrderListReq.setSource(1);//类型：Integer 必有字段
        indexOrderListReq.setOrderStatus(0);//类型：Integer 必有字段 备注：查询类型 0 待接单 1待安装 2待复检 3待返单 4已返单
        indexOrderListReq.setCurrentPage(currentPage);
        indexOrderListReq.setShowCount(pageSize);
        String json = GsonUtil.GsonString(indexOrderListReq);
        Logger.json(json);
        Logger.e("服务地址 ==SERVER_URL==" + SERVER_URL);
        return HttpInfo.Builder().setUrl(SERVER_URL+ "technician/orderList.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    //首页 下单搜索
    public HttpInfo getSearchOrder(String condition, int type, int currentPage) {
        setBaseUrl();
        // Only non-null, non-empty input is uppercased, so a plate or VIN typed in lower case is
        // sent in capitals. Null and empty strings are sent as they are.
        if (condition != null && !condition.equals("")) {
            condition = condition.toUpperCase();
            Logger.e("=== 车牌车架大小写 ==carVinOrNo==" + condition);
        }
        // Type 1 (broadcast orders) also filters by the saved area and takes the id from getUUID.
        // Any other type uses a different request class with no area filter, and takes the id from
        // USER_ID, defaulting to 0. In both branches type is passed on unchanged as publishType.
        if (type == 1) {
            int technicianId = SPUtils.getInstance().getUUID();
            String myLocationArea = SPUtils.getInstance().getStringValue("USER_AREA", "");
            SearchOrderListAReq searchOrderListReq =new SearchOrderListAReq();
            searchOrderListReq.setTechnicianId(technicianId);//类型：long 不必填 备注：myOrder null null Y 服务商ID
            searchOrderListReq.setAreaId(myLocationArea);//类型：long 不必填 备注：区域id 可多个，逗号隔开
            searchOrderListReq.setCarVinOrNo(condition);
            searchOrderListReq.setPublishType(type);//类型：Integer 必有字段 备注：0预约订单 1广播订单 2本地订单
            searchOrderListReq.setSource(1);//类型：Integer 必有字段
            searchOrderListReq.setOrderStatus(0);//类型：Integer 必有字段 备注：查询类型 0 待接单 1待安装 2待复检 3待返单 4已返单
            searchOrderListReq.setCurrentPage(currentPage);
            searchOrderListReq.setShowCount(pageSize);
            String json = GsonUtil.GsonString(searchOrderListReq);
            Logger.json(json);
            return HttpInfo.Builder().setUrl(SERVER_URL+ "technician/orderList.do")
                    .setRequestType(1)
                    .addParamJson(json).build();
        } else {
            int technicianId = SPUtils.getInstance().getIntValue("USER_ID", 0);
            SearchOrderListBReq searchOrderListReq =new SearchOrderListBReq();
            searchOrderListReq.setTechnicianId(technicianId);//类型：long 不必填 备注：myOrder null null Y 服务商ID
            searchOrderListReq.setCarVinOrNo(condition);//类型：String 不必填 备注：车架号或车牌（车架号必须17位）
            searchOrderListReq.setPublishType(type);//类型：Integer 必有字段 备注：0预约订单 1广播订单 2本地订单
            searchOrderListReq.setSource(1);//类型：Integer 必有字段
            searchOrderListReq.setOrderStatus(0);//类型：Integer 必有字段 备注：查询类型 0 待接单 1待安装 2待复检 3待返单 4已返单
            searchOrderListReq.setCurrentPage(currentPage);
            searchOrderListReq.setShowCount(pageSize);
            String json = GsonUtil.GsonString(searchOrderListReq);
            Logger.json(json);
            return HttpInfo.Builder().setUrl(SERVER_URL+ "technician/orderList.do")
                    .setRequestType(1)
                    .addParamJson(json).build();
        }
    }

    /********************************** 我的订单 ********************************************************/

    /**
     * 我的订单 (搜索)
     */
    public HttpInfo searchMyOrder(String condition, int myOrderType, int currentPage) {
        setBaseUrl();
        // USER_ID defaults to 0 when missing, so the request is still built, carrying technician
        // id 0. The same lookup and default are used by the other my-orders, income, service and
        // feedback calls.
        int technicianId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        SearchOrderListCReq searchOrderListReq =new SearchOrderListCReq();
        searchOrderListReq.setTechnicianId(technicianId);
        searchOrderListReq.setSource(1);
        searchOrderListReq.setOrderStatus(myOrderType);
        // For status 4 the search text is treated as a device serial and sent as typed, with no
        // uppercasing. For every other status it is a plate or VIN, uppercased only when
        // non-empty. TextUtils.isEmpty also returns true for null, so a null condition reaches
        // setCarVinOrNo as null without throwing.
        if (myOrderType == 4) {//已返单 查设备
            searchOrderListReq.setDeviceSn(condition);
        } else {
            if (!TextUtils.isEmpty(condition)) {
                searchOrderListReq.setCarVinOrNo(condition.toUpperCase());
            } else {
                searchOrderListReq.setCarVinOrNo(condition);
            }
        }
        searchOrderListReq.setCurrentPage(currentPage);
        searchOrderListReq.setShowCount(pageSize);
        String json = GsonUtil.GsonString(searchOrderListReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL+ "technician/orderList.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    /**
     * 未完成 订单列表
     */
    public HttpInfo getUnfinishOrder(int currentPage) {
        setBaseUrl();
        int technicianId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        MyOrderListReq myOrderReq =new MyOrderListReq();
        // Status 1 selects orders awaiting installation. The sibling list methods below are
        // identical except for this value: 2 for recheck, 3 for awaiting return, 6 for abnormal
        // and 4 for returned.
        myOrderReq.setOrderStatus(1);// 类型：Integer 不必填 备注：查询类型 0 待接单 1待安装 2待复检 3待返单 4已返订单
        myOrderReq.setTechnicianId(technicianId);
        myOrderReq.setCurrentPage(currentPage);
        myOrderReq.setShowCount(pageSize);
        String json = GsonUtil.GsonString(myOrderReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL+ "technician/orderList.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    /**
     * 复检中订单列表
     */
    public HttpInfo getCheckingOrder( int currentPage) {
        setBaseUrl();
        int technicianId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        MyOrderListReq myOrderReq =new MyOrderListReq();
        myOrderReq.setOrderStatus(2);// 类型：Integer 不必填 备注：查询类型 0 待接单 1待安装 2待复检 3待返单 4已返订单
        myOrderReq.setTechnicianId(technicianId);
        myOrderReq.setCurrentPage(currentPage);
        myOrderReq.setShowCount(pageSize);
        String json = GsonUtil.GsonString(myOrderReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL+ "technician/orderList.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    /**
     * 待返单订单列表
     */
    public HttpInfo getReturnBackOrder(int currentPage) {
        setBaseUrl();
        int technicianId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        MyOrderListReq myOrderReq =new MyOrderListReq();
        myOrderReq.setOrderStatus(3);// 类型：Integer 不必填 备注：查询类型 0 待接单 1待安装 2待复检 3待返单 4已返订单
        myOrderReq.setTechnicianId(technicianId);
        myOrderReq.setCurrentPage(currentPage);
        myOrderReq.setShowCount(pageSize);
        String json = GsonUtil.GsonString(myOrderReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL+ "technician/orderList.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    /**
     * 异常订单列表
     */
    public HttpInfo getAbnomalyOrder(int currentPage) {
        setBaseUrl();
        int technicianId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        MyOrderListReq myOrderReq =new MyOrderListReq();
        // Status 6 is absent from the status notes on the other requests. In this class it appears
        // only here, as the abnormal-order filter.
        myOrderReq.setOrderStatus(6);// 类型：Integer 不必填 备注：查询类型 0 待接单 1待安装 2待复检 3待返单 4已返订单 6异常
        myOrderReq.setTechnicianId(technicianId);
        myOrderReq.setCurrentPage(currentPage);
        myOrderReq.setShowCount(pageSize);
        String json = GsonUtil.GsonString(myOrderReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL+ "technician/orderList.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    /**
     * 已返单订单列表
     */
    public HttpInfo getFinishOrder(int currentPage) {
        setBaseUrl();
        int technicianId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        MyOrderListReq myOrderReq =new MyOrderListReq();
        myOrderReq.setOrderStatus(4);// 类型：Integer 不必填 备注：查询类型 0 待接单 1待安装 2待复检 3待返单 4已返订单
        myOrderReq.setTechnicianId(technicianId);
        myOrderReq.setCurrentPage(currentPage);
        myOrderReq.setShowCount(pageSize);
        String json = GsonUtil.GsonString(myOrderReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL+ "technician/orderList.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    //接单
    public HttpInfo takeOrders(String orderNo, int type) {
        setBaseUrl();
        // Takes a single order. takeType is fixed at 1 and the order number is sent as a form
        // field with request type 2. cancelOrders posts to the same endpoint with takeType 2, so
        // that one value decides whether an order is taken or cancelled.
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("takeType", "1");//类型：String 必有字段 备注：单订单 1 多订单 2
        params.put("orderNo", orderNo);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "technician/takeOrders.do")
                .setRequestType(2).addParams(params).build();
        return sendInfo;
    }

    /**
     * 同车多单再次点击查询订单
     *
     * @param carId
     * @param type
     * @return
     */
    public HttpInfo queryMuliOrder(String carId, String type) {
        setBaseUrl();
        // Unlike takeOrders, takeType here comes from the caller as a string and is passed on
        // unchanged along with the car id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("carId", carId);
        params.put("takeType", type);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "technician/carOrders.do").setRequestType(2).addParams(params).build();
        return sendInfo;
    }

    /**
     * 取消订单
     *
     * @param orderNo
     * @param type
     * @return
     */
    public HttpInfo cancelOrders(String orderNo, int type) {
        setBaseUrl();
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("takeType", "2");//类型：String 必有字段 备注：单订单 1 多订单 2
        params.put("orderNo", orderNo);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "technician/takeOrders.do")
                .setRequestType(2).addParams(params).build();
        return sendInfo;
    }

    /********************************** 我的设备 ********************************************************/
    //单点拍照识别查询接口
    public HttpInfo deviceCheck(String deviceSn) {
        setBaseUrl();
        // Checks one device by the serial recognized from a photo, as a form field with request
        // type 2. deviceCheckWithSupplier further down sends the same serial plus supplier and
        // device type to a separate endpoint with request type 1.
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("deviceSn", deviceSn);//类型：String 必有字段 备注：4G识别结果(SN)
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/device/deviceCheck.do")
                .setRequestType(2)
                .addParams(params).build();
        return sendInfo;
    }

    //批量识别查询记录
    public HttpInfo deviceCheckRecord(String checkTime) {
        setBaseUrl();
        Map<String, String> params = new HashMap<String, String>(2);
        // checkTime is sent exactly as the caller formatted it. No parsing or validation happens
        // here.
        params.put("checkTime", checkTime);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/device/deviceCheckRecord.do")
                .setRequestType(2)
                .addParams(params).build();
        return sendInfo;
    }

    //收入统计
    public HttpInfo incomeCount(String countDate) {
        setBaseUrl();
        int technicianId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("countDate", countDate);
        // The id is turned into a string by concatenation, so the default of 0 for a missing
        // USER_ID is sent as "0".
        params.put("technicianId", "" + technicianId);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/incomeCount.do")
                .setRequestType(2)
                .addParams(params).build();
        return sendInfo;
    }

    //服务类型服务记录列表
    public HttpInfo serviceRecords(String deviceSn, String yearMonth, String pageNum, String serviceType) {
        setBaseUrl();
        int technicianId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("deviceSn", deviceSn);
        params.put("yearMonth", yearMonth);
        params.put("serviceType", serviceType);
        params.put("pageNum", pageNum);
        // Paging is split between the caller and the class: pageNum is the caller's string, while
        // the page size always comes from the static field. The map's initial capacity of 2 is
        // below the six entries put in, so it simply grows.
        params.put("pageSize", "" + pageSize);
        params.put("technicianId", "" + technicianId);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/serviceRecords.do")
                .setRequestType(2)
                .addParams(params).build();
        return sendInfo;
    }

    /********************************** 我的安装订单 ********************************************************/
    // 安装详情
    public HttpInfo InstailDetail(String orderNo,String reqType) {
        setBaseUrl();
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("orderNo", orderNo);
        // reqType chooses which view of the order the server returns (see the value note).
        // RepairDetail and RemoveDetail below send the same two fields, with request type 2, to
        // their own endpoints.
        params.put("reqType", reqType);//类型：String 必有字段 备注：提交全部为：1、提交笔迹：2、提交图片：3、提交记录：4、编辑详情 5、查看详情
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/installDetail.do")
                .setRequestType(2)
                .addParams(params).build();
        return sendInfo;
    }

    //维修详情
    public HttpInfo RepairDetail(String orderNo,String reqType) {
        setBaseUrl();
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("orderNo", orderNo);
        params.put("reqType", reqType);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/repairDetail.do")
                .setRequestType(2)
                .addParams(params).build();
        return sendInfo;
    }

    //拆除详情
    public HttpInfo RemoveDetail(String orderNo,String reqType) {
        setBaseUrl();
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("orderNo", orderNo);
        params.put("reqType", reqType);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/removeDetail.do")
                .setRequestType(2)
                .addParams(params).build();
        return sendInfo;
    }

    //安装提交
    public HttpInfo Instail(InstallOrderReq installOrderReq) {
        setBaseUrl();
        // The caller fills in the whole request object; this method only serializes it, logs it
        // and sends it as a JSON body with request type 1. InstailEdit, Repair, RepairEdit and
        // Remove follow the same pattern, each with its own endpoint.
        String json = GsonUtil.GsonString(installOrderReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL + "technician/install.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    //编辑安装详情
    public HttpInfo InstailEdit(InstallOrderReq installOrderReq) {
        setBaseUrl();
        String json = GsonUtil.GsonString(installOrderReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL + "technician/installRecommit.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    //维修提交
    public HttpInfo Repair(RepairOrderReq repairOrderReq) {
        setBaseUrl();
        String json = GsonUtil.GsonString(repairOrderReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL + "technician/repair.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    //编辑维修详情
    public HttpInfo RepairEdit(RepairOrderReq repairOrderReq) {
        setBaseUrl();
        String json = GsonUtil.GsonString(repairOrderReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL + "technician/repairRecommit.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    //拆除提交
    public HttpInfo Remove(RemoveReq removeReq) {
        setBaseUrl();
        String json = GsonUtil.GsonString(removeReq);
        Logger.json(json);
        return HttpInfo.Builder().setUrl(SERVER_URL + "technician/remove.do")
                .setRequestType(1)
                .addParamJson(json).build();
    }

    // 上传文件
    public HttpInfo upLoadFile(String picPath) {
        setBaseUrl();
        String newPath = "";
        // The photo first goes through PhotoUtil.scal, and the path of the file it returns is
        // uploaded instead of the original path. The target is a fixed host, not the stored base,
        // so the setBaseUrl call above does not change where this upload goes. No request type is
        // set, so the builder default applies.
        File ImgFile = PhotoUtil.scal(picPath);
        newPath = ImgFile.getPath();
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl("http://203.0.113.10:8098/upload/file2Oss")
                .addUploadFile("file", newPath)
                .build();
        return sendInfo;
    }

    /**
     * 上传车牌证件并进行车牌识别
     *
     * @param picPath
     * @return
     */
    public HttpInfo upLoadCarNoOcrFile(String picPath, int identifyType) {
        setBaseUrl();
        // The token is read here and added as a form field next to the image, on top of any header
        // set by setCommonParams. typeId is the integer turned into a string: 0 for install and 1
        // for repair, per the note below.
        String token = SPUtils.getInstance().getValue("LOGIN_TOKEN", "");
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/recognitionImgs.do")
                .addUploadFile("file", picPath)
                .addParam("token", token)
                .addParam("typeId", ""+ identifyType) //0安装 1维修
                .build();
        return sendInfo;
    }

    /********************************** 设置 ********************************************************/
    /**
     * 登录接口
     *
     * @param account
     * @param pwd
     * @return
     */
    public HttpInfo login(String account, String pwd) {
        setBaseUrl();
        // Posts to LOGIN_URL, which is outside the api/ prefix, and sets no request type. Only the
        // account and password vary. The other four fields are fixed client identifiers sent with
        // every login.
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("loginName", account);
        params.put("password", pwd);
        params.put("flag", "1");//设备类型--> 1:车点点 2:云观点
        params.put("appToken", "anzhuo");//推送类型
        params.put("loginPackage", "byjs");//登录包 --> 车安装:byjs   车点点:cdd  云观点:ydd
        params.put("sourceFlag", "1");//来源标志
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(LOGIN_URL).addParams(params).build();
        return sendInfo;
    }

    /**
     * 获取aliyun签名信息
     *
     * @return
     */
    public HttpInfo getAliyunSign() {
        setBaseUrl();
        // The no-argument form sends no fields and leaves the request type at the builder default.
        // The overload below sends the content to be signed to the same endpoint with request type
        // 1.
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "service/osssign.do")
                .build();
        return sendInfo;
    }

    //阿里云签名：服务端对一次上传的待签名串签名
    public HttpInfo getAliyunSign(String content) {
        setBaseUrl();
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        return HttpInfo.Builder().setUrl(SERVER_URL + "service/osssign.do")
                .setRequestType(1)
                .addParams(params).build();
    }

    /**
     * 修改密码接口
     *
     * @param newpassword 新密码
     * @param password    旧密码
     * @return
     */
    public HttpInfo editPassword(String newpassword, String password) {
        setBaseUrl();
        // The token is sent as a form field and read with getStringValue, while setCommonParams
        // reads the same key with getValue. The new password is the first argument and the old one
        // the second, so swapped arguments would reach the server swapped.
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        Map<String, String> params = new HashMap<String, String>();// 添加参数
        params.put("token", token);
        params.put("newpassword", newpassword);
        params.put("password", password);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(EDITPASSWORD_URL).addParams(params).build();
        return sendInfo;
    }

    /**
     * 退出登录接口
     *
     * @return
     */
    public HttpInfo loginout() {
        setBaseUrl();
        // Sends only the token, to LOGOUT_URL next to the login URL. Nothing in this method clears
        // the saved token or the registered header.
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        Map<String, String> params = new HashMap<String, String>();// 添加参数
        params.put("token", token);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(LOGOUT_URL).addParams(params).build();
        return sendInfo;
    }

    //推送设置
    public HttpInfo findPushConfig() {
        setBaseUrl();
        // No fields and no request type are set, so both builder defaults apply.
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/findPushConfig.do")
                .build();
        return sendInfo;
    }

    //更新推送设置
    public HttpInfo updatePushConfig(int type32Status, int type33Status, int type34Status, int type35Status) {
        setBaseUrl();
        // Each status int becomes a string under a key named by its type number; for example,
        // type33Status 1 is sent as type33=1. All four keys are always sent together in one
        // request of type 1.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type32", "" + type32Status);
        params.put("type33", "" + type33Status);
        params.put("type34", "" + type34Status);
        params.put("type35", "" + type35Status);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/updatePushConfig.do")
                .setRequestType(1)
                .addParams(params).build();
        return sendInfo;
    }

    /********************************** 反馈详情 ********************************************************/
    //查询反馈详情
    public HttpInfo feedbackList(String orderNo) {
        setBaseUrl();
        // Reads the feedback entries for one order number, sent as a form field with request type
        // 2.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/feedbackList.do")
                .setRequestType(2)
                .addParams(params).build();
        return sendInfo;
    }

    //订单反馈
    public HttpInfo andOrderFeedback(String orderNo, String problemTipe,
                                     String problemContent, String urls,
                                     String technicianPhone) {
        setBaseUrl();
        // The technician id comes from USER_ID, defaulting to 0, and the name from the saved
        // nickname. problemContent is sent under the key problem and urls under problemImg, while
        // problemTipe keeps its own name.
        int technicianId = SPUtils.getInstance().getIntValue("USER_ID", 0);
        String technicianName = SPUtils.getInstance().getNickName();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        params.put("problemTipe", problemTipe);
        params.put("problem", problemContent);
        params.put("problemImg", urls);
        params.put("technicianId", "" + technicianId);
        params.put("technicianName", technicianName);
        params.put("technicianPhone", technicianPhone);
        // The fields are gathered in a string map but then serialized to JSON and sent as a body.
        // This differs from the other map-based calls here, which pass the map to addParams.
        String json = GsonUtil.GsonString(params);
        Logger.json(json);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/andOrderFeedback.do")
                .setRequestType(1)
                .addParamJson(json).build();
        return sendInfo;
    }

    /**
     * 首页订单数量统计
     */
    public HttpInfo orderCount() {
        setBaseUrl();
        // Posts with request type 1 and no fields.
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "technician/orderCount.do").setRequestType(1).build();
        return sendInfo;
    }

    /**
     * 我的-服务统计
     */
   public HttpInfo serviceCount(String yearMonth) {
       setBaseUrl();
       Map<String, String> params = new HashMap<>();
       // yearMonth is passed through in the caller's format with request type 1. No technician id
       // is added, unlike incomeCount and serviceRecords.
       params.put("yearMonth", yearMonth);
       HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "technician/serviceCount.do").setRequestType(1).addParams(params).build();
       return sendInfo;
   }

    /**
     * 单点拍照查询
     */
   public HttpInfo deviceCheckWithSupplier(String deviceSn, String supplierName,int deviceType) {
        setBaseUrl();
        Map<String, String> params = new HashMap<>();
        params.put("deviceSn", deviceSn);
        params.put("supplier",supplierName);
        // deviceType is turned into a string by concatenation, and supplierName is sent under the
        // key supplier.
        params.put("deviceType",""+deviceType);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "technician/device/deviceCheckWithSupplier.do").setRequestType(1).addParams(params).build();
        return sendInfo;
    }

    /**
     * 删除查询记录
     */
   public HttpInfo removeDeviceCheckRecord() {
       setBaseUrl();
       // Sends no fields, so this removal request names no particular record.
       HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "technician/device/deviceCheckRecord/remove.do").setRequestType(1).build();
       return sendInfo;
   }


    //地址逆解析
    public HttpInfo queryAddress(LatLng myLocation) {

        setBaseUrl();
        Map<String, String> params = new HashMap<>();
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        params.put("token", token);
        // myLocation must not be null, because its fields are read directly. Latitude and
        // longitude become decimal strings through concatenation; for example, a latitude of 31.2
        // is sent as "31.2". The token is also sent as a form field.
        params.put("lat", "" + myLocation.latitude);
        params.put("lon", "" + myLocation.longitude);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "now/queryAddress.do")
                .setRequestType(1)
                .addParams(params)
                .build();
        return sendInfo;
    }

    /****************************** 网点服务商入驻 *************************************/
    //获取省列表
    public HttpInfo getProvinceList() {
        setBaseUrl();
        // The three region lists all send the token with request type 1. getCityList and
        // getCityAreaList also take a parent id, sent as pId and cid respectively.
        HashMap<String, String> params = new HashMap<>();
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        params.put("token", token);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "common/getProvince.do")
                .setRequestType(1).addParams(params).build();
        return sendInfo;
    }

    //获取市列表
    public HttpInfo getCityList(String parentId) {
        setBaseUrl();
        HashMap<String, String> params = new HashMap<>();
        params.put("pId", parentId);
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        params.put("token", token);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "common/getCity.do")
                .setRequestType(1).addParams(params).build();
        return sendInfo;
    }

    //获取区县列表
    public HttpInfo getCityAreaList(String parentId) {
        setBaseUrl();
        HashMap<String, String> params = new HashMap<>();
        params.put("cid", parentId);
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        params.put("token", token);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "common/getArea.do")
                .setRequestType(1).addParams(params).build();
        return sendInfo;
    }
/****************************** 免费注册 *************************************/
    //获取短信验证码
    public HttpInfo getRegCode(String phone) {
        setBaseUrl();
        HashMap<String, String> params = new HashMap<>();
        // Sends the phone number under mobile. userReg later sends a code under captcha together
        // with the same mobile key and the chosen password.
        params.put("mobile", phone);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "openReg/sendCode.do")
                .setRequestType(1).addParams(params).build();
        return sendInfo;
    }
    //注册
    public HttpInfo userReg(String code, String phone, String psw) {
        setBaseUrl();
        HashMap<String, String> params = new HashMap<>();
        params.put("captcha", code);
        params.put("mobile", phone);
        params.put("password", psw);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "openReg/register.do")
                .setRequestType(1).addParams(params).build();
        return sendInfo;
    }

    //体验单列表
    public HttpInfo getVirtualOrderList() {
        setBaseUrl();
        // Sends no fields, only request type 1.
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "openReg/virtualOrderList.do")
                .setRequestType(1).build();
        return sendInfo;
    }

    //认证详情提交
    public HttpInfo submitAuthDetail(TechnicianAuthDetailBO technicianAuthBO) {
        setBaseUrl();
        // Serialized like the order submissions, but logged with Logger.d instead of Logger.json
        // before being sent as a JSON body.
        String json = GsonUtil.GsonString(technicianAuthBO);
        Logger.d(json);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "openReg/submitAuthDetail.do")
                .setRequestType(1).addParamJson(json).build();
        return sendInfo;
    }

    //获取认证信息
    public HttpInfo getAuthDetail(String userId) {
        setBaseUrl();
        HashMap<String, String> params = new HashMap<>();
        // userId comes from the caller as a string, and no token field is added, unlike the
        // agreement calls further down.
        params.put("userId", userId);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "openReg/getAuthDetail.do")
                .setRequestType(1).addParams(params).build();
        return sendInfo;
    }

    // 上传身份证图片
    public HttpInfo upLoadIDCardFile(String picPath,String idCardSide) {
        setBaseUrl();
        // idCardSide is sent as a form field next to the file. Unlike upLoadCarNoOcrFile, no token
        // field is added, and the request type stays at the builder default.
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL +  "openReg/uploadIdCardImg.do")
                .addUploadFile("file", picPath)
                .addParam("idCardSide",idCardSide)
                .build();
        return sendInfo;
    }

    //认证时选择的合作品牌列表
    public HttpInfo getConcatBusiness() {
        setBaseUrl();
        // Sends no fields and sets no request type, the same as getProductList below.
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "openReg/getConcatBusinessList.do")
                .build();
        return sendInfo;
    }

    //认证时选择的擅长产品列表
    public HttpInfo getProductList() {
        setBaseUrl();
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "openReg/getAdeptProductList.do")
                .build();
        return sendInfo;
    }

    //获取认证状态
    public HttpInfo getAuthTrainStatus(String userId) {
        setBaseUrl();
        // Sends only userId, with request type 1.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "openReg/getAuthTrainStatus.do")
                .setRequestType(1).addParams(params).build();
        return sendInfo;
    }
    //获取协议签约状态
    public HttpInfo getTechnicianAgreementStatus(String userId) {
        setBaseUrl();
        // Both agreement calls send the caller's userId together with the saved token, using
        // request type 2.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        params.put("token", token);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "technicianAgreement/getStatus.do")
                .setRequestType(2).addParams(params).build();
        return sendInfo;
    }
    //协议签约前校验
    public HttpInfo getAgreementSignPreCheck(String userId) {
        setBaseUrl();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        params.put("token", token);
        HttpInfo sendInfo = HttpInfo.Builder().setUrl(SERVER_URL + "technicianAgreement/signPreCheck.do")
                .setRequestType(2).addParams(params).build();
        return sendInfo;
    }
    //坐标上传
    public HttpInfo uploadLocation(String orderNo,String lon,String lat) {
        setBaseUrl();
        // The coordinates arrive as strings and are sent unchanged, together with the order number
        // and the token.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("lon", lon);
        params.put("lat", lat);
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        params.put("token", token);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/saveLocation.do")
                .setRequestType(2).addParams(params).build();
        return sendInfo;
    }
    //订单状态上传
    public HttpInfo uploadStatusLocation(String orderNo,String statusType) {
        setBaseUrl();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // statusType is sent exactly as the caller gives it, together with the order number and
        // the token.
        params.put("statusType", statusType);
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        params.put("token", token);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "technician/editOrderStatus.do")
                .setRequestType(2).addParams(params).build();
        return sendInfo;
    }
    //隐私政策弹框
    public HttpInfo queryPrivacyPolicyInfo() {
        setBaseUrl();
        HashMap<String, String> params = new HashMap<>();
        // sourceType is always 5 here and is not supplied by the caller.
        String sourceType = "5";
        params.put("sourceType", sourceType);
        String token = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        params.put("token", token);
        HttpInfo sendInfo = HttpInfo.Builder()
                .setUrl(SERVER_URL + "common/privacyPolicy/sign.do")
                .setRequestType(2).addParams(params).build();
        return sendInfo;
    }

    //获取base_url
    public HttpInfo getBaseUrl() {
        // Does not call setBaseUrl, because this is the request that fetches the base address. It
        // goes to a fixed router host with request type 2, and the four fields above are
        // constants.
        HashMap<String, String> params = new HashMap<>();
        params.put("format", "json");
        params.put("appkey", "byanzhuang");
        params.put("v", "1.0");
        params.put("method", "by.router.api.server");
        // 按服务环境选择路由
        switch (Constants.SERVERTYPE){
            case 0:
                params.put("env", "dev");
                break;
            case 1:
                params.put("env", "test");
                break;
            case 2:
                params.put("env", "release");
                break;
            case 3:
                params.put("env", "demo");
                break;
            case 4:
                params.put("env", "reb");
                break;
        }
        HttpInfo sendInfo = HttpInfo.Builder().setUrl("http://router.service.example/router")
                .setRequestType(2).addParams(params).build();
        return sendInfo;
    }

    public boolean isSuccesCode(int code) {

        // Exactly two codes count as success, 1000 and 10000000. Every other code, including 0,
        // returns false.
        if(code == 1000 || code == 10000000){
            return true;
        }
        return false;
    }
    public boolean isTokenExpired(int code) {

        // Codes -8, -1, 4001 and 4004 are treated as an expired login. Since -1 is in the list,
        // any result reported as -1 is classed as expired as well.
        if(code == -8 || code == -1 || code == 4001 || code == 4004){
            return true;
        }
        return false;
    }
}
