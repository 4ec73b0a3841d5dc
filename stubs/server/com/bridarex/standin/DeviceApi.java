package com.bridarex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Device checks, under "api/technician/device/", all needing a login (token).
 *
 * <p>Seed "devices": {deviceSn, deviceType (0 wired, 1 wireless, 3 other), supplier, deviceModel,
 * carId, devicePosition, orderNo, check: {deviceStatus (1 normal, 2 offline, 3 not activated),
 * deviceStatusLabel, exceptionMsg, deviceLocation, lastLocationTime, gsmDeviceLocation,
 * lastGsmLocationTime, wifiDeviceLocation, lastwifiLocationTime, lastUploadTime, enable (2: in
 * service, from beginDate to endDate; absent: 1, not in service), beginDate, endDate}}.
 *
 * <p>deviceCheck.do (deviceSn) answers the device's check data. An empty serial is 40001; an
 * unknown serial is -2 with the reason (the app shows -2's message). (deviceCheckWithSupplier.do,
 * the order screens' check before a device goes onto a car, is OrderWorkApi's.) Each answered
 * check is recorded for the technician in the state collection
 * "deviceChecks" {uid, deviceSn, checkTime}: one record per device, a new check of the same device
 * replaces it. deviceCheckRecord.do lists the technician's records, newest first (checkTime,
 * optional: only records whose time starts with it), each with the device's check data, and the
 * totals: deviceCount (records), device (normal, status 1), deviceException (the others).
 * deviceCheckRecord/remove.do removes all the technician's records.
 */
public final class DeviceApi {

    /** The code the app reads as "device check refused, show the message". */
    public static final int CHECK_REFUSED = -2;

    private DeviceApi() {
    }

    static void register(StandInServer s) {
        String p = "api/technician/device/";
        s.route(p + "deviceCheck.do", req -> {
            JsonObject t = req.technician();
            JsonObject device = device(s, req.require("deviceSn", "设备号"));
            return Reply.ok(check(s, t, device));
        });
        s.route(p + "deviceCheckRecord.do", req -> records(s, req.technician(), req.param("checkTime", "")));
        s.route(p + "deviceCheckRecord/remove.do", req -> {
            int uid = State.num(req.technician(), "uid");
            JsonArray records = s.state().list("deviceChecks");
            for (int i = records.size() - 1; i >= 0; i--) {
                if (State.num(records.get(i).getAsJsonObject(), "uid") == uid) {
                    records.remove(i);
                }
            }
            return Reply.ok();
        });
    }

    private static JsonObject device(StandInServer s, String deviceSn) {
        JsonObject device = s.state().find("devices", "deviceSn", deviceSn);
        if (device == null) {
            throw new Fail(CHECK_REFUSED, "设备不存在: " + deviceSn);
        }
        return device;
    }

    /** The device's check data (DeviceDetectionBean.data), recorded for the technician. */
    private static JsonObject check(StandInServer s, JsonObject technician, JsonObject device) {
        int uid = State.num(technician, "uid");
        String deviceSn = State.str(device, "deviceSn");
        JsonArray records = s.state().list("deviceChecks");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i).getAsJsonObject();
            if (State.num(r, "uid") == uid && deviceSn.equals(State.str(r, "deviceSn"))) {
                records.remove(i);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid);
        record.addProperty("deviceSn", deviceSn);
        record.addProperty("checkTime", State.now());
        records.add(record);

        JsonObject data = device.has("check") ? device.getAsJsonObject("check").deepCopy() : new JsonObject();
        data.addProperty("deviceSn", deviceSn);
        if (!data.has("enable")) {
            data.addProperty("enable", 1);
        }
        return data;
    }

    private static JsonObject records(StandInServer s, JsonObject technician, String checkTime) {
        int uid = State.num(technician, "uid");
        List<JsonObject> mine = s.state().where("deviceChecks",
                r -> State.num(r, "uid") == uid && State.str(r, "checkTime").startsWith(checkTime));
        JsonArray list = new JsonArray();
        int normal = 0;
        List<JsonObject> newestFirst = new ArrayList<>(mine);
        Collections.reverse(newestFirst);
        for (JsonObject r : newestFirst) {
            JsonObject device = s.state().find("devices", "deviceSn", State.str(r, "deviceSn"));
            JsonObject check = device != null && device.has("check") ? device.getAsJsonObject("check") : new JsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("deviceSn", State.str(r, "deviceSn"));
            row.addProperty("deviceType", State.num(device, "deviceType"));
            row.addProperty("deviceStatus", State.num(check, "deviceStatus"));
            row.addProperty("exceptionMsg", State.str(check, "exceptionMsg"));
            row.addProperty("lastUploadTime", State.str(check, "lastUploadTime"));
            row.addProperty("lastLocationTime", State.str(check, "lastLocationTime"));
            row.addProperty("deviceLocation", State.str(check, "deviceLocation"));
            list.add(row);
            if (State.num(check, "deviceStatus") == 1) {
                normal++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("deviceCount", list.size());
        data.addProperty("device", normal);
        data.addProperty("deviceException", list.size() - normal);
        data.add("list", list);
        return Reply.ok(data);
    }
}
