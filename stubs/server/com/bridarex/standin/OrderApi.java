package com.bridarex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Orders, all under "api/technician/" and all needing a login (token).
 *
 * <p>Seed "orders": {id, orderNo, serviceType (1 install, 2 repair, 3 removal), orderStatus,
 * publishType (0 assigned, 1 open to grab), technicianId (absent while nobody holds it), carId
 * (-> "cars"), areaId (-> "areas" -> "cities" -> "provinces"), serviceAddress, orderLongitude,
 * orderLatitude, contactPerson, contactTel, groupId, groupCompany, installMode, createTime,
 * doorDateTime, orderRemark, approveReason, isSzSame (1: the install must send its address),
 * installConfirm (photo keys, comma-joined), expectFinishMinutes (deadline from the start),
 * devices [{deviceType (0 wired, 1 wireless, 3 other), deviceSn, deviceProvider, deviceModel,
 * devicePosition, serviceReson (repair: code 1 offline, 2 not locating, 3 battery, 4 other),
 * resonDetail (repair: the reason's text)}]}.
 *
 * <p>orderStatus: 0 to take, 1 to install (unfinished), 2 under review, 3 returned, 4 finished,
 * 6 abnormal. Taking moves 0 to 1 and gives the order to the technician; cancelling moves 1 back
 * to 0 and open to grab; an install, repair or removal moves 1 to 2 and keeps what was sent
 * (order.install / order.repair / order.remove, and the devices updated); a resubmit (from 2 or 3)
 * replaces it. The hooks under "standin/" assign an order (with a push), review one (with a push)
 * and show one as stored.
 */
public final class OrderApi {

    public static final int INSTALL = 1;
    public static final int REPAIR = 2;
    public static final int REMOVAL = 3;

    private OrderApi() {
    }

    static void register(StandInServer s) {
        String p = "api/technician/";
        s.route(p + "orderList.do", req -> orderList(s, req));
        s.route(p + "orderCount.do", req -> orderCount(s, req));
        s.route(p + "takeOrders.do", req -> takeOrders(s, req));
        s.route(p + "carOrders.do", req -> carOrders(s, req));
        s.route(p + "editOrderStatus.do", req -> editOrderStatus(s, req));
        s.route(p + "saveLocation.do", req -> saveLocation(s, req));
        s.route(p + "installDetail.do", req -> detail(s, req, INSTALL));
        s.route(p + "repairDetail.do", req -> detail(s, req, REPAIR));
        s.route(p + "removeDetail.do", req -> detail(s, req, REMOVAL));
        s.route(p + "install.do", req -> install(s, req, false));
        s.route(p + "installRecommit.do", req -> install(s, req, true));
        s.route(p + "repair.do", req -> repair(s, req, false));
        s.route(p + "repairRecommit.do", req -> repair(s, req, true));
        s.route(p + "remove.do", req -> remove(s, req));
        // Test and manual hooks.
        s.route("standin/assign.do", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("sent", assign(s, req.require("orderNo", "订单号"), Integer.parseInt(req.require("uid", "uid"))));
            return Reply.ok(data);
        });
        s.route("standin/review.do", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("sent", review(s, req.require("orderNo", "订单号"), "1".equals(req.param("pass")), req.param("reason", "")));
            return Reply.ok(data);
        });
        s.route("standin/order.do", req -> Reply.ok(order(s, req.require("orderNo", "订单号"))));
    }

    // ---------------------------------------------------------------- lists

    /**
     * orderStatus 0 with publishType 1: open orders nobody holds, in the areas of areaId (comma
     * list) or else of the technician's areaResponsible (all areas when both are empty);
     * orderStatus 0 otherwise: orders assigned to the technician and not yet accepted; any other
     * orderStatus: the technician's orders in that status. carVinOrNo matches plate or VIN
     * (part, any case), deviceSn a serial of the order's devices (part). Newest first, paged by
     * currentPage (from 1) and showCount.
     */
    private static JsonObject orderList(StandInServer s, Req req) {
        JsonObject tech = req.technician();
        int uid = State.num(tech, "uid");
        int status = req.intParam("orderStatus", 0);
        int publishType = req.intParam("publishType", 0);
        String areaParam = req.param("areaId", "");
        Set<String> areas = new HashSet<>(split(areaParam.isEmpty() ? State.str(tech, "areaResponsible") : areaParam));
        String carVinOrNo = req.param("carVinOrNo", "").trim().toUpperCase();
        String deviceSn = req.param("deviceSn", "").trim().toUpperCase();

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : s.state().all("orders")) {
            int st = State.num(o, "orderStatus");
            boolean match;
            if (status == 0 && publishType == 1) {
                match = st == 0 && State.num(o, "publishType") == 1 && !held(o)
                        && (areas.isEmpty() || areas.contains(State.str(o, "areaId")));
            } else if (status == 0) {
                match = st == 0 && State.num(o, "publishType") == 0 && State.num(o, "technicianId") == uid;
            } else {
                match = st == status && State.num(o, "technicianId") == uid;
            }
            if (match && !carVinOrNo.isEmpty()) {
                JsonObject car = s.state().find("cars", "id", State.str(o, "carId"));
                match = State.str(car, "carNum").toUpperCase().contains(carVinOrNo)
                        || State.str(car, "carVin").toUpperCase().contains(carVinOrNo);
            }
            if (match && !deviceSn.isEmpty()) {
                match = false;
                for (JsonObject d : devices(o)) {
                    match |= State.str(d, "deviceSn").toUpperCase().contains(deviceSn);
                }
            }
            if (match) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> State.str(o, "createTime"))
                .thenComparing(o -> State.num(o, "id")).reversed());
        List<JsonObject> rendered = new ArrayList<>();
        for (JsonObject o : found) {
            rendered.add(render(s.state(), o));
        }
        return Reply.page(rendered, req.intParam("currentPage", 1), req.intParam("showCount", 10));
    }

    /** The technician's counts: notcomplate (1), installComplate (2), notPass (3), complate (4), errorOrder (6). */
    private static JsonObject orderCount(StandInServer s, Req req) {
        int uid = State.num(req.technician(), "uid");
        int[] counts = new int[7];
        for (JsonObject o : s.state().where("orders", o -> State.num(o, "technicianId") == uid)) {
            int st = State.num(o, "orderStatus");
            if (st >= 0 && st < counts.length) {
                counts[st]++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("notcomplate", counts[1]);
        d.addProperty("installComplate", counts[2]);
        d.addProperty("notPass", counts[3]);
        d.addProperty("complate", counts[4]);
        d.addProperty("errorOrder", counts[6]);
        return Reply.ok(d);
    }

    /**
     * orderNo (one, or several comma-joined). takeType 2 cancels: each must be the technician's
     * and unfinished (1), else 53002; it goes back to 0, open to grab. Any other takeType takes:
     * the technician must be certified (authTrainStatus 3 or 4, else 53007) and each order must
     * be waiting (0) and open or assigned to them, else 53001. All or nothing.
     */
    private static JsonObject takeOrders(StandInServer s, Req req) {
        JsonObject tech = req.technician();
        int uid = State.num(tech, "uid");
        List<JsonObject> orders = new ArrayList<>();
        for (String no : split(req.require("orderNo", "订单号"))) {
            JsonObject o = s.state().find("orders", "orderNo", no);
            if (o == null) {
                throw new Fail(Reply.ORDER_UNKNOWN, "订单不存在：" + no);
            }
            orders.add(o);
        }
        if ("2".equals(req.param("takeType"))) {
            for (JsonObject o : orders) {
                if (State.num(o, "technicianId") != uid || State.num(o, "orderStatus") != 1) {
                    throw new Fail(Reply.ORDER_NOT_CANCELLABLE, "订单已取消或不可取消：" + State.str(o, "orderNo"));
                }
            }
            for (JsonObject o : orders) {
                o.addProperty("orderStatus", 0);
                o.addProperty("publishType", 1);
                o.remove("technicianId");
                o.remove("technicianName");
                o.remove("technicianTakeTime");
                o.addProperty("updateTime", State.now());
            }
            return Reply.ok("取消成功", null);
        }
        int auth = State.num(tech, "authTrainStatus");
        if (auth != 3 && auth != 4) {
            throw new Fail(Reply.NOT_CERTIFIED, "请先完成技师认证");
        }
        for (JsonObject o : orders) {
            if (!takeable(o, uid)) {
                throw new Fail(Reply.ORDER_TAKEN, "订单已被接单：" + State.str(o, "orderNo"));
            }
        }
        for (JsonObject o : orders) {
            o.addProperty("orderStatus", 1);
            o.addProperty("technicianId", uid);
            o.addProperty("technicianName", State.str(tech, "nickName"));
            o.addProperty("technicianTakeTime", State.now());
            o.addProperty("updateTime", State.now());
        }
        return Reply.ok("接单成功", null);
    }

    /** carId; takeType 2: the technician's unfinished orders of the car; else the car's orders they may take. */
    private static JsonObject carOrders(StandInServer s, Req req) {
        int uid = State.num(req.technician(), "uid");
        String carId = req.require("carId", "车辆");
        boolean cancel = "2".equals(req.param("takeType"));
        JsonArray list = new JsonArray();
        for (JsonObject o : s.state().all("orders")) {
            if (!carId.equals(State.str(o, "carId"))) {
                continue;
            }
            boolean match = cancel ? State.num(o, "technicianId") == uid && State.num(o, "orderStatus") == 1 : takeable(o, uid);
            if (match) {
                list.add(render(s.state(), o));
            }
        }
        return Reply.ok(list);
    }

    /** orderNo, statusType 1 (on the way) or 2 (arrived): kept as visitStatus with the time. */
    private static JsonObject editOrderStatus(StandInServer s, Req req) {
        JsonObject o = mine(s, req, req.require("orderNo", "订单号"));
        String type = req.require("statusType", "状态");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Fail(Reply.BAD_VALUE, "状态不正确");
        }
        o.addProperty("visitStatus", Integer.parseInt(type));
        o.addProperty("1".equals(type) ? "goingTime" : "arriveTime", State.now());
        return Reply.ok();
    }

    /** orderNo, lon, lat (as sent, possibly empty): kept as the order's takeLocation. */
    private static JsonObject saveLocation(StandInServer s, Req req) {
        JsonObject o = mine(s, req, req.require("orderNo", "订单号"));
        JsonObject loc = new JsonObject();
        loc.addProperty("lon", req.param("lon", ""));
        loc.addProperty("lat", req.param("lat", ""));
        loc.addProperty("time", State.now());
        o.add("takeLocation", loc);
        return Reply.ok();
    }

    // ---------------------------------------------------------------- details

    /**
     * orderNo (reqType is read by nobody): the order's car, counts and devices as they stand
     * (planned before the first submit, as sent after it).
     */
    private static JsonObject detail(StandInServer s, Req req, int type) {
        JsonObject o = mine(s, req, req.require("orderNo", "订单号"));
        checkType(o, type);
        JsonObject car = s.state().find("cars", "id", State.str(o, "carId"));
        JsonObject d = new JsonObject();
        put(d, "orderNo", State.str(o, "orderNo"));
        d.addProperty("orderStatus", State.num(o, "orderStatus"));
        put(d, "carVin", State.str(car, "carVin"));
        put(d, "carNum", State.str(car, "carNum"));
        put(d, "carColor", State.str(car, "carColor"));
        put(d, "carModel", State.str(car, "carModel"));
        put(d, "carBrand", State.str(car, "carBrand"));
        put(d, "userName", State.str(o, "contactPerson"));
        put(d, "installMode", State.str(o, "installMode"));
        put(d, "orderRemark", State.str(o, "orderRemark"));
        put(d, "approveReason", State.str(o, "approveReason"));
        d.addProperty("isSzSame", State.num(o, "isSzSame"));
        JsonObject sent = type == INSTALL ? obj(o, "install") : type == REPAIR ? obj(o, "repair") : obj(o, "remove");
        put(d, "installRemark", State.str(sent, "installRemark"));
        addCounts(d, o);
        JsonArray confirm = new JsonArray();
        for (String key : split(State.str(o, "installConfirm"))) {
            confirm.add(key);
        }
        d.add("installConfirmALL", confirm);
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonObject dev : devices(o)) {
            JsonObject r = new JsonObject();
            r.addProperty("deviceId", ++i);
            put(r, "deviceSn", State.str(dev, "deviceSn"));
            r.addProperty("deviceType", State.num(dev, "deviceType"));
            put(r, "deviceModel", State.str(dev, "deviceModel"));
            put(r, "deviceProvider", State.str(dev, "deviceProvider"));
            r.addProperty("devicePosition", State.num(dev, "devicePosition"));
            put(r, "deviceImg", State.str(dev, "deviceImg"));
            put(r, "deviceVinImg", State.str(dev, "deviceVinImg"));
            put(r, "newDeviceVinImg", State.str(dev, "deviceVinImg"));
            put(r, "installConfirm", State.str(o, "installConfirm"));
            put(r, "installAddress", State.str(sent, "installAddress"));
            put(r, "installAddressLon", State.str(sent, "installAddressLon"));
            put(r, "installAddressLat", State.str(sent, "installAddressLat"));
            if (type == REPAIR) {
                put(r, "oldDeviceSn", State.str(dev, dev.has("oldDeviceSn") ? "oldDeviceSn" : "deviceSn"));
                r.addProperty("oldDevicePosition", State.num(dev, dev.has("oldDevicePosition") ? "oldDevicePosition" : "devicePosition"));
                r.addProperty("repairScheme", State.num(dev, "repairScheme"));
                put(r, "serviceReson", State.str(dev, "serviceReson"));
                put(r, "resonDetail", State.str(dev, "resonDetail"));
            }
            if (type == REMOVAL) {
                r.addProperty("isRemoved", State.num(dev, "isRemoved"));
            }
            list.add(r);
        }
        d.add("technicianDeviceList", list);
        return Reply.ok(d);
    }

    // ---------------------------------------------------------------- submits

    /**
     * Body: InstallOrderReq as JSON. Required: orderNo, deviceList, and for each device deviceSn,
     * devicePosition, imgUrl (and installAddress when the order's isSzSame is 1); no serial twice.
     * install needs the order unfinished (1), installRecommit under review or returned (2, 3).
     */
    private static JsonObject install(StandInServer s, Req req, boolean again) {
        JsonObject body = req.json();
        JsonObject o = submittable(s, req, INSTALL, again);
        List<JsonObject> sent = deviceList(body);
        Set<String> seen = new HashSet<>();
        for (JsonObject dev : sent) {
            String sn = need(dev, "deviceSn", "设备号");
            need(dev, "devicePosition", "安装位置");
            need(dev, "imgUrl", "安装位置照片");
            if (!seen.add(sn)) {
                throw new Fail(Reply.BAD_VALUE, "存在相同的设备：" + sn);
            }
        }
        if (State.num(o, "isSzSame") == 1) {
            need(body, "installAddress", "安装地址");
        }
        List<JsonObject> planned = devices(o);
        for (JsonObject before : planned) {
            if (!seen.contains(State.str(before, "deviceSn"))) {
                unbind(s, State.str(before, "deviceSn"));
            }
        }
        JsonArray now = new JsonArray();
        for (int i = 0; i < sent.size(); i++) {
            JsonObject in = sent.get(i);
            JsonObject dev = i < planned.size() ? planned.get(i).deepCopy() : new JsonObject();
            dev.addProperty("deviceSn", State.str(in, "deviceSn"));
            dev.addProperty("deviceType", State.num(in, "deviceType"));
            dev.addProperty("devicePosition", State.num(in, "devicePosition"));
            dev.addProperty("deviceImg", State.str(in, "imgUrl"));
            dev.addProperty("deviceVinImg", State.str(in, "vinDeviceImg"));
            if (!State.str(in, "deviceSupplier").isEmpty()) {
                dev.addProperty("deviceProvider", State.str(in, "deviceSupplier"));
            }
            now.add(dev);
            bind(s, dev, o);
        }
        o.add("devices", now);
        submitted(o, "install", body);
        return Reply.ok("提交成功", null);
    }

    /**
     * Body: RepairOrderReq as JSON. Required: orderNo, deviceList, and for each device
     * repairScheme (1 repair, 2 replace, 3 reinstall), deviceSn (a serial the stand-in knows, in
     * seed "devices", else 53005) and imgUrl. Each device is matched to the order's by oldDeviceSn
     * (else by place); a replaced device is unbound from the car and the new one bound.
     */
    private static JsonObject repair(StandInServer s, Req req, boolean again) {
        JsonObject body = req.json();
        JsonObject o = submittable(s, req, REPAIR, again);
        List<JsonObject> sent = deviceList(body);
        for (JsonObject dev : sent) {
            int scheme = State.num(dev, "repairScheme");
            if (scheme < 1 || scheme > 3) {
                throw new Fail(Reply.MISSING_FIELD, "检修方案不能为空");
            }
            String sn = need(dev, "deviceSn", "设备号");
            need(dev, "imgUrl", "检修照片");
            if (s.state().find("devices", "deviceSn", sn) == null) {
                throw new Fail(Reply.DEVICE_UNKNOWN, "设备号不存在：" + sn);
            }
        }
        List<JsonObject> current = devices(o);
        List<JsonObject> targets = new ArrayList<>();
        for (int i = 0; i < sent.size(); i++) {
            String old = State.str(sent.get(i), "oldDeviceSn");
            JsonObject dev = null;
            for (JsonObject c : current) {
                if (!old.isEmpty() && (old.equals(State.str(c, "oldDeviceSn")) || old.equals(State.str(c, "deviceSn")))) {
                    dev = c;
                }
            }
            if (dev == null && i < current.size()) {
                dev = current.get(i);
            }
            if (dev == null) {
                throw new Fail(Reply.DEVICE_UNKNOWN, "设备不属于该订单：" + old);
            }
            targets.add(dev);
        }
        for (int i = 0; i < sent.size(); i++) {
            JsonObject in = sent.get(i);
            JsonObject dev = targets.get(i);
            if (!dev.has("oldDeviceSn")) {
                dev.addProperty("oldDeviceSn", State.str(dev, "deviceSn"));
                dev.addProperty("oldDevicePosition", State.num(dev, "devicePosition"));
            }
            String before = State.str(dev, "deviceSn");
            String sn = State.str(in, "deviceSn");
            if (!before.equals(sn)) {
                unbind(s, before);
            }
            dev.addProperty("deviceSn", sn);
            dev.addProperty("repairScheme", State.num(in, "repairScheme"));
            if (!State.str(in, "devicePosition").isEmpty()) {
                dev.addProperty("devicePosition", State.num(in, "devicePosition"));
            }
            dev.addProperty("deviceImg", State.str(in, "imgUrl"));
            dev.addProperty("deviceVinImg", State.str(in, "vinDeviceImg"));
            // The supplier chosen on the screen names a new device; a device kept keeps its own.
            if (!before.equals(sn) && !State.str(in, "deviceSupplier").isEmpty()) {
                dev.addProperty("deviceProvider", State.str(in, "deviceSupplier"));
            }
            bind(s, dev, o);
        }
        submitted(o, "repair", body);
        return Reply.ok("提交成功", null);
    }

    /**
     * Body: RemoveReq as JSON. Required: orderNo, deviceList; each device one of the order's
     * (by deviceSn, else 53005) with isRemoved 1 (removed, unbound), 2 (left, bound) or 3 (left,
     * unbound). Needs the order unfinished or returned (1, 3).
     */
    private static JsonObject remove(StandInServer s, Req req) {
        JsonObject body = req.json();
        JsonObject o = mine(s, req, req.require("orderNo", "订单号"));
        checkType(o, REMOVAL);
        int st = State.num(o, "orderStatus");
        if (st != 1 && st != 3) {
            throw new Fail(Reply.ORDER_WRONG_STATUS, "订单当前状态不能提交");
        }
        List<JsonObject> sent = deviceList(body);
        List<JsonObject> current = devices(o);
        for (JsonObject in : sent) {
            String sn = need(in, "deviceSn", "设备号");
            int how = State.num(in, "isRemoved");
            if (how < 1 || how > 3) {
                throw new Fail(Reply.MISSING_FIELD, "请选择设备" + sn + "的拆除方式");
            }
            if (deviceBySn(current, sn) == null) {
                throw new Fail(Reply.DEVICE_UNKNOWN, "设备不属于该订单：" + sn);
            }
        }
        for (JsonObject in : sent) {
            String sn = State.str(in, "deviceSn");
            JsonObject dev = deviceBySn(current, sn);
            int how = State.num(in, "isRemoved");
            dev.addProperty("isRemoved", how);
            dev.addProperty("deviceVinImg", State.str(in, "deviceVinImg"));
            if (how == 2) {
                bind(s, dev, o);
            } else {
                unbind(s, sn);
            }
        }
        submitted(o, "remove", body);
        return Reply.ok("提交成功", null);
    }

    // ---------------------------------------------------------------- hooks

    /** Assigns a waiting order to a technician and pushes the new-order message; returns the connections reached. */
    public static int assign(StandInServer s, String orderNo, int uid) {
        JsonObject o = s.state().find("orders", "orderNo", orderNo);
        JsonObject tech = s.state().technician(uid);
        if (o == null || tech == null) {
            throw new Fail(Reply.ORDER_UNKNOWN, "订单或技师不存在");
        }
        if (State.num(o, "orderStatus") != 0) {
            throw new Fail(Reply.ORDER_WRONG_STATUS, "订单不是待接单状态");
        }
        o.addProperty("publishType", 0);
        o.addProperty("technicianId", uid);
        o.addProperty("technicianName", State.str(tech, "nickName"));
        o.addProperty("updateTime", State.now());
        int type = State.num(o, "serviceType");
        String kind = type == INSTALL ? "安装" : type == REPAIR ? "检修" : "拆机";
        JsonObject car = s.state().find("cars", "id", State.str(o, "carId"));
        return s.push().send(uid, PushApi.orderMessage(o, 31 + type, "新订单提醒",
                "您有新的" + kind + "订单：" + State.str(car, "carNum")));
    }

    /** Reviews an order under review: passed (4) or returned (3) with the reason; pushes the review message. */
    public static int review(StandInServer s, String orderNo, boolean pass, String reason) {
        JsonObject o = s.state().find("orders", "orderNo", orderNo);
        if (o == null) {
            throw new Fail(Reply.ORDER_UNKNOWN, "订单不存在：" + orderNo);
        }
        if (State.num(o, "orderStatus") != 2) {
            throw new Fail(Reply.ORDER_WRONG_STATUS, "订单不是审核中状态");
        }
        o.addProperty("orderStatus", pass ? 4 : 3);
        o.addProperty("approveReason", pass ? "" : reason);
        o.addProperty("approveTime", State.now());
        return s.push().send(State.num(o, "technicianId"), PushApi.orderMessage(o, 35, "审核订单提醒",
                "订单" + orderNo + (pass ? "审核通过" : "审核不通过：" + reason)));
    }

    /** The order as stored (a copy). */
    public static JsonObject order(StandInServer s, String orderNo) {
        JsonObject o = s.state().find("orders", "orderNo", orderNo);
        if (o == null) {
            throw new Fail(Reply.ORDER_UNKNOWN, "订单不存在：" + orderNo);
        }
        return o.deepCopy();
    }

    // ---------------------------------------------------------------- shapes

    /** One order as the list beans read it (IndexOrderListBean's objList item, MultiOrderBean's item, virtual orders). */
    public static JsonObject render(State state, JsonObject o) {
        JsonObject car = state.find("cars", "id", State.str(o, "carId"));
        JsonObject area = state.find("areas", "id", State.str(o, "areaId"));
        JsonObject city = state.find("cities", "id", State.str(area, "cId"));
        JsonObject province = state.find("provinces", "id", State.str(city, "pId"));
        JsonObject r = new JsonObject();
        r.addProperty("id", State.num(o, "id"));
        r.addProperty("orderNo", State.str(o, "orderNo"));
        r.addProperty("serviceType", State.num(o, "serviceType"));
        r.addProperty("orderStatus", State.num(o, "orderStatus"));
        r.addProperty("publishType", State.num(o, "publishType"));
        r.addProperty("source", 1);
        r.addProperty("isVirtual", 0);
        r.addProperty("isOvertimes", State.num(o, "isOvertimes"));
        put(r, "expectFinishTime", State.str(o, "expectFinishTime"));
        put(r, "createTime", State.str(o, "createTime"));
        put(r, "updateTime", State.str(o, "updateTime"));
        put(r, "doorDateTime", State.str(o, "doorDateTime"));
        put(r, "orderRemark", State.str(o, "orderRemark"));
        put(r, "approveReason", State.str(o, "approveReason"));
        r.addProperty("carId", State.num(o, "carId"));
        put(r, "carNum", State.str(car, "carNum"));
        put(r, "carVin", State.str(car, "carVin"));
        put(r, "carBrand", State.str(car, "carBrand"));
        put(r, "carModel", State.str(car, "carModel"));
        put(r, "carColor", State.str(car, "carColor"));
        put(r, "carOwnerName", State.str(car, "carOwnerName"));
        put(r, "contactPerson", State.str(o, "contactPerson"));
        put(r, "contactTel", State.str(o, "contactTel"));
        r.addProperty("groupId", State.num(o, "groupId"));
        put(r, "groupCompany", State.str(o, "groupCompany"));
        put(r, "installMode", State.str(o, "installMode"));
        put(r, "province", State.str(province, "name"));
        put(r, "provinceId", State.str(province, "id"));
        put(r, "city", State.str(city, "name"));
        put(r, "cityId", State.str(city, "id"));
        put(r, "area", State.str(area, "name"));
        put(r, "areaId", State.str(area, "id"));
        put(r, "serviceAddress", State.str(o, "serviceAddress"));
        r.addProperty("orderLongitude", State.dbl(o, "orderLongitude"));
        r.addProperty("orderLatitude", State.dbl(o, "orderLatitude"));
        addCounts(r, o);
        List<String> sns = new ArrayList<>();
        for (JsonObject d : devices(o)) {
            if (!State.str(d, "deviceSn").isEmpty()) {
                sns.add(State.str(d, "deviceSn"));
            }
        }
        put(r, "deviceSn", String.join(",", sns));
        if (held(o)) {
            r.addProperty("technicianId", State.num(o, "technicianId"));
            put(r, "technicianName", State.str(o, "technicianName"));
            put(r, "technicianTakeTime", State.str(o, "technicianTakeTime"));
            put(r, "technicianFinishTime", State.str(o, "technicianFinishTime"));
        }
        return r;
    }

    /** wirelessDeviceCount (type 1), wirelineDeviceCount (0), otherDeviceCount (3) and each kind's providers. */
    private static void addCounts(JsonObject r, JsonObject o) {
        int[] count = new int[4];
        String[] providers = {"", "", "", ""};
        for (JsonObject d : devices(o)) {
            int t = State.num(d, "deviceType");
            if (t >= 0 && t < 4) {
                count[t]++;
                String p = State.str(d, "deviceProvider");
                if (!p.isEmpty() && !Arrays.asList(providers[t].split(",")).contains(p)) {
                    providers[t] = providers[t].isEmpty() ? p : providers[t] + "," + p;
                }
            }
        }
        r.addProperty("wirelineDeviceCount", count[0]);
        r.addProperty("wirelessDeviceCount", count[1]);
        r.addProperty("otherDeviceCount", count[3]);
        put(r, "wirelineDeviceProvider", providers[0]);
        put(r, "wirelessDeviceProvider", providers[1]);
        put(r, "otherDeviceProvider", providers[3]);
    }

    // ---------------------------------------------------------------- helpers

    private static boolean held(JsonObject o) {
        return State.num(o, "technicianId") != 0;
    }

    private static boolean takeable(JsonObject o, int uid) {
        if (State.num(o, "orderStatus") != 0) {
            return false;
        }
        return State.num(o, "publishType") == 1 ? !held(o) : State.num(o, "technicianId") == uid;
    }

    /** The order, which must exist (53003) and be the technician's (53006). */
    private static JsonObject mine(StandInServer s, Req req, String orderNo) {
        int uid = State.num(req.technician(), "uid");
        JsonObject o = s.state().find("orders", "orderNo", orderNo);
        if (o == null) {
            throw new Fail(Reply.ORDER_UNKNOWN, "订单不存在：" + orderNo);
        }
        if (State.num(o, "technicianId") != uid) {
            throw new Fail(Reply.ORDER_NOT_YOURS, "该订单不属于您：" + orderNo);
        }
        return o;
    }

    private static void checkType(JsonObject o, int type) {
        if (State.num(o, "serviceType") != type) {
            throw new Fail(Reply.ORDER_WRONG_TYPE, "订单类型不符：" + State.str(o, "orderNo"));
        }
    }

    /** First submit: status 1; resubmit: status 2 or 3 with an earlier submit. */
    private static JsonObject submittable(StandInServer s, Req req, int type, boolean again) {
        JsonObject o = mine(s, req, req.require("orderNo", "订单号"));
        checkType(o, type);
        int st = State.num(o, "orderStatus");
        String key = type == INSTALL ? "install" : "repair";
        boolean ok = again ? (st == 2 || st == 3) && o.has(key) : st == 1;
        if (!ok) {
            throw new Fail(Reply.ORDER_WRONG_STATUS, again ? "订单当前状态不能重新提交" : "订单当前状态不能提交");
        }
        return o;
    }

    private static void submitted(JsonObject o, String key, JsonObject body) {
        JsonObject copy = body.deepCopy();
        copy.addProperty("submitTime", State.now());
        o.add(key, copy);
        o.addProperty("orderStatus", 2);
        o.remove("approveReason");
        o.addProperty("technicianFinishTime", State.now());
        o.addProperty("updateTime", State.now());
    }

    private static List<JsonObject> deviceList(JsonObject body) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = body.get("deviceList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        if (out.isEmpty()) {
            throw new Fail(Reply.MISSING_FIELD, "设备列表不能为空");
        }
        return out;
    }

    private static List<JsonObject> devices(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = o == null ? null : o.get("devices");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject deviceBySn(List<JsonObject> devices, String sn) {
        for (JsonObject d : devices) {
            if (sn.equals(State.str(d, "deviceSn"))) {
                return d;
            }
        }
        return null;
    }

    /** The device's stock record now sits on the order's car (added to "devices" when new). */
    private static void bind(StandInServer s, JsonObject dev, JsonObject order) {
        String sn = State.str(dev, "deviceSn");
        JsonObject stock = s.state().find("devices", "deviceSn", sn);
        if (stock == null) {
            stock = new JsonObject();
            stock.addProperty("deviceSn", sn);
            stock.addProperty("deviceType", State.num(dev, "deviceType"));
            stock.addProperty("supplier", State.str(dev, "deviceProvider"));
            s.state().list("devices").add(stock);
        }
        stock.addProperty("carId", State.num(order, "carId"));
        stock.addProperty("orderNo", State.str(order, "orderNo"));
        stock.addProperty("devicePosition", State.num(dev, "devicePosition"));
    }

    private static void unbind(StandInServer s, String sn) {
        JsonObject stock = s.state().find("devices", "deviceSn", sn);
        if (stock != null) {
            stock.remove("carId");
            stock.remove("orderNo");
            stock.remove("devicePosition");
        }
    }

    private static String need(JsonObject o, String field, String label) {
        String v = State.str(o, field).trim();
        if (v.isEmpty()) {
            throw new Fail(Reply.MISSING_FIELD, label + "不能为空");
        }
        return v;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String part : csv.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    private static void put(JsonObject r, String key, String value) {
        if (value != null && !value.isEmpty()) {
            r.addProperty(key, value);
        }
    }
}
