package com.bridarex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The "me" tab: password change, income and service records of a month, repair totals, push
 * settings, certification and agreement states, the agreement pre-check and signing, the privacy
 * consent and the two web pages. All but the privacy page and consent need a login (token).
 *
 * <p>Income is what the technician's finished orders (orderStatus 4) pay, by the month of their
 * technicianFinishTime ("yyyy-MM"): seed "income" {install, repair, remove} is the pay of one
 * order of each kind. Service records are the same finished orders of one kind. A technician's
 * agreementStatus is its own field once signed (2), else 1 when certified (authTrainStatus 4) and
 * 0 (nothing to sign) otherwise. Push settings are each technician's pushConfig {type32..type35}
 * (2 on, 1 off); PushApi leaves out an order message whose type is off.
 */
public final class MeApi {

    /** The old password sent with a password change is not the technician's. */
    public static final int WRONG_PASSWORD = 20002;
    /** The code updatePushConfig answers with: the app's push screen takes 1000 as success. */
    public static final int PUSH_SAVED = 1000;

    private MeApi() {
    }

    static void register(StandInServer s) {
        s.route("user/editpwd.do", req -> editPassword(req));
        String p = "api/technician/";
        s.route(p + "incomeCount.do", req -> income(s, req));
        s.route(p + "serviceRecords.do", req -> serviceRecords(s, req));
        s.route(p + "serviceCount.do", req -> serviceCount(s, req));
        s.route(p + "findPushConfig.do", req -> Reply.ok(pushConfig(req.technician())));
        s.route(p + "updatePushConfig.do", req -> updatePushConfig(req));
        s.route("api/technicianAgreement/getStatus.do", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("agreementStatus", agreementStatus(req.technician()));
            return Reply.ok(d);
        });
        s.route("api/technicianAgreement/signPreCheck.do", req -> {
            JsonObject t = req.technician();
            JsonObject d = new JsonObject();
            boolean pass = State.num(t, "authTrainStatus") == 4;
            d.addProperty("isCheckPass", pass);
            d.addProperty("tipMsg", pass ? "" : "您尚未通过技师认证培训，暂不能签定合作协议");
            return Reply.ok(d);
        });
        // The agreement page the app opens after the pre-check, and its sign link.
        s.route("api/technicianAgreement/info.do", req -> agreementPage(req));
        s.route("api/technicianAgreement/sign.do", req -> {
            JsonObject t = req.technician();
            if (State.num(t, "authTrainStatus") != 4) {
                throw new Fail(Reply.NOT_CERTIFIED, "请先完成技师认证");
            }
            t.addProperty("agreementStatus", 2);
            return html("合作协议", "<p>签署成功</p>");
        });
        s.route("api/privacyPolicy/info.do", req -> html("用户协议和隐私条款",
                "<p>本协议说明技师助手如何收集、使用和保护您的个人信息。</p>"
                        + "<p>我们仅在提供安装、检修、拆机服务所需的范围内使用您的位置信息和照片。</p>"));
        // Privacy consent (sourceType 5: this app), kept with the technician when signed in.
        s.route("api/common/privacyPolicy/sign.do", req -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("sourceType", req.require("sourceType", "sourceType"));
            JsonObject t = req.technicianOrNull();
            if (t != null) {
                sign.addProperty("uid", State.num(t, "uid"));
            }
            sign.addProperty("time", State.now());
            s.state().list("privacySigns").add(sign);
            return Reply.ok("已同意", null);
        });
    }

    private static JsonObject editPassword(Req req) {
        JsonObject t = req.technician();
        String old = req.require("password", "原密码");
        String now = req.require("newpassword", "新密码");
        if (!old.equals(State.str(t, "password"))) {
            throw new Fail(WRONG_PASSWORD, "原密码错误");
        }
        t.addProperty("password", now);
        return Reply.ok("修改成功", null);
    }

    private static JsonObject income(StandInServer s, Req req) {
        JsonObject t = req.technician();
        String month = req.require("countDate", "统计月份");
        JsonObject prices = s.state().settings("income");
        double[] pay = {0, State.dbl(prices, "install"), State.dbl(prices, "repair"), State.dbl(prices, "remove")};
        double[] income = new double[4];
        int[] number = new int[4];
        for (JsonObject o : finished(s, State.num(t, "uid"), month)) {
            int type = State.num(o, "serviceType");
            if (type >= 1 && type <= 3) {
                income[type] += pay[type];
                number[type]++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("countDate", month);
        d.addProperty("incomeInstall", income[1]);
        d.addProperty("incomeRepail", income[2]);
        d.addProperty("incomeRemove", income[3]);
        d.addProperty("incomeCount", income[1] + income[2] + income[3]);
        d.addProperty("numberInstall", number[1]);
        d.addProperty("numberRepail", number[2]);
        d.addProperty("numberRemove", number[3]);
        return Reply.ok(d);
    }

    /**
     * serviceType (1 install, 2 repair, 3 removal), yearMonth (all months when empty), deviceSn
     * (part of a serial, any case), pageNum from 1, pageSize: the finished orders, newest first.
     */
    private static JsonObject serviceRecords(StandInServer s, Req req) {
        JsonObject t = req.technician();
        int type = req.intParam("serviceType", 1);
        String sn = req.param("deviceSn", "").trim().toUpperCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : finished(s, State.num(t, "uid"), req.param("yearMonth", ""))) {
            if (State.num(o, "serviceType") != type) {
                continue;
            }
            JsonArray devices = new JsonArray();
            boolean match = sn.isEmpty();
            for (JsonObject d : devices(o)) {
                String deviceSn = State.str(d, "deviceSn");
                match |= deviceSn.toUpperCase().contains(sn);
                JsonObject r = new JsonObject();
                r.addProperty("name", deviceName(State.num(d, "deviceType")));
                r.addProperty("deviceSn", deviceSn);
                r.addProperty("repairType", type == 2 ? State.num(d, "repairScheme") : 0);
                devices.add(r);
            }
            if (!match) {
                continue;
            }
            JsonObject car = s.state().find("cars", "id", State.str(o, "carId"));
            JsonObject r = new JsonObject();
            r.addProperty("orderNo", State.str(o, "orderNo"));
            r.addProperty("carNum", State.str(car, "carNum"));
            r.addProperty("carVin", State.str(car, "carVin"));
            r.addProperty("carModel", State.str(car, "carModel"));
            r.addProperty("technicianFinishTime", State.str(o, "technicianFinishTime"));
            r.add("deviceList", devices);
            rows.add(r);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> State.str(r, "technicianFinishTime"))
                .thenComparing(r -> State.str(r, "orderNo")).reversed());
        return Reply.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10));
    }

    /** yearMonth: devices of the month's finished repairs, changed (scheme 2) or just repaired. */
    private static JsonObject serviceCount(StandInServer s, Req req) {
        JsonObject t = req.technician();
        int changed = 0;
        int repaired = 0;
        for (JsonObject o : finished(s, State.num(t, "uid"), req.param("yearMonth", ""))) {
            if (State.num(o, "serviceType") != 2) {
                continue;
            }
            for (JsonObject d : devices(o)) {
                if (State.num(d, "repairScheme") == 2) {
                    changed++;
                } else {
                    repaired++;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("changeDevice", changed);
        d.addProperty("justRepair", repaired);
        return Reply.ok(d);
    }

    private static JsonObject updatePushConfig(Req req) {
        JsonObject config = pushConfig(req.technician());
        for (int type = 32; type <= 35; type++) {
            String v = req.require("type" + type, "type" + type);
            if (!"1".equals(v) && !"2".equals(v)) {
                throw new Fail(Reply.BAD_VALUE, "推送设置只能是1或2");
            }
        }
        for (int type = 32; type <= 35; type++) {
            config.addProperty("type" + type, Integer.parseInt(req.param("type" + type)));
        }
        JsonObject reply = Reply.ok("设置成功", null);
        reply.addProperty("code", PUSH_SAVED);
        return reply;
    }

    private static MockResponse agreementPage(Req req) {
        JsonObject t = req.technician();
        String body = "<p>甲方与技师" + State.str(t, "nickName") + "就车载设备安装、检修、拆机服务订立本协议。</p>";
        if (agreementStatus(t) == 2) {
            body += "<p>您已签定本协议</p>";
        } else {
            body += "<p><a href=\"sign.do?token=" + req.token() + "\">同意并签署</a></p>";
        }
        return html("合作协议", body);
    }

    /** The technician's push settings, made all-on when the seed has none. */
    static JsonObject pushConfig(JsonObject t) {
        if (!t.has("pushConfig") || !t.get("pushConfig").isJsonObject()) {
            JsonObject config = new JsonObject();
            for (int type = 32; type <= 35; type++) {
                config.addProperty("type" + type, 2);
            }
            t.add("pushConfig", config);
        }
        return t.getAsJsonObject("pushConfig");
    }

    static int agreementStatus(JsonObject t) {
        if (t.has("agreementStatus")) {
            return State.num(t, "agreementStatus");
        }
        return State.num(t, "authTrainStatus") == 4 ? 1 : 0;
    }

    /** The technician's finished orders, of the month when given ("yyyy-MM"). */
    private static List<JsonObject> finished(StandInServer s, int uid, String month) {
        return s.state().where("orders", o -> State.num(o, "technicianId") == uid
                && State.num(o, "orderStatus") == 4
                && State.str(o, "technicianFinishTime").startsWith(month));
    }

    private static List<JsonObject> devices(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = o.get("devices");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String deviceName(int deviceType) {
        return deviceType == 0 ? "有线设备" : deviceType == 1 ? "无线设备" : "其他设备";
    }

    private static MockResponse html(String title, String body) {
        return new MockResponse()
                .setHeader("Content-Type", "text/html;charset=UTF-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }
}
