package com.bridarex.standin;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the three servers the technician app talks to: its backend (every URL NetMannger
 * builds), the OSS object storage its photo uploads go to, and the push WebSocket whose address
 * login hands out. Built on okhttp's MockWebServer with a Dispatcher; all three share one port.
 *
 * <h3>Use</h3>
 * <pre>
 *   StandInServer server = new StandInServer();
 *   server.start();                                   // 127.0.0.1, free port
 *   SPUtils.getInstance().setBaseUrl(server.baseUrl()); // "http://127.0.0.1:PORT/"
 *   ... server.state() to look at or change what it holds ...
 *   server.shutdown();
 * </pre>
 * Alone (prints the base URL, then serves until stopped):
 * {@code mvn -B -q test-compile exec:java -Dexec.mainClass=com.bridarex.standin.StandInServer -Dexec.classpathScope=test}
 *
 * <h3>How a request is served</h3>
 * <ul>
 * <li>The app calls baseUrl + "user/..." (login, logout, editpwd) and baseUrl + "api/..."
 * (everything else). The path is taken without its leading "/", doubled slashes folded and query
 * cut ("/api//technician/repair.do?x" is "api/technician/repair.do"), then looked up: first an
 * exact route, then the longest prefix route. Unknown paths get 404 with a JSON failure.</li>
 * <li>The handler gets a {@link Req}: parameters from query, form body, JSON body (top-level
 * fields; the whole object through json()) or multipart text parts, in one map; files; the token
 * (header "token", else parameter "token"); the technician it belongs to
 * ({@link Req#technician()} throws Fail(4001) for a missing, unknown or logged-out token and
 * Fail(-8) for one replaced by a newer login).</li>
 * <li>It returns a JsonElement, sent as 200 application/json, or a MockResponse, sent as is. The
 * envelope is built with {@link Reply}: ok(data), fail(code, msg), page(list, currentPage,
 * showCount); code 10000000 is success. Throwing {@link Fail} anywhere answers fail(code, msg).</li>
 * <li>State is {@link State}: seed.json (beside this file, on the test classpath) loaded into
 * memory, plus sessions, register codes, uploaded objects. Requests are served one at a time
 * (dispatch holds the state's lock), so handlers need no locking of their own.</li>
 * </ul>
 *
 * <h3>What is there</h3>
 * <ul>
 * <li>{@link UserApi}: user/login.do, user/logout.do, api/openReg/sendCode.do, register.do,
 * virtualOrderList.do (seed "technicians", "virtualOrders").</li>
 * <li>{@link OssApi}: api/service/osssign.do and the objects at /BUCKET/... (seed "oss").</li>
 * <li>{@link PushApi}: the WebSocket at /push (the message format is written there).</li>
 * <li>{@link OrderApi}: api/technician/ order lists, counts, take and cancel, car orders, visit
 * status, location, install / repair / removal details and submits (seed "orders", "cars",
 * "devices", "provinces", "cities", "areas").</li>
 * <li>{@link MeApi}: the "me" tab (password, income, records, push settings, agreement);
 * {@link OrderWorkApi}: the device check with supplier; {@link DeviceApi}: device checks and their
 * history; {@link FeedbackApi}: order feedback and plate / VIN recognition; {@link AuthApi}:
 * certification and regions.</li>
 * <li>Hooks for tests and manual runs, under "standin/": push.do (uid, message), expire.do (uid),
 * assign.do (orderNo, uid), review.do (orderNo, pass=1|0, reason), order.do (orderNo: the order as
 * stored). The same from Java: push().send, UserApi.expire, OrderApi.assign / review / order,
 * state().regCodes (the register code sent to a phone, also printed on stdout).</li>
 * </ul>
 *
 * <h3>Adding an area of endpoints</h3>
 * <ol>
 * <li>Write {@code XxxApi} in this package with {@code static void register(StandInServer s)}
 * calling {@code s.route("api/xxx/yyy.do", req -> ...)} for each URL (the path NetMannger builds,
 * without the base URL), building each answer with Reply from {@code s.state()} and the request.</li>
 * <li>Add its one line to {@link #registerAreas()}.</li>
 * <li>Put its data in seed.json under a new top-level key; read it with
 * {@code state().all("key")}, {@code find(...)}, {@code where(...)}, {@code settings("key")}.</li>
 * </ol>
 */
public class StandInServer {

    private final MockWebServer server = new MockWebServer();
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new HashMap<>();
    private final PushApi push;
    /** Prints one line per request when set (main() sets it). */
    public volatile boolean verbose;

    public StandInServer() {
        this(State.load());
    }

    public StandInServer(State state) {
        this.state = state;
        this.push = new PushApi(this);
        registerAreas();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (StandInServer.this.state) {
                    return serve(request);
                }
            }
        });
    }

    /** One line per area: each area class adds its routes. */
    private void registerAreas() {
        UserApi.register(this);
        OssApi.register(this);
        PushApi.register(this);
        OrderApi.register(this);
        MeApi.register(this);
        OrderWorkApi.register(this);
        DeviceApi.register(this);
        FeedbackApi.register(this);
        AuthApi.register(this);
    }

    // ---------------------------------------------------------------- routes

    /** Serves the exact path (e.g. "api/technician/orderList.do", "user/login.do"). */
    public void route(String path, Handler handler) {
        routes.put(Req.normalize(path), handler);
    }

    /** Serves every path starting with prefix (e.g. the OSS bucket "standin-oss/"). */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(Req.normalize(prefix), handler);
    }

    private MockResponse serve(RecordedRequest request) {
        Req req;
        try {
            req = new Req(this, request);
        } catch (RuntimeException e) {
            return json(Reply.fail(Reply.BAD_VALUE, "请求无法解析: " + e.getMessage()));
        }
        Handler handler = routes.get(req.path);
        if (handler == null) {
            String best = null;
            for (String prefix : prefixRoutes.keySet()) {
                if (req.path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            handler = best == null ? null : prefixRoutes.get(best);
        }
        MockResponse response;
        if (handler == null) {
            response = json(Reply.fail(Reply.NOT_FOUND, "接口不存在: " + req.path)).setResponseCode(404);
        } else {
            try {
                Object out = handler.handle(req);
                response = out instanceof MockResponse ? (MockResponse) out : json((JsonElement) out);
            } catch (Fail f) {
                response = json(Reply.fail(f.code, f.getMessage()));
            } catch (Exception e) {
                e.printStackTrace();
                response = json(Reply.fail(500, "服务器错误: " + e)).setResponseCode(500);
            }
        }
        if (verbose) {
            log(req.method + " /" + req.path + " " + req.params() + " -> " + response.getStatus());
        }
        return response;
    }

    public static MockResponse json(JsonElement body) {
        return new MockResponse()
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(body.toString());
    }

    /** The stand-in's own output (register codes, request log): stdout, one line each. */
    public static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    // ---------------------------------------------------------------- life

    /** Starts on 127.0.0.1 with a free port. */
    public StandInServer start() throws IOException {
        return start(0);
    }

    public StandInServer start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    /** "http://127.0.0.1:PORT/", the value the app stores as BASE_SERVICE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public int port() {
        return server.getPort();
    }

    public void shutdown() throws IOException {
        push.closeAll();
        server.shutdown();
    }

    public State state() {
        return state;
    }

    /** The push channel: connections per technician, send(uid, message). */
    public PushApi push() {
        return push;
    }

    /** MockWebServer's own log, kept here so its level holds. */
    private static final java.util.logging.Logger QUIET = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    /** Starts alone, prints the base URL on stdout and serves until the process is stopped. */
    public static void main(String[] args) throws Exception {
        QUIET.setLevel(java.util.logging.Level.WARNING);
        StandInServer s = new StandInServer();
        s.verbose = true;
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.flush();
        Object forever = new Object();
        synchronized (forever) {
            forever.wait();
        }
    }
}
