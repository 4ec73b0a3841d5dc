package com.bridarex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Technician certification and the region lists it picks from.
 *
 * <p>openReg/uploadIdCardImg.do reads the card's printed text in the uploaded picture with
 * tesseract ({@link Ocr}): the lines "姓名 …", "住址 …" and "公民身份号码 …" on the front side,
 * "签发机关 …" on the back. A picture without those lines counts as an unreadable photo.
 *
 * <ul>
 * <li>openReg/getAdeptProductList.do, getConcatBusinessList.do: seed "products", "businesses"
 * as [{value, name}]; value 99 is the free-text "other" item.</li>
 * <li>common/getProvince.do, getCity.do (pId), getArea.do (cid): seed "provinces", "cities",
 * "areas" as [{id, name, cid, pid}].</li>
 * <li>openReg/uploadIdCardImg.do (multipart "file", idCardSide front|back): stores the picture as
 * an object under the OSS bucket (GET baseUrl + key loads it) and answers {imgUrl} plus, for the
 * front, {name, idCard, address, brithDate (yyyyMMdd), sex} (birth date and sex from the number).
 * Unreadable: 40002.</li>
 * <li>openReg/submitAuthDetail.do (the app's TechnicianAuthDetailBO as JSON body): a missing
 * required field 40001 "… 不能为空"; under review or already passed 53009. Stores the details in
 * "authDetails" (areaResponsibleName filled from the area ids) and sets the technician's
 * authTrainStatus to 1, under review.</li>
 * <li>openReg/getAuthDetail.do (userId): the stored details; none yet 40400. Seed details name
 * their photos by object key (served as a small picture), answered as URLs of this server.</li>
 * <li>openReg/getAuthTrainStatus.do (userId): {authTrainStatus, noPassReason}.</li>
 * <li>now/queryAddress.do (lat, lon): the province, city and area whose seed "regionCenters" point
 * is nearest, within 50 km; else 40400.</li>
 * </ul>
 * Everything but the two item lists needs a login; userId, where sent, must be the login's.
 */
public final class AuthApi {

    /** Certification already under review or passed: no new submission. */
    public static final int AUTH_LOCKED = 53009;
    /** Technicians' authTrainStatus: 0 not submitted, 1 under review, 2 refused, 3 passed, 4 trained. */
    static final int UNDER_REVIEW = 1;

    private static final Pattern NAME = Pattern.compile("姓名[ \\t:：]*([^\\s]+)");
    private static final Pattern ADDRESS = Pattern.compile("住址[ \\t:：]*([^\\r\\n]+)");
    private static final Pattern NUMBER = Pattern.compile("公民身份号码[ \\t:：]*(\\d{17}[\\dXx])");
    private static final Pattern AUTHORITY = Pattern.compile("签发机关[ \\t:：]*([^\\s]+)");

    /** Required fields of a submission and the label its refusal names. */
    private static final String[][] REQUIRED = {
            {"name", "姓名"}, {"sex", "性别"}, {"birthDate", "出生日期"}, {"idCardNumber", "身份证号"},
            {"idCardFrontImg", "身份证正面照"}, {"idCardBackImg", "身份证反面照"}, {"address", "常住地址"},
            {"areaResponsible", "服务区域"}, {"governWorkTime", "可支配时间"}, {"adeptProduct", "擅长安装产品"},
            {"concatBusiness", "擅长业务"}, {"workYear", "从业年限"}};

    /** A 1x1 PNG: the photos the seed's details name by object key. */
    private static final byte[] SEED_PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final String[] PHOTOS = {"idCardFrontImg", "idCardBackImg"};

    private AuthApi() {
    }

    static void register(StandInServer s) {
        for (JsonObject detail : s.state().all("authDetails")) {
            for (String photo : PHOTOS) {
                if (!State.str(detail, photo).startsWith("http")) {
                    s.state().objects.put(State.str(detail, photo), SEED_PHOTO);
                }
            }
        }
        s.route("api/openReg/getAdeptProductList.do", req -> items(s, "products"));
        s.route("api/openReg/getConcatBusinessList.do", req -> items(s, "businesses"));
        s.route("api/common/getProvince.do", req -> {
            req.technician();
            return regions(s.state().all("provinces"), "", "");
        });
        s.route("api/common/getCity.do", req -> {
            req.technician();
            String pId = req.require("pId", "省份");
            return regions(s.state().where("cities", c -> pId.equals(State.str(c, "pId"))), "", pId);
        });
        s.route("api/common/getArea.do", req -> {
            req.technician();
            String cid = req.require("cid", "城市");
            JsonObject city = s.state().find("cities", "id", cid);
            return regions(s.state().where("areas", a -> cid.equals(State.str(a, "cId"))), cid, State.str(city, "pId"));
        });
        s.route("api/openReg/uploadIdCardImg.do", req -> uploadIdCard(s, req));
        s.route("api/openReg/submitAuthDetail.do", req -> submit(s, req));
        s.route("api/openReg/getAuthDetail.do", req -> {
            JsonObject t = own(req);
            JsonObject detail = s.state().find("authDetails", "userId", State.num(t, "uid"));
            if (detail == null) {
                throw new Fail(Reply.NOT_FOUND, "您还未提交认证信息");
            }
            JsonObject d = detail.deepCopy();
            for (String photo : PHOTOS) {
                if (!State.str(d, photo).startsWith("http")) {
                    d.addProperty(photo, s.baseUrl() + State.str(d, photo));
                }
            }
            return Reply.ok(d);
        });
        s.route("api/openReg/getAuthTrainStatus.do", req -> {
            JsonObject t = own(req);
            JsonObject d = new JsonObject();
            d.addProperty("authTrainStatus", State.num(t, "authTrainStatus"));
            d.addProperty("noPassReason", State.str(t, "noPassReason"));
            return Reply.ok(d);
        });
        s.route("api/now/queryAddress.do", req -> queryAddress(s, req));
    }

    /** The login's technician; Fail(40002) when a userId is sent that is not the login's. */
    private static JsonObject own(Req req) {
        JsonObject t = req.technician();
        String userId = req.param("userId");
        if (userId != null && !userId.equals(State.str(t, "uid"))) {
            throw new Fail(Reply.BAD_VALUE, "用户与登录账号不符");
        }
        return t;
    }

    private static JsonObject items(StandInServer s, String collection) {
        JsonArray list = new JsonArray();
        for (JsonObject item : s.state().all(collection)) {
            JsonObject o = new JsonObject();
            o.addProperty("value", State.num(item, "value"));
            o.addProperty("name", State.str(item, "name"));
            list.add(o);
        }
        return Reply.ok(list);
    }

    private static JsonObject regions(List<JsonObject> rows, String cid, String pid) {
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", State.num(r, "id"));
            o.addProperty("name", State.str(r, "name"));
            o.addProperty("cid", cid.isEmpty() ? 0 : Integer.parseInt(cid));
            o.addProperty("pid", pid.isEmpty() ? 0 : Integer.parseInt(pid));
            list.add(o);
        }
        return Reply.ok(list);
    }

    private static JsonObject uploadIdCard(StandInServer s, Req req) {
        JsonObject t = req.technician();
        byte[] photo = req.file("file");
        if (photo == null || photo.length == 0) {
            throw new Fail(Reply.MISSING_FIELD, "身份证照片不能为空");
        }
        boolean front = !"back".equals(req.param("idCardSide", "front"));
        String text = Ocr.read(photo);
        JsonObject d = new JsonObject();
        if (front) {
            Matcher name = NAME.matcher(text);
            Matcher number = NUMBER.matcher(text);
            Matcher address = ADDRESS.matcher(text);
            String birth = number.find() ? number.group(1).substring(6, 14) : null;
            if (birth == null || !isDate(birth) || !name.find()) {
                throw new Fail(Reply.BAD_VALUE, "未能识别身份证人像面，请上传清晰的身份证照片");
            }
            String idCard = number.group(1).toUpperCase();
            d.addProperty("name", name.group(1));
            d.addProperty("idCard", idCard);
            d.addProperty("address", address.find() ? address.group(1).trim() : "");
            d.addProperty("brithDate", birth);
            d.addProperty("sex", (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        } else if (!AUTHORITY.matcher(text).find()) {
            throw new Fail(Reply.BAD_VALUE, "未能识别身份证国徽面，请上传清晰的身份证照片");
        }
        String key = State.str(s.state().settings("oss"), "bucket") + "/idcard/" + State.str(t, "uid") + "-"
                + (front ? "front-" : "back-") + s.state().objects.size() + ".jpg";
        s.state().objects.put(key, photo);
        d.addProperty("imgUrl", s.baseUrl() + key);
        return Reply.ok("识别成功", d);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            f.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    private static JsonObject submit(StandInServer s, Req req) {
        JsonObject t = req.technician();
        int uid = State.num(t, "uid");
        JsonObject bo = req.json();
        if (bo.has("userId") && State.num(bo, "userId") != uid) {
            throw new Fail(Reply.BAD_VALUE, "用户与登录账号不符");
        }
        for (String[] field : REQUIRED) {
            if (State.str(bo, field[0]).trim().isEmpty()) {
                throw new Fail(Reply.MISSING_FIELD, field[1] + "不能为空");
            }
        }
        int status = State.num(t, "authTrainStatus");
        if (status == UNDER_REVIEW || status == 3 || status == 4) {
            throw new Fail(AUTH_LOCKED, status == UNDER_REVIEW ? "认证审核中，请勿重复提交" : "您已通过认证");
        }
        List<String> names = new ArrayList<>();
        for (String id : State.str(bo, "areaResponsible").split(",")) {
            JsonObject area = s.state().find("areas", "id", id.trim());
            if (area == null) {
                throw new Fail(Reply.BAD_VALUE, "服务区域不存在: " + id);
            }
            names.add(State.str(area, "name"));
        }
        JsonObject stored = bo.deepCopy();
        stored.addProperty("userId", uid);
        stored.addProperty("areaResponsibleName", String.join(",", names));
        JsonObject old = s.state().find("authDetails", "userId", uid);
        if (old != null) {
            s.state().list("authDetails").remove(old);
        }
        s.state().list("authDetails").add(stored);
        t.addProperty("authTrainStatus", UNDER_REVIEW);
        t.remove("noPassReason");
        return Reply.ok("提交成功，请等待审核", null);
    }

    private static JsonObject queryAddress(StandInServer s, Req req) {
        req.technician();
        double lat = Double.parseDouble(req.require("lat", "纬度"));
        double lon = Double.parseDouble(req.require("lon", "经度"));
        JsonObject nearest = null;
        double best = 50000;
        for (JsonObject c : s.state().all("regionCenters")) {
            double d = metres(lat, lon, State.dbl(c, "lat"), State.dbl(c, "lng"));
            if (d <= best) {
                best = d;
                nearest = c;
            }
        }
        if (nearest == null) {
            throw new Fail(Reply.NOT_FOUND, "未能解析该位置");
        }
        JsonObject area = s.state().find("areas", "id", State.str(nearest, "areaId"));
        JsonObject city = s.state().find("cities", "id", State.str(area, "cId"));
        JsonObject province = s.state().find("provinces", "id", State.str(city, "pId"));
        JsonObject d = new JsonObject();
        d.addProperty("province", State.str(province, "name"));
        d.addProperty("provinceId", State.str(province, "id"));
        d.addProperty("city", State.str(city, "name"));
        d.addProperty("cityId", State.str(city, "id"));
        d.addProperty("area", State.str(area, "name"));
        d.addProperty("areaId", State.str(area, "id"));
        d.addProperty("address", State.str(province, "name") + (State.str(province, "name").equals(State.str(city, "name"))
                ? "" : State.str(city, "name")) + State.str(area, "name"));
        return Reply.ok(d);
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
