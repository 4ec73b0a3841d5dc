package com.bridarex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Accounts: login and logout (under "user/"), the open register (send code, register) and the
 * visitors' sample orders. Technicians are the seed's "technicians":
 * {uid, loginName, password, nickName, mobile, type (2 = technician), groupId, groupName, isValid,
 * isSpare, authTrainStatus (0 not submitted .. 4 trained), areaResponsible ("areaId,areaId"),
 * isWeekPwd, isTipAgreement, isAgainSign, sameAdd, pushConfig {type32..type35: 2 on, 1 off}}.
 * One live session per account: a new login ends the older ones and sends their push
 * connections the -8 token message.
 */
public final class UserApi {

    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static void register(StandInServer s) {
        s.route("user/login.do", req -> login(s, req));
        s.route("user/logout.do", req -> {
            String token = req.token();
            if (token != null) {
                s.state().endSession(token, false);
            }
            return Reply.ok("退出成功", null);
        });
        s.route("api/openReg/sendCode.do", req -> sendCode(s, req));
        s.route("api/openReg/register.do", req -> registerTechnician(s, req));
        s.route("api/openReg/virtualOrderList.do", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : s.state().all("virtualOrders")) {
                JsonObject r = OrderApi.render(s.state(), o);
                r.addProperty("isVirtual", 1);
                list.add(r);
            }
            return Reply.ok(list);
        });
        // Test and manual hook: expire every session of uid (their push connections get 4001).
        s.route("standin/expire.do", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("expired", expire(s, Integer.parseInt(req.require("uid", "uid"))));
            return Reply.ok(data);
        });
    }

    private static JsonObject login(StandInServer s, Req req) {
        String account = req.param("loginName", "").trim();
        String password = req.param("password", "");
        if (account.isEmpty() || password.isEmpty()) {
            throw new Fail(Reply.MISSING_FIELD, "账号或密码不能为空");
        }
        JsonObject t = s.state().find("technicians", "loginName", account);
        if (t == null) {
            t = s.state().find("technicians", "mobile", account);
        }
        if (t == null || !password.equals(State.str(t, "password"))) {
            throw new Fail(Reply.BAD_ACCOUNT, "账号或密码错误");
        }
        int uid = State.num(t, "uid");
        for (String old : s.state().tokensOf(uid)) {
            s.push().sendToToken(old, PushApi.tokenMessage(Reply.TOKEN_REPLACED, "下线通知", "您的账号已在其他设备登录"));
            s.state().endSession(old, true);
        }
        String token = s.state().newSession(uid);
        String host = "127.0.0.1:" + s.port();
        String bucket = State.str(s.state().settings("oss"), "bucket");

        JsonObject d = new JsonObject();
        d.addProperty("uid", uid);
        d.addProperty("token", token);
        d.addProperty("loginName", State.str(t, "loginName"));
        d.addProperty("nickName", State.str(t, "nickName"));
        d.addProperty("mobile", State.str(t, "mobile"));
        d.addProperty("type", State.num(t, "type"));
        d.addProperty("groupId", State.num(t, "groupId"));
        d.addProperty("groupName", State.str(t, "groupName"));
        d.addProperty("isValid", State.num(t, "isValid"));
        d.addProperty("isSpare", State.num(t, "isSpare"));
        d.addProperty("authTrainStatus", State.num(t, "authTrainStatus"));
        String areas = State.str(t, "areaResponsible");
        if (!areas.isEmpty()) {
            d.addProperty("areaResponsible", areas);
        }
        d.addProperty("pushAddress", "ws://" + host + "/push?uid=" + uid + "&token=" + token);
        d.addProperty("bucket", bucket);
        d.addProperty("baseImageUrl", "http://" + host);
        d.addProperty("ossDomainUrl", "http://" + host);
        d.addProperty("sameAdd", State.num(t, "sameAdd"));
        d.addProperty("isWeekPwd", t.has("isWeekPwd") && t.get("isWeekPwd").getAsBoolean());
        d.addProperty("isTipAgreement", t.has("isTipAgreement") && t.get("isTipAgreement").getAsBoolean());
        d.addProperty("isAgainSign", t.has("isAgainSign") && t.get("isAgainSign").getAsBoolean());
        JsonObject premission = new JsonObject();
        premission.addProperty("app:carInstall", 1);
        premission.addProperty("app:device:install", 1);
        premission.addProperty("app:device:demolition", 1);
        d.add("premission", premission);
        return Reply.ok("登录成功", d);
    }

    private static JsonObject sendCode(StandInServer s, Req req) {
        String mobile = req.require("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(Reply.BAD_PHONE, "手机号格式不正确");
        }
        if (s.state().find("technicians", "mobile", mobile) != null
                || s.state().find("technicians", "loginName", mobile) != null) {
            throw new Fail(Reply.PHONE_REGISTERED, "该手机号已注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.state().regCodes.put(mobile, code);
        StandInServer.log("verification code for " + mobile + ": " + code);
        return Reply.ok("验证码已发送", null);
    }

    private static JsonObject registerTechnician(StandInServer s, Req req) {
        String code = req.require("captcha", "验证码");
        String mobile = req.require("mobile", "手机号");
        String password = req.require("password", "密码");
        if (s.state().find("technicians", "mobile", mobile) != null
                || s.state().find("technicians", "loginName", mobile) != null) {
            throw new Fail(Reply.PHONE_REGISTERED, "该手机号已注册");
        }
        if (!code.equals(s.state().regCodes.get(mobile))) {
            throw new Fail(Reply.WRONG_CODE, "验证码错误");
        }
        s.state().regCodes.remove(mobile);
        JsonObject t = new JsonObject();
        t.addProperty("uid", s.state().nextId("technicians", "uid"));
        t.addProperty("loginName", mobile);
        t.addProperty("password", password);
        t.addProperty("nickName", "技师" + mobile.substring(mobile.length() - 4));
        t.addProperty("mobile", mobile);
        t.addProperty("type", 2);
        t.addProperty("groupId", 0);
        t.addProperty("groupName", "");
        t.addProperty("isValid", 1);
        t.addProperty("isSpare", 0);
        t.addProperty("authTrainStatus", 0);
        t.addProperty("areaResponsible", "");
        JsonObject push = new JsonObject();
        for (int type = 32; type <= 35; type++) {
            push.addProperty("type" + type, 2);
        }
        t.add("pushConfig", push);
        s.state().list("technicians").add(t);
        return Reply.ok("注册成功", null);
    }

    /** Ends every session of the technician, sending their connections the 4001 token message. */
    public static int expire(StandInServer s, int uid) {
        int n = 0;
        for (String token : s.state().tokensOf(uid)) {
            s.push().sendToToken(token, PushApi.tokenMessage(Reply.TOKEN_EXPIRED, "登录过期", "登录已过期"));
            s.state().endSession(token, false);
            n++;
        }
        return n;
    }
}
