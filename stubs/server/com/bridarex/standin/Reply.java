package com.bridarex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The envelope every backend endpoint answers with: {"code", "msg", "message", "data"}.
 * code 10000000 is success; "message" repeats "msg" for the beans that read that key; "data" is
 * left out when there is none.
 */
public final class Reply {

    public static final int OK = 10000000;

    /** Token missing, unknown, expired or logged out (the app's isTokenExpired knows it). */
    public static final int TOKEN_EXPIRED = 4001;
    /** Token replaced by a newer login of the same account. */
    public static final int TOKEN_REPLACED = -8;
    public static final int BAD_ACCOUNT = 20001;
    public static final int PHONE_REGISTERED = 20003;
    public static final int WRONG_CODE = 20004;
    public static final int BAD_PHONE = 20005;
    public static final int MISSING_FIELD = 40001;
    public static final int BAD_VALUE = 40002;
    public static final int NOT_FOUND = 40400;
    public static final int ORDER_TAKEN = 53001;
    /** The app's UnfinishPresentImp reads 53002 as "order already cancelled". */
    public static final int ORDER_NOT_CANCELLABLE = 53002;
    public static final int ORDER_UNKNOWN = 53003;
    public static final int ORDER_WRONG_STATUS = 53004;
    public static final int DEVICE_UNKNOWN = 53005;
    public static final int ORDER_NOT_YOURS = 53006;
    public static final int NOT_CERTIFIED = 53007;
    public static final int ORDER_WRONG_TYPE = 53008;

    private Reply() {
    }

    public static JsonObject ok() {
        return ok("操作成功", null);
    }

    public static JsonObject ok(JsonElement data) {
        return ok("操作成功", data);
    }

    public static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = envelope(OK, msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        return envelope(code, msg);
    }

    /**
     * One page of a list, in the shape the list beans read: data {currentPage, showCount,
     * totalPage, totalResult, objList}. currentPage starts at 1.
     */
    public static JsonObject page(List<JsonObject> all, int currentPage, int showCount) {
        if (currentPage < 1) {
            currentPage = 1;
        }
        if (showCount < 1) {
            showCount = 10;
        }
        int total = all.size();
        JsonArray objList = new JsonArray();
        for (int i = (currentPage - 1) * showCount; i < total && i < currentPage * showCount; i++) {
            objList.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentPage", currentPage);
        data.addProperty("showCount", showCount);
        data.addProperty("totalPage", (total + showCount - 1) / showCount);
        data.addProperty("totalResult", total);
        data.add("objList", objList);
        return ok(data);
    }

    private static JsonObject envelope(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }
}
