package com.bridarex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Order feedback and plate / VIN recognition, under "api/technician/", all needing a login.
 *
 * <p>recognitionImgs.do reads the text in the uploaded picture (multipart field "file") with
 * tesseract ({@link Ocr}). typeId 2007 looks for a VIN (17 letters and digits, no I, O, Q), any
 * other typeId for a plate (a province character, a letter, 5 or 6 letters and digits). The first
 * one found is answered as recognised, in the shape CarNoOrcBean reads: data {message {status 0},
 * cardsinfo [{items [{content}]}]}; none found (no text, other text, not a picture) is "no text
 * found": message.status -1 and no cards.
 *
 * <p>andOrderFeedback.do (JSON body: orderNo, problemTipe, problem, problemImg as comma-joined
 * image keys, technicianName, technicianPhone) stores a feedback on one of the technician's orders
 * in the state collection "feedbacks"; the problem type is required (40001), an unknown order is
 * 53003, another technician's 53006. feedbackList.do (orderNo) lists that order's feedback, newest
 * first: [{technicianName, createTime, problemTipe, problem, problemImg}].
 */
public final class FeedbackApi {

    public static final int OCR_VIN = 2007;
    private static final Pattern PLATE = Pattern.compile("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}");
    private static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");

    private FeedbackApi() {
    }

    static void register(StandInServer s) {
        String p = "api/technician/";
        s.route(p + "andOrderFeedback.do", req -> addFeedback(s, req));
        s.route(p + "feedbackList.do", req -> {
            req.technician();
            String orderNo = req.require("orderNo", "订单号");
            List<JsonObject> mine = s.state().where("feedbacks", f -> orderNo.equals(State.str(f, "orderNo")));
            JsonArray list = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject f = mine.get(i);
                JsonObject row = new JsonObject();
                for (String key : new String[]{"technicianName", "createTime", "problemTipe", "problem", "problemImg"}) {
                    row.addProperty(key, State.str(f, key));
                }
                list.add(row);
            }
            return Reply.ok(list);
        });
        s.route(p + "recognitionImgs.do", req -> {
            req.technician();
            byte[] picture = req.file("file");
            if (picture == null) {
                throw new Fail(Reply.MISSING_FIELD, "图片不能为空");
            }
            Matcher found = (req.intParam("typeId", 0) == OCR_VIN ? VIN : PLATE).matcher(Ocr.read(picture));
            JsonObject message = new JsonObject();
            JsonArray cards = new JsonArray();
            if (found.find()) {
                message.addProperty("status", 0);
                JsonObject item = new JsonObject();
                item.addProperty("content", found.group());
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject card = new JsonObject();
                card.add("items", items);
                cards.add(card);
            } else {
                message.addProperty("status", -1);
            }
            JsonObject data = new JsonObject();
            data.add("message", message);
            data.add("cardsinfo", cards);
            return Reply.ok(data);
        });
    }

    private static JsonObject addFeedback(StandInServer s, Req req) {
        JsonObject t = req.technician();
        String orderNo = req.require("orderNo", "订单号");
        String problemTipe = req.require("problemTipe", "问题类型");
        JsonObject order = s.state().find("orders", "orderNo", orderNo);
        if (order == null) {
            throw new Fail(Reply.ORDER_UNKNOWN, "订单不存在");
        }
        if (State.num(order, "technicianId") != State.num(t, "uid")) {
            throw new Fail(Reply.ORDER_NOT_YOURS, "不是您的订单");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", s.state().nextId("feedbacks", "id"));
        f.addProperty("orderNo", orderNo);
        f.addProperty("technicianId", State.num(t, "uid"));
        f.addProperty("technicianName", req.param("technicianName", State.str(t, "nickName")));
        f.addProperty("technicianPhone", req.param("technicianPhone", ""));
        f.addProperty("problemTipe", problemTipe);
        f.addProperty("problem", req.param("problem", ""));
        f.addProperty("problemImg", req.param("problemImg", ""));
        f.addProperty("createTime", State.now());
        s.state().list("feedbacks").add(f);
        return Reply.ok();
    }
}
