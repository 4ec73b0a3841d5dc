package com.bridarex.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The push channel: a WebSocket at the pushAddress login hands out,
 * "ws://127.0.0.1:PORT/push?uid=UID&amp;token=TOKEN". The upgrade is refused (401) for a token
 * that is not live. Connections are kept per technician (and per token they were opened with);
 * what the app sends on them is ignored. The server sends one JSON text message per push:
 * <pre>
 * token messages (read by the app as InvalidTokenMessage, event 10005):
 *   {"type":"token","messageId":-8,"title":"下线通知","content":"您的账号已在其他设备登录"}
 *       to the connections of a session that a new login of the same account replaced
 *   {"type":"token","messageId":4001,"title":"登录过期","content":"登录已过期"}
 *       to the connections of a session that expired (standin/expire.do): sign in again silently
 * order messages (a notification; messageId is also the push-setting type it falls under):
 *   {"type":"order","messageId":32|33|34,"title":"新订单提醒","content":"...","orderId":101,
 *    "orderNo":"AZ202403010101","serviceType":1|2|3,"orderStatus":0}
 *       when an order is assigned to the technician (32 install, 33 repair, 34 removal)
 *   {"type":"order","messageId":35,"title":"审核订单提醒","content":"...","orderId":...,
 *    "orderNo":...,"serviceType":...,"orderStatus":3|4}
 *       when a submitted order is reviewed (standin/review.do): returned (3) or passed (4)
 *   an order message is left out when the technician's pushConfig has its type off (1)
 * </pre>
 * "title" is the notification title: NotificationUtils opens the orders tab for "审核订单提醒"
 * and the home tab for any other.
 */
public final class PushApi {

    private final StandInServer server;
    private final List<Conn> conns = new ArrayList<>();

    static final class Conn {
        final int uid;
        final String token;
        WebSocket socket;

        Conn(int uid, String token) {
            this.uid = uid;
            this.token = token;
        }
    }

    PushApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        s.route("push", req -> s.push().upgrade(req));
        // Test and manual hook: push any message to a technician. uid, message (a JSON object).
        s.route("standin/push.do", req -> {
            int uid = Integer.parseInt(req.require("uid", "uid"));
            JsonObject message = new JsonParser().parse(req.require("message", "message")).getAsJsonObject();
            JsonObject data = new JsonObject();
            data.addProperty("sent", s.push().send(uid, message));
            return Reply.ok(data);
        });
    }

    private MockResponse upgrade(Req req) {
        String token = req.param("token");
        Integer uid = server.state().sessionUid(token);
        if (uid == null) {
            return StandInServer.json(Reply.fail(Reply.TOKEN_EXPIRED, "登录已过期，请重新登录")).setResponseCode(401);
        }
        final Conn conn = new Conn(uid, token);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (conns) {
                    conn.socket = webSocket;
                    conns.add(conn);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                drop(conn);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                drop(conn);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                drop(conn);
            }
        });
    }

    private void drop(Conn conn) {
        synchronized (conns) {
            conns.remove(conn);
        }
    }

    /**
     * Sends the message on the technician's open connections of live sessions; returns how many.
     * An order message whose type (messageId) the technician's push settings turn off is not sent.
     */
    public int send(int uid, JsonObject message) {
        JsonObject tech = server.state().technician(uid);
        if ("order".equals(State.str(message, "type")) && tech != null
                && State.num(MeApi.pushConfig(tech), "type" + State.num(message, "messageId")) == 1) {
            return 0;
        }
        int n = 0;
        synchronized (conns) {
            for (Conn c : conns) {
                if (c.uid == uid && server.state().sessionUid(c.token) != null && c.socket.send(message.toString())) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Sends the message on the connections opened with that token; returns how many. */
    public int sendToToken(String token, JsonObject message) {
        int n = 0;
        synchronized (conns) {
            for (Conn c : conns) {
                if (c.token.equals(token) && c.socket.send(message.toString())) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Open connections of the technician. */
    public int connections(int uid) {
        int n = 0;
        synchronized (conns) {
            for (Conn c : conns) {
                if (c.uid == uid) {
                    n++;
                }
            }
        }
        return n;
    }

    void closeAll() {
        synchronized (conns) {
            for (Conn c : conns) {
                c.socket.close(1001, "stand-in stopping");
            }
            conns.clear();
        }
    }

    public static JsonObject tokenMessage(int messageId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("type", "token");
        m.addProperty("messageId", messageId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        return m;
    }

    public static JsonObject orderMessage(JsonObject order, int messageId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("type", "order");
        m.addProperty("messageId", messageId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("orderId", State.num(order, "id"));
        m.addProperty("orderNo", State.str(order, "orderNo"));
        m.addProperty("serviceType", State.num(order, "serviceType"));
        m.addProperty("orderStatus", State.num(order, "orderStatus"));
        return m;
    }
}
