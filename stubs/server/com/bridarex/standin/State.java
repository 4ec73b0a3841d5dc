package com.bridarex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Everything the stand-in knows, in memory. {@link #data} is seed.json as loaded: one JSON object
 * whose keys are collections (arrays of objects: "technicians", "orders", "cars", "devices",
 * "provinces", "cities", "areas", "products", ...) or settings objects ("oss"). Handlers read and
 * change those objects in place; nothing is written back to the file. Besides the seed it keeps
 * the login sessions, the register codes sent, the uploaded objects.
 */
public final class State {

    public final JsonObject data;

    /** Live token -> uid. */
    private final Map<String, Integer> sessions = new HashMap<>();
    /** Tokens replaced by a newer login of the same account. */
    private final Set<String> replaced = new HashSet<>();
    /** Register codes: mobile -> code. */
    public final Map<String, String> regCodes = new HashMap<>();
    /** Uploaded objects: OSS object key (e.g. "standin-oss/1700000000000.jpg") -> bytes. */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();

    public State(JsonObject seed) {
        this.data = seed;
        long now = System.currentTimeMillis();
        // Seed orders give their deadline relative to the start: "expectFinishMinutes".
        for (JsonObject o : all("orders")) {
            if (o.has("expectFinishMinutes")) {
                long minutes = o.get("expectFinishMinutes").getAsLong();
                o.addProperty("expectFinishTime", format(new Date(now + minutes * 60000L)));
                o.addProperty("isOvertimes", minutes < 0 ? 1 : 0);
                o.remove("expectFinishMinutes");
            }
        }
    }

    /** Loads seed.json from the classpath root (stubs/server is a test resource folder). */
    public static State load() {
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not on the classpath");
            }
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new State(seed);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- collections

    /** The collection (created empty when the seed has none). */
    public JsonArray list(String collection) {
        if (!data.has(collection) || !data.get(collection).isJsonArray()) {
            data.add(collection, new JsonArray());
        }
        return data.getAsJsonArray(collection);
    }

    /** The collection's objects, as a list (changing the objects changes the state). */
    public List<JsonObject> all(String collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(collection)) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(collection)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first object whose field, read as a string, equals value; or null. */
    public JsonObject find(String collection, String field, Object value) {
        if (value == null) {
            return null;
        }
        String v = String.valueOf(value);
        for (JsonObject o : all(collection)) {
            if (v.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest numeric value of field in the collection. */
    public int nextId(String collection, String field) {
        int max = 0;
        for (JsonObject o : all(collection)) {
            max = Math.max(max, num(o, field));
        }
        return max + 1;
    }

    /** A settings object of the seed, e.g. "oss" (empty when absent). */
    public JsonObject settings(String key) {
        return data.has(key) && data.get(key).isJsonObject() ? data.getAsJsonObject(key) : new JsonObject();
    }

    public JsonObject technician(int uid) {
        return find("technicians", "uid", uid);
    }

    // ---------------------------------------------------------------- sessions

    public String newSession(int uid) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, uid);
        return token;
    }

    public Integer sessionUid(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The live tokens of one technician. */
    public List<String> tokensOf(int uid) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sessions.entrySet()) {
            if (e.getValue() == uid) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** Ends a session; replacedByLogin marks it so later calls with it get -8 instead of 4001. */
    public void endSession(String token, boolean replacedByLogin) {
        sessions.remove(token);
        if (replacedByLogin) {
            replaced.add(token);
        }
    }

    public boolean isReplaced(String token) {
        return replaced.contains(token);
    }

    // ---------------------------------------------------------------- values

    /** The field as a string ("" for absent or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as an int (0 for absent, null or not a number). */
    public static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(str(o, field).trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str(o, field).trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static double dbl(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    public static String now() {
        return format(new Date());
    }
}
