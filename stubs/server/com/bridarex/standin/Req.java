package com.bridarex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request as a handler sees it: the path (no leading "/", doubled slashes folded, no query),
 * the parameters from wherever the app put them (query string, form body, top-level fields of a
 * JSON body, text parts of a multipart body: all in one map, later sources win), the raw body,
 * uploaded files, the token and the technician it belongs to.
 */
public final class Req {

    public final StandInServer server;
    public final RecordedRequest raw;
    public final String method;
    public final String path;

    private final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private JsonElement json;

    Req(StandInServer server, RecordedRequest raw) {
        this.server = server;
        this.raw = raw;
        this.method = raw.getMethod();
        this.path = normalize(raw.getPath());
        this.body = raw.getBody().clone().readByteArray();

        HttpUrl url = raw.getRequestUrl();
        if (url != null) {
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
        }
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            if (!text.isEmpty()) {
                json = new JsonParser().parse(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        } else if (!text.isEmpty() && (type.contains("form-urlencoded") || text.contains("="))) {
            parseForm(text);
        }
    }

    /** "/api//technician/x.do?a=1" gives "api/technician/x.do". */
    static String normalize(String rawPath) {
        String p = rawPath == null ? "" : rawPath;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        p = p.replaceAll("/+", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    public String header(String name) {
        return raw.getHeader(name);
    }

    /** The parameter, or null when the request does not carry it. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The parameter, or Fail(MISSING_FIELD, label + "不能为空") when it is absent or blank. */
    public String require(String name, String label) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(Reply.MISSING_FIELD, label + "不能为空");
        }
        return v.trim();
    }

    public Map<String, String> params() {
        return params;
    }

    /** The JSON body as an object (an empty one when the body is not a JSON object). */
    public JsonObject json() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    public byte[] body() {
        return body;
    }

    /** The bytes of an uploaded multipart file field, or null. */
    public byte[] file(String field) {
        return files.get(field);
    }

    /** The token from the "token" header or the "token" parameter (the first that is live). */
    public String token() {
        String h = header("token");
        String p = param("token");
        if (h != null && server.state().sessionUid(h) != null) {
            return h;
        }
        if (p != null && server.state().sessionUid(p) != null) {
            return p;
        }
        return h != null && !h.isEmpty() ? h : p;
    }

    /** The technician the token belongs to, or null. */
    public JsonObject technicianOrNull() {
        String token = token();
        Integer uid = token == null ? null : server.state().sessionUid(token);
        return uid == null ? null : server.state().technician(uid);
    }

    /**
     * The technician the token belongs to; Fail(-8) when a newer login of the account replaced
     * the token, Fail(4001) when it is missing, unknown, expired or logged out.
     */
    public JsonObject technician() {
        JsonObject t = technicianOrNull();
        if (t != null) {
            return t;
        }
        String token = token();
        if (token != null && server.state().isReplaced(token)) {
            throw new Fail(Reply.TOKEN_REPLACED, "您的账号已在其他设备登录");
        }
        throw new Fail(Reply.TOKEN_EXPIRED, "登录已过期，请重新登录");
    }

    private void parseForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String type) {
        String contentType = header("Content-Type");
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so string indexes are byte indexes.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) {
                break;
            }
            int next = s.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = s.indexOf("\r\n\r\n", start);
            if (headEnd > 0 && headEnd < next) {
                String head = s.substring(start, headEnd);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
                if (name != null) {
                    if (filename != null) {
                        files.put(name, content);
                        params.put(name + ".filename", filename);
                    } else {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        String lower = head.toLowerCase();
        int i = lower.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
    }
}
