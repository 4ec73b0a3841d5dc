package com.bridarex.standin;

import com.google.gson.JsonObject;

/**
 * The order-work screens' device check, "api/technician/device/deviceCheckWithSupplier.do"
 * (login needed): before a device goes onto a car (install, replace, reinstall), its typed or
 * scanned serial is checked against the device's supplier and type. Params: deviceSn, supplier,
 * deviceType.
 *
 * <p>A serial missing from seed "devices" answers code -2 with the message (the screens show -2's
 * message). A known one answers success with data {deviceSn, deviceStatus, deviceStatusLabel,
 * exceptionMsg}: deviceStatus 1 when it may be installed, 2 with the reason when its type or
 * supplier differs from the request or it is already bound to a car.
 */
public final class OrderWorkApi {

    /** The code the device-check screens read as "show the server's message". */
    public static final int CHECK_REFUSED = -2;

    private OrderWorkApi() {
    }

    static void register(StandInServer s) {
        s.route("api/technician/device/deviceCheckWithSupplier.do", req -> deviceCheckWithSupplier(s, req));
    }

    private static JsonObject deviceCheckWithSupplier(StandInServer s, Req req) {
        req.technician();
        String sn = req.require("deviceSn", "设备号");
        JsonObject dev = s.state().find("devices", "deviceSn", sn);
        if (dev == null) {
            throw new Fail(CHECK_REFUSED, "设备号不存在：" + sn);
        }
        String supplier = req.param("supplier", "");
        int type = req.intParam("deviceType", -1);
        String reason = "";
        if (type >= 0 && type != State.num(dev, "deviceType")) {
            reason = "设备类型不符";
        } else if (!supplier.isEmpty() && !supplier.equals(State.str(dev, "supplier"))) {
            reason = "设备不属于供应商" + supplier;
        } else if (State.num(dev, "carId") != 0) {
            JsonObject car = s.state().find("cars", "id", State.str(dev, "carId"));
            reason = "设备已安装在车辆" + State.str(car, "carNum") + "上";
        }
        JsonObject d = new JsonObject();
        d.addProperty("deviceSn", sn);
        d.addProperty("deviceStatus", reason.isEmpty() ? 1 : 2);
        d.addProperty("deviceStatusLabel", reason.isEmpty() ? "可安装" : "不可安装");
        d.addProperty("exceptionMsg", reason);
        return Reply.ok(d);
    }
}
